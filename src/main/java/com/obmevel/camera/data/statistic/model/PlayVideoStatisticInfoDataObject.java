/*
 * Holds the jData payload of a play-video statistic for Gson: the current video, a list of video
 * ids, and the vPlayInfo list that pairs each video with its operations.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayVideoStatisticInfoDataObject implements Parcelable {

    @SerializedName("tVInfo")
    public TVideoInfo tVInfo;

    /**
     * The ids are Long, the same type as TVideoInfo.vid.
     */
    @SerializedName("vecVids")
    public List<Long> vecVids;

    @SerializedName("vPlayInfo")
    public List<PlayVideoStatisticInfoData> playVideoStatisticInfoData;

    /**
     * No field is initialised, so each stays null until assigned, and Gson omits null fields by
     * default.
     */
    public PlayVideoStatisticInfoDataObject(){

    }


    public PlayVideoStatisticInfoDataObject(Parcel in) {
    }

    public static final Creator<PlayVideoStatisticInfoDataObject> CREATOR = new Creator<PlayVideoStatisticInfoDataObject>() {
        @Override
        public PlayVideoStatisticInfoDataObject createFromParcel(Parcel source) {
            return new PlayVideoStatisticInfoDataObject(source);
        }

        @Override
        public PlayVideoStatisticInfoDataObject[] newArray(int size) {
            return new PlayVideoStatisticInfoDataObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


}
