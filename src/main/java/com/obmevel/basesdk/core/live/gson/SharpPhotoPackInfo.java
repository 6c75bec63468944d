/*
 * Parcelable pack of SharpPhotoInfo photos plus its own scalar fields. writeToParcel writes the
 * scalars and then the list, with each photo going through SharpPhotoInfo.writeToParcel. The
 * Parcel constructor reads everything back in the same order, and SharpPhotoInfo.CREATOR builds
 * each photo.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p> description: 美拍
 */
public class SharpPhotoPackInfo implements Parcelable {
    public boolean hasLoved;
    public int defaultPhoto;
    public String id;
    public String anchorid;
    public int typeid;
    public String callback;
    public int love;
    public int comment;
    public ArrayList<SharpPhotoInfo> photos = new ArrayList<>();

    /**
     * The constructors are package-private, so instances are made only inside this package or
     * through CREATOR; photos is never null afterwards.
     */
    SharpPhotoPackInfo() {
        photos = new ArrayList<>();
    }

    SharpPhotoPackInfo(Parcel in) {
        // this() guarantees that a list exists for readTypedList to fill.
        this();

        defaultPhoto = in.readInt();
        id = in.readString();
        anchorid = in.readString();
        typeid = in.readInt();
        callback = in.readString();
        love = in.readInt();
        comment = in.readInt();
        // hasLoved is declared first but parceled eighth, as 1 or 0; any positive value reads back
        // as true.
        hasLoved = in.readInt() > 0;
        in.readTypedList(photos, SharpPhotoInfo.CREATOR);
    }

    public static final Creator<SharpPhotoPackInfo> CREATOR = new Creator<SharpPhotoPackInfo> () {
        @Override
        public SharpPhotoPackInfo[] newArray(int size) {
            return new SharpPhotoPackInfo[size];
        }

        @Override
        public SharpPhotoPackInfo createFromParcel(Parcel source) {
            return new SharpPhotoPackInfo(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(defaultPhoto);
        dest.writeString(id);
        dest.writeString(anchorid);
        dest.writeInt(typeid);
        dest.writeString(callback);
        dest.writeInt(love);
        dest.writeInt(comment);
        dest.writeInt(hasLoved  ? 1 : 0);
        dest.writeTypedList(photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString(){
        // Prints love, comment, anchorid, callback, typeid and hasLoved; it leaves out id,
        // defaultPhoto and photos.
        StringBuilder sb = new StringBuilder();
        sb.append("love").append(" = ").append(love).append(", ");
        sb.append("comment").append(" = ").append(comment).append(", ");
        sb.append("anchorid").append(" = ").append(anchorid);
        sb.append("callback").append(" = ").append(callback).append(", ");
        sb.append("typeid").append(" = ").append(typeid).append(", ");
        sb.append("hasLoved").append(" = ").append(hasLoved);
        return sb.toString();
    }
}
