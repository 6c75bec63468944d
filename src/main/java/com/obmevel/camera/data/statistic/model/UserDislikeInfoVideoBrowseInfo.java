/*
 * Wraps a dislike statistic: the inherited tId, iType, lInfo and appType, plus a jData that lists
 * disliked videos. The Parcel constructor reads these five fields in the same order that
 * writeToParcel writes them.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserDislikeInfoVideoBrowseInfo extends StatisticModel implements Parcelable {

    @SerializedName("jData")
    public UserDislikeInfoVideoBrowseInfoData jData;

    /**
     * Creates the list holder, so a new instance has a non-null jData with an empty list.
     */
    public UserDislikeInfoVideoBrowseInfo(){
        jData = new UserDislikeInfoVideoBrowseInfoData();
    }

    /**
     * Read order mirrors writeToParcel: tId, iType, jData, lInfo, appType. readParcelable finds
     * each nested object's class from the name written ahead of it, and a null written for one
     * comes back as null.
     */
    public UserDislikeInfoVideoBrowseInfo(Parcel in) {
        this.tId = in.readParcelable(TVideoInfoUserInfo.class.getClassLoader());
        this.iType = in.readInt();
        this.jData = in.readParcelable(UserVideoBrowseInfoData.class.getClassLoader());
        this.lInfo = in.readParcelable(TVideoInfoLocation.class.getClassLoader());
        this.appType = in.readInt();
    }

    public static final Creator<UserDislikeInfoVideoBrowseInfo> CREATOR = new Creator<UserDislikeInfoVideoBrowseInfo>() {
        @Override
        public UserDislikeInfoVideoBrowseInfo createFromParcel(Parcel source) {
            return new UserDislikeInfoVideoBrowseInfo(source);
        }

        @Override
        public UserDislikeInfoVideoBrowseInfo[] newArray(int size) {
            return new UserDislikeInfoVideoBrowseInfo[size];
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
