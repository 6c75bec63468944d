/*
 * Parcelable photo record of 21 public fields. writeToParcel and the Parcel constructor handle
 * every field in the same fixed order; the only conversion is hasLoved, which is stored as an int.
 * The CREATOR rebuilds instances, both on its own and when SharpPhotoPackInfo reads its photo
 * list.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class SharpPhotoInfo implements Parcelable {

    public int imgId;
    public String thumbnail;
    public String imgUrl;
    public String imgName;
    public boolean hasLoved;
    public String loveAction;
    public int loveCount;
    public int shareCount;
    public int clickCount;
    public int downloadCount;
    public int commentCount;
    public String createTime;
    public String girlName;
    public String shareContent;
    public String mid;
    public String id;
    public String anchorid;
    public int typeid;
    public String callback;
    public int love;
    public int comment;

    public SharpPhotoInfo() {
    }

    /**
     * Reads mirror writeToParcel one for one. Adding a field means inserting its read and its
     * write at the same position in both methods.
     */
    public SharpPhotoInfo(Parcel in) {
        imgId = in.readInt();
        thumbnail = in.readString();
        imgUrl = in.readString();
        imgName = in.readString();
        // Written as 1 or 0; any positive int reads back as true.
        hasLoved = in.readInt() > 0;
        loveAction = in.readString();
        loveCount = in.readInt();
        shareCount = in.readInt();
        clickCount = in.readInt();
        downloadCount = in.readInt();
        commentCount = in.readInt();
        createTime = in.readString();
        girlName = in.readString();
        shareContent = in.readString();
        mid = in.readString();
        id = in.readString();
        anchorid = in.readString();
        typeid = in.readInt();
        callback = in.readString();
        love = in.readInt();
        comment = in.readInt();
    }

    /**
     * Array slots start out null; createFromParcel always builds a fresh instance from the parcel.
     */
    public static final Creator<SharpPhotoInfo> CREATOR = new Creator<SharpPhotoInfo>() {

        @Override
        public SharpPhotoInfo[] newArray(int size) {
            return new SharpPhotoInfo[size];
        }

        @Override
        public SharpPhotoInfo createFromParcel(Parcel source) {
            return new SharpPhotoInfo(source);
        }
    };

    /**
     * Leaves out thumbnail, imgName, the four counts after loveCount, createTime, girlName,
     * shareContent, love and comment.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ").append("imgId").append(" = ").append(imgId).append(", ");
        sb.append("imgUrl").append(" = ").append(imgUrl).append(", ");
        sb.append("hasLoved").append(" = ").append(hasLoved).append(", ");
        sb.append("loveAction").append(" = ").append(loveAction).append(", ");
        sb.append("loveCount").append(" = ").append(loveCount).append(", ");
        sb.append("mid").append(" = ").append(mid).append(", ");
        sb.append("id").append(" = ").append(id).append(", ");
        sb.append("anchorId").append(" = ").append(anchorid).append(", ");
        sb.append("typeId").append(" = ").append(typeid).append(", ");
        sb.append("callback").append(" = ").append(callback).append(" ]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special such as a file descriptor is written.
        return 0;
    }

    /**
     * This order defines the parcel layout: imgId first, then the fields as declared, ending with
     * love and comment.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgId);
        dest.writeString(thumbnail);
        dest.writeString(imgUrl);
        dest.writeString(imgName);
        dest.writeInt(hasLoved ? 1 : 0);
        dest.writeString(loveAction);
        dest.writeInt(loveCount);
        dest.writeInt(shareCount);
        dest.writeInt(clickCount);
        dest.writeInt(downloadCount);
        dest.writeInt(commentCount);
        dest.writeString(createTime);
        dest.writeString(girlName);
        dest.writeString(shareContent);
        dest.writeString(mid);
        dest.writeString(id);
        dest.writeString(anchorid);
        dest.writeInt(typeid);
        dest.writeString(callback);
        dest.writeInt(love);
        dest.writeInt(comment);
    }
}
