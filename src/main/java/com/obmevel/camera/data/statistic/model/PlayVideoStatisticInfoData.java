/*
 * Pairs one video with the operations done on it, forming one entry of the vPlayInfo list. Gson
 * maps both fields, but only tVInfo is written to a Parcel.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayVideoStatisticInfoData implements Parcelable {

    @SerializedName("tVInfo")
    public TVideoInfo tVInfo;

    @SerializedName("tOpInfo")
    public OpInfo tOpInfo;

    /**
     * Both parts start as fresh objects, so the OpInfo begins with one view and zeros elsewhere.
     */
    public PlayVideoStatisticInfoData(){
        tVInfo = new TVideoInfo();
        tOpInfo = new OpInfo();
    }

    /**
     * tOpInfo is not read from the Parcel. It is rebuilt as a new OpInfo with one view and other
     * counts zero, and then tVInfo is read.
     */
    public PlayVideoStatisticInfoData(Parcel in) {
        tOpInfo = new OpInfo();
        tVInfo = in.readParcelable(TVideoInfo.class.getClassLoader());
    }

    public static final Creator<PlayVideoStatisticInfoData> CREATOR = new Creator<PlayVideoStatisticInfoData>() {
        @Override
        public PlayVideoStatisticInfoData createFromParcel(Parcel source) {
            return new PlayVideoStatisticInfoData(source);
        }

        @Override
        public PlayVideoStatisticInfoData[] newArray(int size) {
            return new PlayVideoStatisticInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tVInfo, flags);
    }
}
