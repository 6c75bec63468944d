// Stand-in for Bilibili Boxing's model.entity.impl.ImageMedia: an image with its selected flag.
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    private static final long MAX_GIF_SIZE = 1024 * 1024L;
    private boolean mIsSelected;
    private String mMimeType;

    public ImageMedia(String id, String path) {
        super(id, path);
    }

    public ImageMedia(String id, String path, String size, String mimeType) {
        super(id, path);
        mSize = size;
        mMimeType = mimeType;
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mIsSelected = in.readByte() != 0;
        mMimeType = in.readString();
    }

    @Override public TYPE getType() { return TYPE.IMAGE; }
    public boolean isSelected() { return mIsSelected; }
    public void setSelected(boolean selected) { mIsSelected = selected; }
    public String getMimeType() { return mMimeType; }
    public boolean isGif() { return "image/gif".equals(mMimeType); }
    public boolean isGifOverSize() { return isGif() && getSize() > MAX_GIF_SIZE; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageMedia)) return false;
        ImageMedia other = (ImageMedia) o;
        return mPath != null && mPath.equals(other.mPath);
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeString(mMimeType);
    }

    public static final Parcelable.Creator<ImageMedia> CREATOR = new Parcelable.Creator<ImageMedia>() {
        @Override public ImageMedia createFromParcel(Parcel source) { return new ImageMedia(source); }
        @Override public ImageMedia[] newArray(int size) { return new ImageMedia[size]; }
    };
}
