/*
 * Writes ExpressFavoritesEntity objects to ObjectBox; there are no relations, so put only streams
 * values in three ordered native calls. The first two calls carry four strings each. The last adds
 * two more strings plus the numbers, completes the record and returns its id, which is then
 * written back onto the entity.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for ExpressFavoritesEntity, see {@link ExpressFavoritesEntityCursor.Factory}.
 */
public final class ExpressFavoritesEntityCursor extends Cursor<ExpressFavoritesEntity> {

    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<ExpressFavoritesEntity> {
        @Override
        public Cursor<ExpressFavoritesEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ExpressFavoritesEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final ExpressFavoritesEntity_.ExpressFavoritesEntityIdGetter idGetter = ExpressFavoritesEntity_.__ID_GETTER;

    /**
     * Property ids read from ExpressFavoritesEntity_; put passes each one beside its value.
     */
    private static final int __ID_uid = ExpressFavoritesEntity_.uid.id;
    private static final int __ID_expressId = ExpressFavoritesEntity_.expressId.id;
    private static final int __ID_operationType = ExpressFavoritesEntity_.operationType.id;
    private static final int __ID_name = ExpressFavoritesEntity_.name.id;
    private static final int __ID_md5 = ExpressFavoritesEntity_.md5.id;
    private static final int __ID_thumb = ExpressFavoritesEntity_.thumb.id;
    private static final int __ID_tip = ExpressFavoritesEntity_.tip.id;
    private static final int __ID_url = ExpressFavoritesEntity_.url.id;
    private static final int __ID_resourceType = ExpressFavoritesEntity_.resourceType.id;
    private static final int __ID_topicName = ExpressFavoritesEntity_.topicName.id;
    private static final int __ID_recommendPic = ExpressFavoritesEntity_.recommendPic.id;
    private static final int __ID_expandJson = ExpressFavoritesEntity_.expandJson.id;
    private static final int __ID_useTime = ExpressFavoritesEntity_.useTime.id;
    private static final int __ID_favoritesFrom = ExpressFavoritesEntity_.favoritesFrom.id;

    public ExpressFavoritesEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExpressFavoritesEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExpressFavoritesEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * 没有引用对象保存
     */
    @Override
    public final long put(ExpressFavoritesEntity entity) {
        String operationType = entity.getOperationType();
        // Null strings use slot id 0 and are skipped, so a null thumb, for example, is not
        // written.
        int __id4 = operationType != null ? __ID_operationType : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String md5 = entity.getMd5();
        int __id6 = md5 != null ? __ID_md5 : 0;
        String thumb = entity.getThumb();
        int __id7 = thumb != null ? __ID_thumb : 0;

        // Flag 1 opens the record, with key 0 because only the completing call passes the entity
        // id.
        collect400000(this.cursor, 0, 1, __id4, operationType, __id5, name, __id6, md5, __id7, thumb);

        String tip = entity.getTip();
        int __id8 = tip != null ? __ID_tip : 0;
        String url = entity.getUrl();
        int __id9 = url != null ? __ID_url : 0;
        String resourceType = entity.getResourceType();
        int __id10 = resourceType != null ? __ID_resourceType : 0;
        String topicName = entity.getTopicName();
        int __id11 = topicName != null ? __ID_topicName : 0;

        // Flag 0 adds the next four strings to the open record.
        collect400000(this.cursor, 0, 0, __id8, tip, __id9, url, __id10, resourceType, __id11, topicName);

        String recommendPic = entity.getRecommendPic();
        int __id12 = recommendPic != null ? __ID_recommendPic : 0;
        String expandJson = entity.getExpandJson();
        int __id13 = expandJson != null ? __ID_expandJson : 0;



        // Flag 2 completes the record under entity.getId(), where 0 gets a new id. The long slots
        // hold uid, useTime and the int expressId, favoritesFrom uses the first int slot, and the
        // byte, float and double slots stay empty.
        long __id = collect313311(this.cursor, entity.getId(), 2, __id12, recommendPic, __id13, expandJson, 0, null, 0, null, __ID_uid, entity.getUid(), __ID_useTime, entity.getUseTime(), __ID_expressId, entity.getExpressId(), __ID_favoritesFrom, entity.getFavoritesFrom(), 0, 0, 0, 0, 0, 0, 0, 0);

        // Writes the assigned id back, so putting the same object again updates its record instead
        // of adding a new one.
        entity.setId(__id);
        return __id;
    }
}
