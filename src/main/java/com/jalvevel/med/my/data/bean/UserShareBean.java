/*
 * Holds user details shown when sharing and implements Android's Parcelable so instances can
 * travel inside a Parcel. writeToParcel writes seven fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR exposes that constructor to the
 * framework. Counts are kept as strings, so no number formatting happens in this class.
 */
package com.jalvevel.med.my.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserShareBean implements Parcelable {
    private String userAvatar;
    private String userNickName;
    private String fansNum;
    private String audianceNum;
    private String courseNum;
    private String introduce;
    private Long userId;

    @Override
    public String toString() {
        // Lists all seven fields; a null String prints as the text null inside the quotes.
        return "UserShareBean{" +
                "userAvatar='" + userAvatar + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", audianceNum='" + audianceNum + '\'' +
                ", courseNum='" + courseNum + '\'' +
                ", introduce='" + introduce + '\'' +
                ", userId=" + userId +
                '}';
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getAudianceNum() {
        return audianceNum;
    }

    public void setAudianceNum(String audianceNum) {
        this.audianceNum = audianceNum;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    /**
     * Leaves every field null; it is needed because the only other constructor takes a Parcel.
     */
    public UserShareBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a boxed Long are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the reads in UserShareBean(Parcel); adding a field means
        // inserting it at the same position in both, or later values shift.
        dest.writeString(this.userAvatar);
        dest.writeString(this.userNickName);
        dest.writeString(this.fansNum);
        dest.writeString(this.audianceNum);
        dest.writeString(this.courseNum);
        dest.writeString(this.introduce);
        // writeValue rather than writeLong, so a null userId survives the round trip; it writes a
        // type tag before the value.
        dest.writeValue(this.userId);
    }

    protected UserShareBean(Parcel in) {
        this.userAvatar = in.readString();
        this.userNickName = in.readString();
        this.fansNum = in.readString();
        this.audianceNum = in.readString();
        this.courseNum = in.readString();
        this.introduce = in.readString();
        // readValue returns Object, so the cast to Long is needed; a written null comes back as
        // null.
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild instances, so it must stay
     * public and named CREATOR.
     */
    public static final Creator<UserShareBean> CREATOR = new Creator<UserShareBean>() {
        @Override
        public UserShareBean createFromParcel(Parcel source) {
            return new UserShareBean(source);
        }

        @Override
        public UserShareBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the framework to populate.
            return new UserShareBean[size];
        }
    };
}
