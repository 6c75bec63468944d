/*
 * Stores VideoEntity objects through an ObjectBox cursor and returns their ids. put saves an album
 * target that has no id yet, then writes the fields in two native collect calls; the second call
 * completes the put and returns the id. It then sets that id on the entity, links the entity to
 * the store and applies pending changes in its imageInfo list of PhotoEntity objects. The Factory
 * creates one cursor for each transaction handle.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class VideoEntityCursor extends Cursor<VideoEntity> {
    private static final VideoEntity_.IdGetter idGetter = VideoEntity_.__ID_GETTER;
    private static final int uidPropertyId = VideoEntity_.uid.id;
    private static final int resIdPropertyId = VideoEntity_.resId.id;
    private static final int namePropertyId = VideoEntity_.name.id;
    private static final int heightPropertyId = VideoEntity_.height.id;
    private static final int widthPropertyId = VideoEntity_.width.id;
    private static final int fileSizePropertyId = VideoEntity_.fileSize.id;
    private static final int filePathPropertyId = VideoEntity_.filePath.id;
    private static final int modifyTimestampPropertyId = VideoEntity_.modifyTimestamp.id;
    private static final int durationPropertyId = VideoEntity_.duration.id;
    private static final int coverPathPropertyId = VideoEntity_.coverPath.id;
    private static final int albumIdPropertyId = VideoEntity_.albumId.id;

    public VideoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoEntity loc) {
        return idGetter.getId(loc);
    }

    @Override
    public final long put(VideoEntity loc) {
        long pk;
        ToOne<AlbumEntity> album = loc.album;
        // An unstored album target is put first, so its id exists before albumId is written. The
        // finally block closes the AlbumEntity cursor whether or not that put succeeds.
        if(album != null && album.internalRequiresPutTarget()) {
            Cursor targetCursor = this.getRelationTargetCursor(AlbumEntity.class);

            try {
                album.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = loc.getName();
        // A null string gets id 0 and is not written.
        int nameOffset = name != null?namePropertyId:0;
        String filePath = loc.getFilePath();
        int filePathOffset = filePath != null?filePathPropertyId:0;
        String coverPath = loc.getCoverPath();
        int coverPathOffset = coverPath != null?coverPathPropertyId:0;
        // Flag 1 opens the put, and key 0 is ignored because only the completing call uses it.
        // name, filePath and coverPath fill the string slots, uid, resId and fileSize the long
        // slots, and height and width two int slots.
        this.collect313311(this.cursor, 0L, 1, nameOffset, name, filePathOffset, filePath, coverPathOffset, coverPath, 0, null, uidPropertyId, loc.getUid(), resIdPropertyId, loc.getResId(), fileSizePropertyId, loc.getFileSize(), heightPropertyId, loc.getHeight(), widthPropertyId, loc.getWidth(), 0, 0, 0, 0.0F, 0, 0.0);
        // Flag 2 completes the put with the entity's id, and an id of 0 makes the store assign a
        // new one. modifyTimestamp, duration and the album's target id fill the three long slots.
        pk = this.collect313311(this.cursor, loc.getId(), 2, 0, null, 0, null, 0, null, 0, null, modifyTimestampPropertyId, loc.getModifyTimestamp(), durationPropertyId, loc.getDuration(), albumIdPropertyId, loc.album.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        loc.setId(pk);
        this.attachBoxStore(loc);
        // Runs only after setId, because the to-many entries for imageInfo refer to this video's
        // stored id.
        this.checkApplyToManyToDb(loc.imageInfo, PhotoEntity.class);
        return pk;
    }

    private void attachBoxStore(VideoEntity loc) {
        loc.__boxStore = this.boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<VideoEntity> {
        @Override
        public Cursor<VideoEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
