/*
 * Holds a tag id and name and flattens them into a Parcel and back; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页导航标签. Parcelable because the tag lists travel between the home page and the label
 * editing page as parcelable array lists.
 */
public class MainMenuTagResDto implements Parcelable {

    private Long tagId;
    private String tagName;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag so a null tagId comes back as null, and writeString handles a
        // null tagName the same way.
        dest.writeValue(this.tagId);
        dest.writeString(this.tagName);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument one.
     */
    public MainMenuTagResDto() {
    }

    protected MainMenuTagResDto(Parcel in) {
        this.tagId = (Long) in.readValue(Long.class.getClassLoader());
        this.tagName = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild single tags and arrays of them.
     */
    public static final Creator<MainMenuTagResDto> CREATOR = new Creator<MainMenuTagResDto>() {
        @Override
        public MainMenuTagResDto createFromParcel(Parcel source) {
            return new MainMenuTagResDto(source);
        }

        @Override
        public MainMenuTagResDto[] newArray(int size) {
            return new MainMenuTagResDto[size];
        }
    };
}
