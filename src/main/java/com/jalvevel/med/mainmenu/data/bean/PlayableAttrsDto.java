/*
 * Holds an identifier, a duration and a url for a playable item, with private fields behind
 * getters and setters. It implements Parcelable so instances can pass through Android Parcels.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayableAttrsDto implements Parcelable {

    private String uniqueId;
    private Integer duration;
    private String url;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, duration and url, and the Parcel constructor reads them back
        // in that order. duration is a boxed Integer sent through writeValue, so a null duration
        // stays null, and the two strings may also be null.
        dest.writeString(this.uniqueId);
        dest.writeValue(this.duration);
        dest.writeString(this.url);
    }

    public PlayableAttrsDto() {
    }

    protected PlayableAttrsDto(Parcel in) {
        this.uniqueId = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Creator<PlayableAttrsDto> CREATOR = new Creator<PlayableAttrsDto>() {
        @Override
        public PlayableAttrsDto createFromParcel(Parcel source) {
            return new PlayableAttrsDto(source);
        }

        @Override
        public PlayableAttrsDto[] newArray(int size) {
            return new PlayableAttrsDto[size];
        }
    };
}
