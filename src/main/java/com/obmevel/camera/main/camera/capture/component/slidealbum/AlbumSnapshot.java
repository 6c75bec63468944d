/*
 * Carries eight AlbumEntity values as plain public fields: copyFrom reads them through the
 * entity's getters, and applyTo writes the same pairs back through the matching setters, so a
 * snapshot edited in between changes only those values on the entity.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.camera.entity.AlbumEntity;

/**
 * Snapshot of some fields of an {@link AlbumEntity}.
 */
public class AlbumSnapshot {
    public long albumId;

    public String name;

    public String coverPath;

    public String thumbnailPath;

    public int sortIndex = 1;

    public int albumType = 1;

    public int photoCount = 0;

    public int visibility = 0;

    public void copyFrom(AlbumEntity album) {
        name = album.getHdid();
        albumId = album.getAlbumId();
        coverPath = album.getAlbumName();
        thumbnailPath = album.getCycle();
        sortIndex = album.getDayOfMonth();
        albumType = album.getDayOfWeek();
        photoCount = album.getHour();
        visibility = album.getMinute();
    }

    /**
     * Modifies and returns the passed entity itself, so the call can be nested inside an update
     * call.
     */
    public AlbumEntity applyTo(AlbumEntity album) {
        album.setHdid(name);
        album.setAlbumId(albumId);
        album.setAlbumName(coverPath);
        album.setCycle(thumbnailPath);
        album.setDayOfMonth(sortIndex);
        album.setDayOfWeek(albumType);
        album.setHour(photoCount);
        album.setMinute(visibility);
        return album;
    }
}
