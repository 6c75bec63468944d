package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Only tVInfo crosses a Parcel; vecVids does not.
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
        // vecVids is never written to the Parcel, so it always comes back as an empty list.
        this.vecVids = new ArrayList<>();
        this.tVInfo = in.readParcelable(TVideoInfo.class.getClassLoader());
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
        // Writes tVInfo only, which matches the single read in the Parcel constructor.
        dest.writeParcelable(this.tVInfo, flags);
    }



}
