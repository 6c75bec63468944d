/*
 * Describes the LocalVideo entity to ObjectBox: its property metadata, id property, names, numeric
 * entity id, cursor factory and id getter. LocalVideoCursor reads its column ids from these
 * Property constants when writing. The three RelationInfo constants tie each to-one field to the
 * long property that holds its target id. The Property constants can also serve in queries.
 */
package com.obmevel.camera.opt;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "LocalVideo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LocalVideo_ implements EntityInfo<LocalVideo> {

    public static final Class<LocalVideo> __ENTITY_CLASS = LocalVideo.class;

    /**
     * One shared, stateless factory; the store calls it whenever it needs a LocalVideoCursor for a
     * native cursor.
     */
    public static final io.objectbox.internal.CursorFactory<LocalVideo> __CURSOR_FACTORY = new LocalVideoCursor.Factory();

    @Internal
    static final LocalVideoIdGetter __ID_GETTER = new LocalVideoIdGetter();

    /**
     * The arguments are ordinal, property id, type and name; the trailing true and "id" mark this
     * as the id property with its DB name. Ordinals run from 0 to 14 in declaration order, while
     * the ids do not; resId, for instance, is ordinal 3 and id 2.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property videoLocalDraftId = new Property(1, 15, long.class, "videoLocalDraftId");

    public final static Property version = new Property(2, 16, String.class, "version");

    public final static Property resId = new Property(3, 2, long.class, "resId");

    public final static Property stage = new Property(4, 3, int.class, "stage");

    public final static Property status = new Property(5, 4, int.class, "status");

    public final static Property ref = new Property(6, 11, int.class, "ref");

    public final static Property from = new Property(7, 14, int.class, "from");

    public final static Property timestamp = new Property(8, 5, long.class, "timestamp");

    public final static Property modify = new Property(9, 6, long.class, "modify");

    public final static Property draftDir = new Property(10, 13, String.class, "draftDir");

    public final static Property owner = new Property(11, 12, String.class, "owner");

    public final static Property recordId = new Property(12, 7, long.class, "recordId");

    public final static Property editId = new Property(13, 8, long.class, "editId");

    public final static Property exposeId = new Property(14, 9, long.class, "exposeId");

    /**
     * Each entry's position in this array equals its ordinal, from id at 0 to exposeId at 14, so a
     * new property must keep the two in step.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            videoLocalDraftId,
            version,
            resId,
            stage,
            status,
            ref,
            from,
            timestamp,
            modify,
            draftDir,
            owner,
            recordId,
            editId,
            exposeId
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * This must be declared before the relation constants because static fields initialize in
     * textual order. The RelationInfo constructors below read __INSTANCE and would otherwise
     * receive null.
     */
    public final static LocalVideo_ __INSTANCE = new LocalVideo_();

    /**
     * The getter lets the relation machinery reach the ToOne field without reflection; the
     * matching id property above is passed as the target id property.
     */
    public final static RelationInfo<RecordPrivate> record = new RelationInfo<>(__INSTANCE, RecordPrivate_.__INSTANCE, recordId, new io.objectbox.internal.ToOneGetter<LocalVideo>() { public ToOne<RecordPrivate> getToOne(LocalVideo entity) { return entity.record; } });

    /**
     * Same pattern as record, with EditPrivate_ as the target entity and editId holding the target
     * id.
     */
    public final static RelationInfo<EditPrivate> edit = new RelationInfo<>(__INSTANCE, EditPrivate_.__INSTANCE, editId, new io.objectbox.internal.ToOneGetter<LocalVideo>() { public ToOne<EditPrivate> getToOne(LocalVideo entity) { return entity.edit; } });

    /**
     * Same pattern again, with ExposePrivate_ as the target entity and exposeId holding the target
     * id.
     */
    public final static RelationInfo<ExposePrivate> expose = new RelationInfo<>(__INSTANCE, ExposePrivate_.__INSTANCE, exposeId, new io.objectbox.internal.ToOneGetter<LocalVideo>() { public ToOne<ExposePrivate> getToOne(LocalVideo entity) { return entity.expose; } });

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<LocalVideo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Both the entity name and the DB name return __DB_NAME, whose value equals __ENTITY_NAME.
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<LocalVideo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<LocalVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "LocalVideo";
    public final static int __ENTITY_ID = 3;
    public final static String __ENTITY_NAME = "LocalVideo";

    /**
     * Plain field access, with no reflection; LocalVideoCursor uses it through its idGetter.
     */
    @Internal
    static final class LocalVideoIdGetter implements io.objectbox.internal.IdGetter<LocalVideo> {
        @Override
        public long getId(LocalVideo object) {
            return object.id;
        }
    }
}
