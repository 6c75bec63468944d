/*
 * Records what a user did with one video for statistics: share target, views, play duration,
 * comments, likes, follows and reports, plus the local playback progress and length. Gson maps the
 * annotated fields to JSON keys. A Parcel carries every field, including the transient ones.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OpInfo implements Parcelable {

    @SerializedName("iShareTarg")
    public int iShareTarg;

    @SerializedName("iView")
    public int iView;

    /**
     * 播放时长
     */
    @SerializedName("iDuration")
    public long iDuration;

    @SerializedName("iComment")
    public int iComment;

    /**
     * 点赞行为
     */
    @SerializedName("iliked")
    public int iliked;

    @SerializedName("iFollow")
    public int iFollow;

    @SerializedName("iReportTag")
    public int iReportTag;
    // 当前播放进度
    public transient long progress;

    // 当前视频长度
    public transient long length;

    /**
     * A new record counts one view and zero for every other operation. Progress and length stay 0.
     */
    public OpInfo(){
        iShareTarg = 0;
        iView = 1;
        iDuration = 0;
        iComment = 0;
        iliked = 0;
        iFollow = 0;
        iReportTag = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ending with length and then
     * progress. Changing only one side would shift every later value.
     */
    public OpInfo(Parcel in) {
        iShareTarg = in.readInt();
        iView = in.readInt();
        iDuration = in.readLong();
        iComment = in.readInt();
        iliked = in.readInt();
        iFollow = in.readInt();
        iReportTag = in.readInt();
        length = in.readLong();
        progress = in.readLong();
    }

    public static final Creator<OpInfo> CREATOR = new Creator<OpInfo>() {
        @Override
        public OpInfo createFromParcel(Parcel source) {
            return new OpInfo(source);
        }

        @Override
        public OpInfo[] newArray(int size) {
            return new OpInfo[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iShareTarg);
        dest.writeInt(iView);
        dest.writeLong(iDuration);
        dest.writeInt(iComment);
        dest.writeInt(iliked);
        dest.writeInt(iFollow);
        dest.writeInt(iReportTag);
        // length and progress are transient, so Gson leaves them out of the JSON, but they still
        // cross the Parcel here.
        dest.writeLong(length);
        dest.writeLong(progress);
    }
}
