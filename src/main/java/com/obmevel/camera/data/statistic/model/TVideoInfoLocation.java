/*
 * Holds a longitude and latitude pair for a statistic, serialized by Gson under dLng and dLat and
 * parcelled as two doubles.
 */
package com.obmevel.camera.data.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TVideoInfoLocation implements Parcelable {

    @SerializedName("dLng")
    public double dLng;
    @SerializedName("dLat")
    public double dLat;

    /**
     * Both coordinates stay 0.0 until assigned.
     */
    public TVideoInfoLocation(){

    }

    /**
     * Longitude is read before latitude, matching writeToParcel. Swapping the order on one side
     * only would swap the coordinates.
     */
    public TVideoInfoLocation(Parcel in) {
        dLng = in.readDouble();
        dLat = in.readDouble();
    }

    public static final Creator<TVideoInfoLocation> CREATOR = new Creator<TVideoInfoLocation>() {
        @Override
        public TVideoInfoLocation createFromParcel(Parcel source) {
            return new TVideoInfoLocation(source);
        }

        @Override
        public TVideoInfoLocation[] newArray(int size) {
            return new TVideoInfoLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dLng);
        dest.writeDouble(dLat);
    }
}
