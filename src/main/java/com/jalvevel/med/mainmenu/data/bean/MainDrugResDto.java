/*
 * Carries a title, a link and a message id as three strings, and implements Parcelable so
 * instances can be passed through Android Parcels.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MainDrugResDto implements Parcelable {

    public String title;//标题
    public String url;//url链接
    public String msgId;//资讯id

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.msgId);
    }

    public MainDrugResDto() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them (title, url, msgId);
     * reordering only one side would swap values between fields.
     */
    protected MainDrugResDto(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.msgId = in.readString();
    }

    public static final Creator<MainDrugResDto> CREATOR = new Creator<MainDrugResDto>() {
        @Override
        public MainDrugResDto createFromParcel(Parcel source) {
            return new MainDrugResDto(source);
        }

        @Override
        public MainDrugResDto[] newArray(int size) {
            return new MainDrugResDto[size];
        }
    };
}
