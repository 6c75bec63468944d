/*
 * Mutable holder of album selection state, with currentIndex starting at -1 and two type
 * constants.
 */
package com.obmevel.camera.main.camera.album.data;

import java.util.List;

/**
 * 相册选中状态
 *
 */
public class AlbumSelection {

    public static int TYPE_PHOTO = 1;
    public static int TYPE_VIDEO = 2;

    public int currentIndex = -1;
    public List<AlbumItem> albums;
    public List<PhotoItem> photos;
    public boolean checked;
    public int position;
}
