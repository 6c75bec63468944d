/*
 * Parcelable suggestion with a title, a description and an int sms. Only title and description go
 * through the Parcel, written and read in that order, so a copy rebuilt from a Parcel has sms
 * zero.
 */
package com.obmevel.baseapi.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestInfo implements Parcelable{

    public String title;
    public String description;
    public int sms;


    public static final Creator<SuggestInfo> CREATOR = new Creator<SuggestInfo>() {
        @Override
        public SuggestInfo createFromParcel(Parcel in) {
            return new SuggestInfo(in);
        }

        @Override
        public SuggestInfo[] newArray(int size) {
            return new SuggestInfo[size];
        }
    };

    public SuggestInfo(){}

    public SuggestInfo(Parcel in){
        title = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public String toString() {
        // Appends the fields to Object's default text of class name and hash.
        return super.toString() +
                ", SuggestInfo : [ " +
                " title = " + title +
                ", description = " + description +
                "] ";
    }
}
