/*
 * Wraps a recover statistic that declares its own tId, iType, jData, lInfo and appType rather than
 * inheriting them. Gson maps each field to its key. The Parcel constructor reads the five fields
 * in the same order that writeToParcel writes them.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserVideoRecoverInfo implements Parcelable {

    @SerializedName("tId")
    public TVideoInfoUserInfo tId;

    @SerializedName("iType")
    public int iType;

    @SerializedName("jData")
    public UserVideoRecoverInfoData jData;

    @SerializedName("lInfo")
    public TVideoInfoLocation lInfo;

    @SerializedName("appType")
    public int appType;

    /**
     * Every reference field gets a fresh object, so a new instance serializes with no null parts.
     * Both ints start at 0.
     */
    public UserVideoRecoverInfo(){
        tId = new TVideoInfoUserInfo();
        iType = 0;
        jData = new UserVideoRecoverInfoData();
        lInfo = new TVideoInfoLocation();
        appType = 0;
    }

    /**
     * This constructor is protected, so code outside the package and outside subclasses builds
     * instances from a Parcel through CREATOR. The read order matches writeToParcel, and a nested
     * object written as null reads back as null.
     */
    protected UserVideoRecoverInfo(Parcel in) {
        this.tId = in.readParcelable(TVideoInfoUserInfo.class.getClassLoader());
        this.iType = in.readInt();
        this.jData = in.readParcelable(UserVideoRecoverInfoData.class.getClassLoader());
        this.lInfo = in.readParcelable(TVideoInfoLocation.class.getClassLoader());
        this.appType = in.readInt();
    }

    public static final Creator<UserVideoRecoverInfo> CREATOR = new Creator<UserVideoRecoverInfo>() {
        @Override
        public UserVideoRecoverInfo createFromParcel(Parcel source) {
            return new UserVideoRecoverInfo(source);
        }

        @Override
        public UserVideoRecoverInfo[] newArray(int size) {
            return new UserVideoRecoverInfo[size];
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
