/*
 * Wrapper that carries a JSON string under the serialized name message and is used as the request
 * body for statistic posts. It implements Parcelable so it can be written to and read from a
 * Parcel.
 */
package com.obmevel.camera.data.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StringBodyStatistic implements Parcelable {
    @SerializedName("message")
    public String message;

    public StringBodyStatistic(String message) {
        this.message = message;
    }

    public StringBodyStatistic(Parcel in) {
        message = in.readString();
    }

    /**
     * CREATOR rebuilds instances by reading back the single string that writeToParcel wrote. If
     * fields are added, the read and write order must stay matched.
     */
    public static final Parcelable.Creator<StringBodyStatistic> CREATOR = new Parcelable.Creator<StringBodyStatistic>() {
        @Override
        public StringBodyStatistic createFromParcel(Parcel parcel) {
            return createStatistic(parcel);
        }

        @Override
        public StringBodyStatistic[] newArray(int i) {
            return newStatisticArray(i);
        }

        public StringBodyStatistic createStatistic(Parcel parcel) {
            return new StringBodyStatistic(parcel);
        }

        public StringBodyStatistic[] newStatisticArray(int i) {
            return new StringBodyStatistic[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
    }
}
