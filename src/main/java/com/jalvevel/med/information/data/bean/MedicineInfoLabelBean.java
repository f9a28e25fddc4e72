/*
 * Label bean that Android can pass through a Parcel. writeToParcel writes the seven fields in a
 * fixed order, the protected Parcel constructor reads them back in that same order, and CREATOR
 * hands that constructor to the framework. visible and chosen are written as one byte each, 1 for
 * true and 0 for false, and on reading any nonzero byte counts as true. The public no-argument
 * constructor leaves tagId and the strings null and the ints and booleans at their defaults.
 */
package com.jalvevel.med.information.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineInfoLabelBean implements Parcelable {
    private Long tagId;
    private String tagName;
    private String thumb;
    private int platform;
    private int type;
    private boolean visible;
    private boolean chosen;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public MedicineInfoLabelBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Order here must match the Parcel constructor. tagId is boxed and goes through writeValue so
     * that null is kept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.thumb);
        dest.writeInt(this.platform);
        dest.writeInt(this.type);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.chosen ? (byte) 1 : (byte) 0);
    }

    protected MedicineInfoLabelBean(Parcel in) {
        // readValue returns Object, so the cast to Long is needed; a null written by writeValue
        // comes back as null rather than failing.
        this.tagId = (Long) in.readValue(Long.class.getClassLoader());
        this.tagName = in.readString();
        this.thumb = in.readString();
        this.platform = in.readInt();
        this.type = in.readInt();
        this.visible = in.readByte() != 0;
        this.chosen = in.readByte() != 0;
    }

    /**
     * Android finds this field by its exact name when rebuilding an object from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<MedicineInfoLabelBean> CREATOR = new Creator<MedicineInfoLabelBean>() {
        @Override
        public MedicineInfoLabelBean createFromParcel(Parcel source) {
            return new MedicineInfoLabelBean(source);
        }

        @Override
        public MedicineInfoLabelBean[] newArray(int size) {
            return new MedicineInfoLabelBean[size];
        }
    };
}
