/*
 * Holds one album's data for JSON exchange with Flutter: copyFromAlbumEntity builds it for export,
 * and importAlbum reads uuid, name and albumCropRect from parsed JSON.
 */
package com.yy.flutter.plugins.cloud;

import com.obmevel.camera.entity.AlbumEntity;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class YoYICloudAlbumData {
    public String uuid;
    public long createTime;
    public long updateTime;
    public String name;
    public int    albumCropRect;
    /**
     * UUIDs of the album's photos, appended by collectAllData.
     */
    public List<String> photos = new ArrayList<>();

    public static YoYICloudAlbumData copyFromAlbumEntity(AlbumEntity albumEntity) {
        YoYICloudAlbumData albumData = new YoYICloudAlbumData();
        albumData.uuid = albumEntity.getUUID();
        // Both times are always exported as 0.
        albumData.createTime = 0;
        albumData.updateTime = 0;
        albumData.name = albumEntity.getName();
        albumData.albumCropRect = albumEntity.getAspectRatio() == 2 ? 0 : 1;

        return albumData;
    }


}
