/*
 * Identifies one video in a statistic by its id, source, delivery source, click position, view
 * type and topic. Gson maps each field to its JSON key. A Parcel carries vid, topicID, iVideoSrc,
 * iDeliverSrc and iClickPos. Equality and hashing rest on vid alone.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TVideoInfo implements Parcelable {
    private static final String TAG = "TVideoInfo";


    @SerializedName("vid")
    public long vid;

    @SerializedName("iVideoSrc")
    public int iVideoSrc;

    @SerializedName("iDeliverSrc")
    public String iDeliverSrc;

    @SerializedName("iClickPos")
    public int iClickPos;

    @SerializedName("viewType")
    public Integer viewType;

    @SerializedName("topicID")
    public long topicID;

    /**
     * Sets the numeric fields to 0 explicitly. iDeliverSrc and viewType stay null, and topicID
     * stays 0.
     */
    public TVideoInfo(){
        vid = 0;
        iVideoSrc = 0;
        iClickPos = 0;
    }

    /**
     * Only vid is set, and every other field keeps its Java default of 0 or null.
     */
    public TVideoInfo(long vid){
        this.vid = vid;
    }

    public TVideoInfo(long vid, int iVideoSrc, String iDeliverSrc, int iClickPos, Integer viewType) {
        this.vid = vid;
        this.iVideoSrc = iVideoSrc;
        this.iDeliverSrc = iDeliverSrc;
        this.iClickPos = iClickPos;
        this.viewType = viewType;
    }

    public TVideoInfo(long vid, int iVideoSrc, String iDeliverSrc, int iClickPos, Integer viewType, long topicID) {
        this.vid = vid;
        this.iVideoSrc = iVideoSrc;
        this.iDeliverSrc = iDeliverSrc;
        this.iClickPos = iClickPos;
        this.viewType = viewType;
        this.topicID = topicID;
    }

    /**
     * The read order is vid, topicID, iVideoSrc, iDeliverSrc, iClickPos, the same as
     * writeToParcel. topicID sits second rather than last, so both methods must change together.
     */
    public TVideoInfo(Parcel in) {
        vid = in.readLong();
        topicID=in.readLong();
        iVideoSrc = in.readInt();
        iDeliverSrc = in.readString();
        iClickPos = in.readInt();
    }

    public static final Creator<TVideoInfo> CREATOR = new Creator<TVideoInfo>() {
        @Override
        public TVideoInfo createFromParcel(Parcel source) {
            return new TVideoInfo(source);
        }

        @Override
        public TVideoInfo[] newArray(int size) {
            return new TVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(vid);
        dest.writeLong(topicID);
        dest.writeInt(iVideoSrc);
        dest.writeString(iDeliverSrc);
        dest.writeInt(iClickPos);
    }


    /**
     * Two instances are equal whenever vid matches, whatever else differs. For example, vid 100003
     * with iClickPos 0 equals vid 100003 with iClickPos 5.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TVideoInfo that = (TVideoInfo) o;

        return vid == that.vid;
    }

    /**
     * Hashes the decimal string of vid, so equal vids give equal hashes as equals requires. For
     * example, vid 100003 hashes as the string "100003".
     */
    @Override
    public int hashCode() {
        return String.valueOf(vid).hashCode();
    }


    @Override
    public String toString() {
        return "TVideoInfo{" +
                "vid=" + vid +
                ", iVideoSrc=" + iVideoSrc +
                ", iDeliverSrc='" + iDeliverSrc + '\'' +
                ", iClickPos=" + iClickPos +
                ", viewType=" + viewType +
                ", topicID=" + topicID +
                '}';
    }
}
