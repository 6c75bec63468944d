/*
 * Plain mutable holder for one album tile: viewType (101 unless set, and 100 makes the grid
 * adapter inflate its add tile), the cover photo, album fields and an alarm snapshot.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;

public class AlbumItem {

    public AlbumItem(){}
    public AlbumItem(int viewType){
        this.viewType = viewType;
    }
    public int viewType = 101;
    public PhotoEntity photo;
    public long albumId;
    public String albumName;
    public int photoCount;
    public boolean isDefault;
    public long updatedAt;
    public AlbumEntity album;
    public AlbumSnapshot alarm;

}
