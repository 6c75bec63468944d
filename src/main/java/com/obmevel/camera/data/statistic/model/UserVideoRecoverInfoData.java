package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Both tVInfo and vecVids cross a Parcel.
 */
public class UserVideoRecoverInfoData implements Parcelable {

    @SerializedName("tVInfo")
    public TVideoInfo tVInfo;

    @SerializedName("vecVids")
    public List<Integer> vecVids;

    public UserVideoRecoverInfoData(){
        tVInfo = new TVideoInfo();
        vecVids = new ArrayList<>();
    }


    protected UserVideoRecoverInfoData(Parcel in) {
        // vecVids is read after tVInfo, in the order writeToParcel writes them.
        this.vecVids = new ArrayList<>();
        this.tVInfo = in.readParcelable(TVideoInfo.class.getClassLoader());
        in.readList(this.vecVids, Integer.class.getClassLoader());
    }

    public static final Creator<UserVideoRecoverInfoData> CREATOR = new Creator<UserVideoRecoverInfoData>() {
        @Override
        public UserVideoRecoverInfoData createFromParcel(Parcel source) {
            return new UserVideoRecoverInfoData(source);
        }

        @Override
        public UserVideoRecoverInfoData[] newArray(int size) {
            return new UserVideoRecoverInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes tVInfo then vecVids, which matches the reads in the Parcel constructor.
        dest.writeParcelable(this.tVInfo, flags);
        dest.writeList(this.vecVids);
    }



}
