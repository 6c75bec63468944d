/*
 * Writes AlbumEntity objects into ObjectBox through a native cursor that the nested factory
 * creates for each transaction. put saves a pending filterConfig target first, then streams the
 * fields in four collect calls that must run in order: the first opens the record, the middle two
 * add values, and the last passes the entity id and completes the record. The returned id is set
 * on the entity before photoList and videoList are applied, since those links need the parent's
 * id.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for AlbumEntity, see {@link AlbumEntityCursor.Factory}.
 */
public final class AlbumEntityCursor extends Cursor<AlbumEntity> {
    /**
     * Converts the ListStringJsonObj held in linesMatrix to the String value that the linesMatrix
     * property stores.
     */
    private final ObjectboxListStringConverter linesMatrixConverter = new ObjectboxListStringConverter();

    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<AlbumEntity> {
        @Override
        public Cursor<AlbumEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlbumEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final AlbumEntity_.AlbumEntityIdGetter idGetter = AlbumEntity_.__ID_GETTER;

    /**
     * Property ids cached from AlbumEntity_; put pairs each one with its value, and a slot id of 0
     * makes the native side ignore that slot.
     */
    private static final int __ID_uid = AlbumEntity_.uid.id;
    private static final int __ID_type = AlbumEntity_.type.id;
    private static final int __ID_contentType = AlbumEntity_.contentType.id;
    private static final int __ID_cameraType = AlbumEntity_.cameraType.id;
    private static final int __ID_name = AlbumEntity_.name.id;
    private static final int __ID_aspectRatio = AlbumEntity_.aspectRatio.id;
    private static final int __ID_linesMatrix = AlbumEntity_.linesMatrix.id;
    private static final int __ID_orderList = AlbumEntity_.orderList.id;
    private static final int __ID_shadowId = AlbumEntity_.shadowId.id;
    private static final int __ID_speedIndex = AlbumEntity_.speedIndex.id;
    private static final int __ID_hdid = AlbumEntity_.hdid.id;
    private static final int __ID_albumId = AlbumEntity_.albumId.id;
    private static final int __ID_albumName = AlbumEntity_.albumName.id;
    private static final int __ID_cycle = AlbumEntity_.cycle.id;
    private static final int __ID_dayOfMonth = AlbumEntity_.dayOfMonth.id;
    private static final int __ID_dayOfWeek = AlbumEntity_.dayOfWeek.id;
    private static final int __ID_hour = AlbumEntity_.hour.id;
    private static final int __ID_minute = AlbumEntity_.minute.id;
    private static final int __ID_UUID = AlbumEntity_.UUID.id;
    private static final int __ID_filterConfigId = AlbumEntity_.filterConfigId.id;

    public AlbumEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlbumEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AlbumEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * 保存filterConfig,photoList,videoList引用的实体,生成对应的id值保存
     */
    @Override
    public final long put(AlbumEntity entity) {

        // 保存filterConfig引用的实体
        ToOne<FilterConfigEntity> filterConfig = entity.filterConfig;
        if (filterConfig != null && filterConfig.internalRequiresPutTarget()) {
            // Cursor for FilterConfigEntity in this same transaction, closed in finally even if
            // saving the target throws.
            Cursor<FilterConfigEntity> targetCursor = getRelationTargetCursor(FilterConfigEntity.class);
            try {
                // Saving the target here, before the collect calls, lets getTargetId() further
                // down read the target's id.
                filterConfig.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }


        String name = entity.getName();
        // A null string gets slot id 0 and is not written; for example, a null name sends 0
        // together with null.
        int __id5 = name != null ? __ID_name : 0;
        ListStringJsonObj linesMatrix = entity.getLinesMatrix();
        int __id7 = linesMatrix != null ? __ID_linesMatrix : 0;
        String orderList = entity.getOrderList();
        int __id8 = orderList != null ? __ID_orderList : 0;
        String hdid = entity.getHdid();
        int __id11 = hdid != null ? __ID_hdid : 0;

        // Flag 1 opens the record, and the key stays 0 because only the completing call uses it;
        // the converter runs only for a non-null linesMatrix.
        collect400000(this.cursor, 0, 1, __id5, name, __id7, __id7 != 0 ? linesMatrixConverter.convertToDatabaseValue(linesMatrix) : null, __id8, orderList, __id11, hdid);

        String albumName = entity.getAlbumName();
        int __id13 = albumName != null ? __ID_albumName : 0;
        String cycle = entity.getCycle();
        int __id14 = cycle != null ? __ID_cycle : 0;
        String UUID = entity.getUUID();
        int __id19 = UUID != null ? __ID_UUID : 0;

        // Flag 0 continues the record with three strings, the long slots uid, shadowId and
        // albumId, and the int slots type, contentType and cameraType.
        collect313311(this.cursor, 0, 0, __id13, albumName, __id14, cycle, __id19, UUID, 0, null, __ID_uid, entity.getUid(), __ID_shadowId, entity.getShadowId(), __ID_albumId, entity.getAlbumId(), __ID_type, entity.getType(), __ID_contentType, entity.getContentType(), __ID_cameraType, entity.getCameraType(), 0, 0, 0, 0);


        // aspectRatio and speedIndex are ints carried in long slots next to the filterConfig
        // target id, and the string slots stay empty.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_filterConfigId, entity.filterConfig.getTargetId(), __ID_aspectRatio, entity.getAspectRatio(), __ID_speedIndex, entity.getSpeedIndex(), __ID_dayOfMonth, entity.getDayOfMonth(), __ID_dayOfWeek, entity.getDayOfWeek(), __ID_hour, entity.getHour(), 0, 0, 0, 0);

        // Flag 2 completes the record under entity.getId(); ObjectBox assigns a new id when that
        // value is 0 and returns the id it used.
        long __id = collect004000(this.cursor, entity.getId(), 2, 	__ID_minute, 	entity.getMinute(), 	0, 0, 	0, 0, 	0, 0);


        entity.setId(__id);
        attachStore(entity);

        // 保存photoList引用的实体
        this.checkApplyToManyToDb(entity.photoList,PhotoEntity.class);

        // 保存videoList引用的实体
        this.checkApplyToManyToDb(entity.videoList,VideoEntity.class);
        return __id;
    }

    /**
     * Stores the BoxStore that opened this cursor in the entity's __boxStore field.
     */
    private void attachStore(AlbumEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
