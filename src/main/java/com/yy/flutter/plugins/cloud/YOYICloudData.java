/*
 * Bundles the album and photo lists that replyAllData turns into one Gson JSON reply.
 */
package com.yy.flutter.plugins.cloud;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class YOYICloudData {
    public List<YoYICloudAlbumData> albums;
    public List<YOYICloudPhotoData> photos;

}
