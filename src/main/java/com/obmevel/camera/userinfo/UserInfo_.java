/*
 * ObjectBox entity metadata for UserInfo: its names, entity id 5, the eight Property descriptors,
 * the id getter and the cursor factory. UserInfoCursor reads its property ids and its id getter
 * from these constants. Each interface getter returns one of the same static constants or
 * literals, so the store always sees one fixed description of the entity.
 */
package com.obmevel.camera.userinfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class UserInfo_ implements EntityInfo<UserInfo> {
    public final static String __DB_NAME = "UserInfo";
    /**
     * Entity id 5 is repeated as a literal in getEntityId, so both must change together.
     */
    public final static int __ENTITY_ID = 5;
    public final static String __ENTITY_NAME = "UserInfo";
    public final static Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    public final static io.objectbox.internal.CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo entity) {
            return entity.id;
        }
    }

    /**
     * The arguments are ordinal, property id, type and name. The true flag marks id as the primary
     * key, and the id 38 given for uid is the value UserInfoCursor sends through uidPropertyId.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property uid = new Property(1, 38, long.class, "uid");
    public final static Property nickName = new Property(2, 4, String.class, "nickName");
    public final static Property sign = new Property(3, 39, String.class, "sign");
    public final static Property sex = new Property(4, 40, int.class, "sex");
    public final static Property avatarUrl = new Property(5, 41, String.class, "avatarUrl");
    public final static Property hdAvatarUrl = new Property(6, 42, String.class, "hdAvatarUrl");
    public final static Property birthday = new Property(7, 14, String.class, "birthday");

    /**
     * Listed in ordinal order, so each property's index in this array equals its first constructor
     * argument, from 0 for id to 7 for birthday.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            nickName,
            sign,
            sex,
            avatarUrl,
            hdAvatarUrl,
            birthday
    };

    public final static Property __ID_PROPERTY = id;
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    @Internal
    final static IdGetter __ID_GETTER = new IdGetter();

    /**
     * Returns the same literal as __DB_NAME, so renaming the entity means changing both, along
     * with getEntityName.
     */
    @Override
    public String getDbName() {
        return "UserInfo";
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
