/*
 * Wraps a browse statistic: the inherited tId, iType, lInfo and appType, plus a jData holding the
 * viewed videos and the last exposure position. The Parcel constructor reads the five fields in
 * the same order that writeToParcel writes them.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户观看视频的请求统计
 */
public class UserVideoBrowseInfo extends StatisticModel implements Parcelable {

    @SerializedName("jData")
    public UserVideoBrowseInfoData jData;


    /**
     * Only jData is created here, which gives a new instance an empty browse list.
     */
    public UserVideoBrowseInfo(){
        jData = new UserVideoBrowseInfoData();
    }

    /**
     * Reads tId, iType, jData, lInfo and appType in the order they are written. Adding a field
     * means changing both methods at the same position.
     */
    public UserVideoBrowseInfo(Parcel in) {
        this.tId = in.readParcelable(TVideoInfoUserInfo.class.getClassLoader());
        this.iType = in.readInt();
        this.jData = in.readParcelable(UserVideoBrowseInfoData.class.getClassLoader());
        this.lInfo = in.readParcelable(TVideoInfoLocation.class.getClassLoader());
        this.appType = in.readInt();
    }

    public static final Creator<UserVideoBrowseInfo> CREATOR = new Creator<UserVideoBrowseInfo>() {
        @Override
        public UserVideoBrowseInfo createFromParcel(Parcel source) {
            return new UserVideoBrowseInfo(source);
        }

        @Override
        public UserVideoBrowseInfo[] newArray(int size) {
            return new UserVideoBrowseInfo[size];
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
