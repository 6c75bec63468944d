/*
 * Lists the videos shown in one browse request, together with iLastExposurePos, as in the JSON
 * sample below. Gson maps both fields, and the Parcel writes the typed list and then the int. The
 * sample repeats vid 100003, so the list can hold duplicates, which TVideoInfo.equals treats as
 * the same video.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserVideoBrowseInfoData implements Parcelable {

    /**
     *  "vBrowseInfo":[
     *  {"vid":100003,"iVideoSrc":1,"iDeliverSrc":"","iClickPos":0},
     *  {"vid":100003,"iVideoSrc":1,"iDeliverSrc":"","iClickPos":0},
     *  {"vid":100001,"iVideoSrc":1,"iDeliverSrc":"","iClickPos":0},
     *  {"vid":100002,"iVideoSrc":1,"iDeliverSrc":"","iClickPos":0}
     *  ],
     *  "iLastExposurePos":0
     */

    @SerializedName("vBrowseInfo")
    public List<TVideoInfo> vBrowseInfo;

    /**
     * 服务器当前页面最后一个位置
     */
    @SerializedName("iLastExposurePos")
    public int iLastExposurePos;

    /**
     * An empty list and position 0 produce JSON with an empty vBrowseInfo array and
     * iLastExposurePos 0.
     */
    public UserVideoBrowseInfoData(){
        vBrowseInfo = new ArrayList<>();
        iLastExposurePos = 0;
    }

    /**
     * Reads the list first and then the int, mirroring writeToParcel. A null list written reads
     * back as null.
     */
    public UserVideoBrowseInfoData(Parcel in) {
        this.vBrowseInfo = in.createTypedArrayList(TVideoInfo.CREATOR);
        this.iLastExposurePos = in.readInt();
    }

    public static final Creator<UserVideoBrowseInfoData> CREATOR = new Creator<UserVideoBrowseInfoData>() {
        @Override
        public UserVideoBrowseInfoData createFromParcel(Parcel source) {
            return new UserVideoBrowseInfoData(source);
        }

        @Override
        public UserVideoBrowseInfoData[] newArray(int size) {
            return new UserVideoBrowseInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.vBrowseInfo);
        dest.writeInt(this.iLastExposurePos);
    }

}
