/*
 * Saves FilterConfigEntity objects through an ObjectBox cursor and returns their ids. The Factory
 * creates one cursor for each transaction handle. put first stores an album that has no id yet,
 * then sends every field in one native collect call, writes the returned id into the entity and
 * links the entity to the store. The property ids come from FilterConfigEntity_, so the two
 * classes must agree on the schema.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class FilterConfigEntityCursor extends Cursor<FilterConfigEntity> {
    private static final FilterConfigEntity_.FilterConfigEntityIdGetter idGetter = FilterConfigEntity_.__ID_GETTER;
    private static final int beautyPropertyId = FilterConfigEntity_.beauty.id;
    private static final int filterPropertyId = FilterConfigEntity_.filter.id;
    private static final int shadowValuePropertyId = FilterConfigEntity_.shadowValue.id;
    private static final int filterIdPropertyId = FilterConfigEntity_.filterId.id;
    private static final int openShadowPropertyId = FilterConfigEntity_.openShadow.id;
    private static final int albumIdPropertyId = FilterConfigEntity_.albumId.id;

    public FilterConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FilterConfigEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FilterConfigEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(FilterConfigEntity entity) {
        long pk;
        ToOne<AlbumEntity> album = entity.album;
        // An album target that is not yet stored is put first through an AlbumEntity cursor, so it
        // has an id before albumId is written. The cursor is closed even if that put throws.
        if (album != null && album.internalRequiresPutTarget()) {
            Cursor<AlbumEntity> targetCursor = getRelationTargetCursor(AlbumEntity.class);
            try {
                album.internalPutTarget(targetCursor);
            }
            finally {
                targetCursor.close();
            }
        }
        String filter = entity.getFilter();
        // A null string is paired with property id 0, which leaves the slot unused instead of
        // writing the field.
        int filterOffset = filter != null?filterPropertyId:0;
        String filterId = entity.getFilterId();
        int filterIdOffset = filterId != null?filterIdPropertyId:0;
        long id = entity.getId();
        // Flag 3 both opens and completes the put, so this one call carries every field. filter
        // and filterId go in string slots, albumId, beauty and shadowValue in long slots, and
        // openShadow in the first int slot. An id of 0 makes the store assign a new id, which is
        // returned as pk.
        pk = collect313311(cursor, id, 3, filterOffset, filter, filterIdOffset, filterId, 0, null, 0, null, albumIdPropertyId, entity.album.getTargetId(), beautyPropertyId, entity.getBeauty(), shadowValuePropertyId, entity.getShadowValue(), openShadowPropertyId, entity.getOpenShadow(), 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(pk);
        this.attachBoxStore(entity);
        return pk;
    }

    private void attachBoxStore(FilterConfigEntity filterConfigEntity) {
        filterConfigEntity.__boxStore = this.boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<FilterConfigEntity> {
        @Override
        public Cursor<FilterConfigEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FilterConfigEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
