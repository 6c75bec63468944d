/*
 * Parcelable holder for a suggestion's title, description and an int sms field. Only title and
 * description go through a Parcel, written and read in the same order, so the constructor and
 * writeToParcel must stay in step. sms is never written, so an instance rebuilt from a Parcel has
 * sms 0.
 */
package com.obmevel.camera.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestInfo implements Parcelable {

    /**
     * Both Parcelable hooks delegate to the internal helpers, which build arrays or call the
     * Parcel constructor.
     */
    public static final Creator<SuggestInfo> CREATOR = new Creator<SuggestInfo>() {
        public SuggestInfo[] newArrayInternal(int size) {
            return new SuggestInfo[size];
        }

        public SuggestInfo createFromParcelInternal(Parcel in) {
            return new SuggestInfo(in);
        }

        @Override
        public SuggestInfo createFromParcel(Parcel source) {
            return this.createFromParcelInternal(source);
        }

        @Override
        public SuggestInfo[] newArray(int size) {
            return this.newArrayInternal(size);
        }
    };
    public String title;
    public String description;
    public int sms;

    public SuggestInfo() {
    }

    public SuggestInfo(Parcel pack) {
        title = pack.readString();
        description = pack.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(title);
        parcel.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prefixes the default Object string, so the output also shows the class name and identity
        // hash.
        return super.toString() + ", SuggestInfo : [  " + "title = " + title + ", description = " + description + "] ";
    }
}
