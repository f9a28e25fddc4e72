/*
 * Holds one label with an id, name, type and platform, plus two flags set on the client, and
 * flattens itself into a Parcel and back. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. The CREATOR field is what the platform calls to rebuild single
 * instances and arrays.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程/EDA 标签. chosen and visible are set on the client only. Parcelable because the chosen
 * labels travel between pages as parcelable array lists.
 */
public class CourseLabelResDto implements Parcelable {

    private Long tagId;
    private String tagName;
    private Integer type;
    private Integer platform;
    private boolean chosen;
    private boolean visible;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag ahead of each boxed value, so a null tagId, type or
        // platform comes back as null instead of failing.
        dest.writeValue(this.tagId);
        dest.writeString(this.tagName);
        dest.writeValue(this.type);
        dest.writeValue(this.platform);
        // Each flag goes out as one byte, in the same position where the Parcel constructor reads
        // it; reordering either side shifts every later field.
        dest.writeByte(this.chosen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument one, and plain construction with setters still needs it.
     */
    public CourseLabelResDto() {
    }

    protected CourseLabelResDto(Parcel in) {
        this.tagId = (Long) in.readValue(Long.class.getClassLoader());
        this.tagName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.platform = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any non-zero byte reads as true: chosen written as 1 comes back true, and 0 comes back
        // false.
        this.chosen = in.readByte() != 0;
        this.visible = in.readByte() != 0;
    }

    public static final Creator<CourseLabelResDto> CREATOR = new Creator<CourseLabelResDto>() {
        @Override
        public CourseLabelResDto createFromParcel(Parcel source) {
            return new CourseLabelResDto(source);
        }

        @Override
        public CourseLabelResDto[] newArray(int size) {
            return new CourseLabelResDto[size];
        }
    };
}
