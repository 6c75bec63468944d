/*
 * Abstract Parcelable base for list entries. It parcels its shared fields in one fixed order and
 * defines identity by sid, ssid and liveId. Subclasses call the Parcel constructor and
 * writeToParcel from their own versions and then append their own fields. Because describeContents
 * is not implemented here, each concrete subclass must supply it.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p> description: 首页信息基类
 */

public abstract class BaseLiveItemInfo implements Parcelable {
    public int topic;
    public long sid;
    public long ssid;
    public String thumb;
    public long liveId;
    public String liveName;
    public long liveTime;
    public long start;
    public String liveDesc;
    public int liveType;
    public int users;

    //前端模版
    public int moduleId;

    //在组内的位置
    public int position;

    public String stageName;

    public int tagId;
    public String tagContent;

    /**
     * The constructors are package-private, so only classes in this package can extend this class.
     */
    BaseLiveItemInfo() {
    }

    /**
     * Reads must match writeToParcel exactly. Both follow this order, not the declaration order:
     * users comes before liveType, and liveDesc comes after position.
     */
    BaseLiveItemInfo(Parcel in) {
        topic = in.readInt();
        sid = in.readLong();
        ssid = in.readLong();
        thumb = in.readString();
        liveId = in.readLong();
        liveName = in.readString();
        liveTime = in.readLong();
        start = in.readLong();
        users = in.readInt();
        liveType = in.readInt();
        moduleId = in.readInt();
        position = in.readInt();
        liveDesc = in.readString();
        stageName = in.readString();
        tagId = in.readInt();
        tagContent = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topic);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeString(thumb);
        dest.writeLong(liveId);
        dest.writeString(liveName);
        dest.writeLong(liveTime);
        dest.writeLong(start);
        dest.writeInt(users);
        dest.writeInt(liveType);
        dest.writeInt(moduleId);
        dest.writeInt(position);
        dest.writeString(liveDesc);
        dest.writeString(stageName);
        dest.writeInt(tagId);
        dest.writeString(tagContent);
    }

    /**
     * Only sid, ssid and liveId are compared. Because of the getClass() check, objects of
     * different subclasses are unequal even when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseLiveItemInfo that = (BaseLiveItemInfo) o;

        if (sid != that.sid) return false;
        if (ssid != that.ssid) return false;
        return liveId == that.liveId;

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its high and low halves. For example, sid=1,
        // ssid=2 and liveId=3 give 1, then 33, then 1026.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        result = 31 * result + (int) (liveId ^ (liveId >>> 32));
        return result;
    }


}
