/*
 * Parcelable point of interest holding a name and a numeric rank; it is used as the element type
 * of LocationCache's POI list. Serialisation writes the name and then the rank, and the Parcel
 * constructor reads them in the same order.
 */
package com.obmevel.baseapi.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置
 */

public class LocationCachePoi implements Parcelable {
    /**
     * 排名
     */
    public double mRank;
    /**
     * 名称
     */
    public String mName;

    /**
     * Reads the name before the rank, matching writeToParcel; swapping one side alone would
     * misread both fields.
     */
    protected LocationCachePoi(Parcel in) {
        this.mName = in.readString();
        this.mRank = in.readDouble();
    }

    /**
     * Android uses this CREATOR to rebuild POIs, including each element of a typed list.
     */
    public static final Creator<LocationCachePoi> CREATOR = new Creator<LocationCachePoi>() {
        @Override
        public LocationCachePoi createFromParcel(Parcel source) {
            return new LocationCachePoi(source);
        }

        @Override
        public LocationCachePoi[] newArray(int size) {
            return new LocationCachePoi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        // Must follow the name write, because the constructor reads the double second.
        dest.writeDouble(mRank);
    }

    @Override
    public String toString() {
        return "LocationCachePoi{" +
                "mName='" + mName + ","+
                "mRank='" + mRank + '}';
    }

    /**
     * Leaves the name null and the rank 0.0 until they are assigned.
     */
    public LocationCachePoi() {
    }
}
