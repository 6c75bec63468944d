/*
 * Writes an EffectItem into the ObjectBox store. There are fifteen string fields and two int
 * fields, so putEntity sends them across four collect calls. The first three calls carry four
 * strings each, and a closing call carries the last three strings and both ints and returns the
 * stored id. No relation or store step follows, since EffectItem has neither.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("all")
public final class EffectItemCursor extends Cursor {
    @Internal
    static final class Factory implements CursorFactory<EffectItem> {
        @Override
        public Cursor<EffectItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EffectItemCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final EffectItem_.EntityIdGetter idGetter = EffectItem_.__ID_GETTER;

    /**
     * Property ids copied once from EffectItem_, so a put does not look them up each time.
     */
    private final static int __ID_operationType = EffectItem_.operationType.id;
    private final static int __ID_extend = EffectItem_.extend.id;
    private final static int __ID_name = EffectItem_.name.id;
    private final static int __ID_md5 = EffectItem_.md5.id;
    private final static int __ID_thumb = EffectItem_.thumb.id;
    private final static int __ID_tip = EffectItem_.tip.id;
    private final static int __ID_url = EffectItem_.url.id;
    private final static int __ID_dynamicThumb = EffectItem_.dynamicThumb.id;
    private final static int __ID_expandJson = EffectItem_.expandJson.id;
    private final static int __ID_resourceType = EffectItem_.resourceType.id;
    private final static int __ID_topicName = EffectItem_.topicName.id;
    private final static int __ID_materialLevel = EffectItem_.materialLevel.id;
    private final static int __ID_recommendPic = EffectItem_.recommendPic.id;
    private final static int __ID_frontUrl = EffectItem_.frontUrl.id;
    private final static int __ID_backUrl = EffectItem_.backUrl.id;
    private final static int __ID_id = EffectItem_.id.id;
    private final static int __ID_localType = EffectItem_.localType.id;

    // Untyped entry points of the base cursor, forwarding to the typed methods below
    @Override
    public long put(Object o) {
        return putEntity((EffectItem) o);
    }

    @Override
    public long getId(Object o) {
        return getEntityId((EffectItem) o);
    }

    public EffectItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EffectItem_.__INSTANCE, boxStore);
    }

    public final long getEntityId(EffectItem entity) {
        return idGetter.getId(entity);
    }

    public final long putEntity(EffectItem entity) {
        // A null string gets slot id 0 and is skipped: with md5 null, __id4 is 0 and no md5 value
        // is written.
        int __id1 = entity.operationType != null ? __ID_operationType : 0;
        int __id2 = entity.extend != null ? __ID_extend : 0;
        int __id3 = entity.name != null ? __ID_name : 0;
        int __id4 = entity.md5 != null ? __ID_md5 : 0;
        // Flag 1 starts a multi-call put that stays open until the call with flag 2.
        collect400000(cursor, 0, 1, __id1, entity.operationType, __id2, entity.extend, __id3,
                entity.name, __id4, entity.md5);
        int __id5 = entity.thumb != null ? __ID_thumb : 0;
        int __id6 = entity.tip != null ? __ID_tip : 0;
        int __id7 = entity.url != null ? __ID_url : 0;
        int __id8 = entity.dynamicThumb != null ? __ID_dynamicThumb : 0;
        // Flag 0 adds to the open put without starting or ending it.
        collect400000(cursor, 0, 0, __id5, entity.thumb, __id6, entity.tip, __id7, entity.url,
                __id8, entity.dynamicThumb);
        int __id9 = entity.expandJson != null ? __ID_expandJson : 0;
        int __id10 = entity.resourceType != null ? __ID_resourceType : 0;
        int __id11 = entity.topicName != null ? __ID_topicName : 0;
        int __id12 = entity.materialLevel != null ? __ID_materialLevel : 0;
        collect400000(cursor, 0, 0, __id9, entity.expandJson, __id10, entity.resourceType, __id11,
                entity.topicName, __id12, entity.materialLevel);
        int __id13 = entity.recommendPic != null ? __ID_recommendPic : 0;
        int __id14 = entity.frontUrl != null ? __ID_frontUrl : 0;
        int __id15 = entity.backUrl != null ? __ID_backUrl : 0;

        // Flag 2 completes the put. The three remaining strings fill the string slots, and id and
        // localType travel in two of the long slots. The byte-array slot and the rest pass id 0
        // and are skipped. The returned id is written to entityId, and an entityId of 0 gets a new
        // one.
        return entity.entityId = collect313311(
                cursor, entity.entityId, 2,
                __id13, entity.recommendPic, __id14, entity.frontUrl, __id15, entity.backUrl,
                0, null, __ID_id, entity.id, __ID_localType, entity.localType, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
    }
}
