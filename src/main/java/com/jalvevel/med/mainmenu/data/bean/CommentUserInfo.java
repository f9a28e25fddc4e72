/*
 * Holds a second-level comment's user id, nickname and text, and makes them Parcelable so Android
 * can pass the object between components. writeToParcel writes the three fields in a fixed order:
 * id, nickname, text. The Parcel constructor reads them back in that same order. CREATOR is how
 * the platform rebuilds an instance through that constructor.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentUserInfo implements Parcelable{
    /**
     * 二级评论用户
     */
    private Long feedUserId;
    /**
     * 名称
     */
    private String feedNickname;
    /**
     * 二级评论内容
     */
    private String feedFeel;

    public Long getFeedUserId() {
        return feedUserId;
    }

    public void setFeedUserId(Long feedUserId) {
        this.feedUserId = feedUserId;
    }

    public String getFeedNickname() {
        return feedNickname;
    }

    public void setFeedNickname(String feedNickname) {
        this.feedNickname = feedNickname;
    }

    public String getFeedFeel() {
        return feedFeel;
    }

    public void setFeedFeel(String feedFeel) {
        this.feedFeel = feedFeel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null id survives the round trip. It
        // writes a type tag before the value.
        dest.writeValue(this.feedUserId);
        dest.writeString(this.feedNickname);
        dest.writeString(this.feedFeel);
    }

    public CommentUserInfo() {
    }

    protected CommentUserInfo(Parcel in) {
        // Reads in the same order writeToParcel wrote. A null written by writeValue comes back as
        // null, so the cast can yield null.
        this.feedUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.feedNickname = in.readString();
        this.feedFeel = in.readString();
    }

    public static final Creator<CommentUserInfo> CREATOR = new Creator<CommentUserInfo>() {
        @Override
        public CommentUserInfo createFromParcel(Parcel source) {
            return new CommentUserInfo(source);
        }

        @Override
        public CommentUserInfo[] newArray(int size) {
            return new CommentUserInfo[size];
        }
    };
}
