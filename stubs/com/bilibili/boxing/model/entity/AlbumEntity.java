// Stand-in for Bilibili Boxing's model.entity.AlbumEntity: one bucket of the device's media.
package com.bilibili.boxing.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {
    public static final String DEFAULT_NAME = "";

    public int mCount;
    public boolean mIsSelected;
    public String mBucketId;
    public String mBucketName;
    public List<BaseMedia> mImageList;

    public AlbumEntity() {
        mCount = 0;
        mImageList = new ArrayList<>();
        mIsSelected = false;
    }

    public static AlbumEntity createDefaultAlbum() {
        AlbumEntity result = new AlbumEntity();
        result.mBucketId = DEFAULT_NAME;
        result.mIsSelected = true;
        return result;
    }

    public boolean hasImages() {
        return mImageList != null && mImageList.size() > 0;
    }
}
