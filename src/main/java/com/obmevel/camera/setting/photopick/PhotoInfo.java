package com.obmevel.camera.setting.photopick;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the device gallery: its file path and whether the picker has it selected.
 * Parcelable, since the previews receive lists of it in their extras.
 */
public class PhotoInfo implements Parcelable {
    public String image;
    public boolean selected;

    public PhotoInfo() {
    }

    protected PhotoInfo(Parcel in) {
        image = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PhotoInfo{image=" + image + ", selected=" + selected + "}";
    }
}
