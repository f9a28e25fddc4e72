/*
 * Describes one playable track (title, link, position, label, message id and owner id) and
 * implements Parcelable so tracks can be written to and read back from Android Parcels.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayMusicBean implements Parcelable {

    public String title;    //标题
    public String url;  //歌曲播放链接
    public Integer realPos; //歌曲所在position
    public String label;    //标签
    public String msgId;

    public Long ownerId;   //歌曲拥有者id

    public PlayMusicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // realPos and ownerId are boxed and written with writeValue so null survives. The
        // constructor reads all six fields in this exact order, so a new field must be added at
        // the same place on both sides.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeValue(this.realPos);
        dest.writeString(this.label);
        dest.writeString(this.msgId);
        dest.writeValue(this.ownerId);
    }

    protected PlayMusicBean(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.realPos = (Integer) in.readValue(Integer.class.getClassLoader());
        this.label = in.readString();
        this.msgId = in.readString();
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<PlayMusicBean> CREATOR = new Creator<PlayMusicBean>() {
        @Override
        public PlayMusicBean createFromParcel(Parcel source) {
            return new PlayMusicBean(source);
        }

        @Override
        public PlayMusicBean[] newArray(int size) {
            return new PlayMusicBean[size];
        }
    };
}
