package com.obmevel.camera.setting.photopick;

import java.io.Serializable;

/**
 * One gallery bucket (folder): its name, id, picture count and cover picture.
 */
public class AlbumInfo implements Serializable {
    public String folder;
    public String bucketId;
    public int count;
    public String image;
    public int imageId;

    @Override
    public String toString() {
        return "AlbumInfo{folder=" + folder + ", bucketId=" + bucketId + ", count=" + count
                + ", image=" + image + ", imageId=" + imageId + "}";
    }
}
