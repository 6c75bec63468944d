/*
 * Holds the list of disliked videos. It is sent in JSON under the key vDislikeInfo, while the Java
 * field is named vBrowseInfo. A Parcel carries it as a typed list of TVideoInfo.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserDislikeInfoVideoBrowseInfoData implements Parcelable {

    @SerializedName("vDislikeInfo")
    public List<TVideoInfo> vBrowseInfo;

    public UserDislikeInfoVideoBrowseInfoData(){
        // Starts with an empty list, so the JSON carries an empty array instead of leaving the key
        // out.
        vBrowseInfo = new ArrayList<>();
    }

    public UserDislikeInfoVideoBrowseInfoData(Parcel in) {
        // createTypedArrayList returns null when a null list was written, because writeTypedList
        // records a length of -1 for it.
        this.vBrowseInfo = in.createTypedArrayList(TVideoInfo.CREATOR);
    }


    public static final Creator<UserDislikeInfoVideoBrowseInfoData> CREATOR = new Creator<UserDislikeInfoVideoBrowseInfoData>() {
        @Override
        public UserDislikeInfoVideoBrowseInfoData createFromParcel(Parcel source) {
            return new UserDislikeInfoVideoBrowseInfoData(source);
        }

        @Override
        public UserDislikeInfoVideoBrowseInfoData[] newArray(int size) {
            return new UserDislikeInfoVideoBrowseInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.vBrowseInfo);
    }
}
