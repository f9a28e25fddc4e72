/*
 * Bundles a play queue of PlayMusicBean items with the current position, seek progress, total
 * duration, a background image and several boxed ids. It implements Parcelable so the whole state
 * can cross Android component boundaries in one Parcel. The list is written with writeTypedList
 * and rebuilt through PlayMusicBean.CREATOR, so each song is parceled by its own writeToParcel.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MusicServiceBean implements Parcelable {

    public ArrayList<PlayMusicBean> song_list;
    public int position;
    public int seekProgress;
    public int totalDuration;
    public String backgroundUrl;
    public String origin;   //起源于哪里
    public Long courseId;   //课程id
    public Long userId; //用户id
    public String medInfoId;    //药品资讯id
    public Long liveId; //直播间id

    @Override
    public String toString() {
        return "MusicServiceBean{" +
                "song_list=" + song_list +
                ", position=" + position +
                ", seekProgress=" + seekProgress +
                ", totalDuration=" + totalDuration +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", origin='" + origin + '\'' +
                ", courseId=" + courseId +
                ", userId=" + userId +
                ", medInfoId='" + medInfoId + '\'' +
                ", liveId=" + liveId +
                '}';
    }

    public MusicServiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's read order field for field. Long ids go
        // through writeValue so a null id survives the round trip, while the three ints cannot
        // hold null and are 0 when unset.
        dest.writeTypedList(this.song_list);
        dest.writeInt(this.position);
        dest.writeInt(this.seekProgress);
        dest.writeInt(this.totalDuration);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.origin);
        dest.writeValue(this.courseId);
        dest.writeValue(this.userId);
        dest.writeString(this.medInfoId);
        dest.writeValue(this.liveId);
    }

    protected MusicServiceBean(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so song_list may be null
        // after unparceling.
        this.song_list = in.createTypedArrayList(PlayMusicBean.CREATOR);
        this.position = in.readInt();
        this.seekProgress = in.readInt();
        this.totalDuration = in.readInt();
        this.backgroundUrl = in.readString();
        this.origin = in.readString();
        // readValue gives back a Long or null to match writeValue, so the cast keeps a missing id
        // as null.
        this.courseId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.medInfoId = in.readString();
        this.liveId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<MusicServiceBean> CREATOR = new Creator<MusicServiceBean>() {
        @Override
        public MusicServiceBean createFromParcel(Parcel source) {
            return new MusicServiceBean(source);
        }

        @Override
        public MusicServiceBean[] newArray(int size) {
            return new MusicServiceBean[size];
        }
    };
}
