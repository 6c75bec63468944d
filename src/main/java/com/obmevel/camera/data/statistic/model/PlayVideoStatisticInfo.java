/*
 * Wraps a play-video statistic: user id, type, the jData payload, location and app type, where
 * tId, iType, lInfo and appType are inherited from StatisticModel. A Parcel carries all five
 * fields in a fixed order.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayVideoStatisticInfo extends StatisticModel implements Parcelable {

    @SerializedName("jData")
    public PlayVideoStatisticInfoDataObject jData;

    /**
     * Only jData is set here, so a new instance serializes with a non-null payload object.
     */
    public PlayVideoStatisticInfo(){
        jData = new PlayVideoStatisticInfoDataObject();
    }

    /**
     * Reads tId, iType, jData, lInfo and appType in the order writeToParcel writes them.
     * readParcelable uses the class name written before each nested object, and a nested object
     * written as null reads back as null.
     */
    public PlayVideoStatisticInfo(Parcel in) {
        this.tId = in.readParcelable(TVideoInfoUserInfo.class.getClassLoader());
        this.iType = in.readInt();
        this.jData = in.readParcelable(PlayVideoStatisticInfoDataObject.class.getClassLoader());
        this.lInfo = in.readParcelable(TVideoInfoLocation.class.getClassLoader());
        this.appType = in.readInt();
    }

    public static final Creator<PlayVideoStatisticInfo> CREATOR = new Creator<PlayVideoStatisticInfo>() {
        @Override
        public PlayVideoStatisticInfo createFromParcel(Parcel source) {
            return new PlayVideoStatisticInfo(source);
        }

        @Override
        public PlayVideoStatisticInfo[] newArray(int size) {
            return new PlayVideoStatisticInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tId, flags);
        dest.writeInt(this.iType);
        dest.writeParcelable(this.jData, flags);
        dest.writeParcelable(this.lInfo, flags);
        dest.writeInt(this.appType);
    }
}
