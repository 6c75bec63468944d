/*
 * ObjectBox cursor that writes UserInfo entities into the native store, created through the
 * Factory that UserInfo_ returns as its cursor factory. Property ids are read once from UserInfo_
 * into static fields. The put method splits an entity's fields over two native collect calls on
 * the same cursor handle, and the second call returns the id the store assigns.
 */
package com.obmevel.camera.userinfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class UserInfoCursor extends Cursor {
    private static final UserInfo_.IdGetter idGetter = UserInfo_.__ID_GETTER;

    /**
     * These ids come from the UserInfo_ descriptors, so changing an id there changes what is
     * written here.
     */
    private final static int uidPropertyId = UserInfo_.uid.id;
    private final static int nickNamePropertyId = UserInfo_.nickName.id;
    private final static int signPropertyId = UserInfo_.sign.id;
    private final static int sexPropertyId = UserInfo_.sex.id;
    private final static int avatarUrlPropertyId = UserInfo_.avatarUrl.id;
    private final static int hdAvatarUrlPropertyId = UserInfo_.hdAvatarUrl.id;
    private final static int birthdayPropertyId = UserInfo_.birthday.id;


    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    /**
     * Builds a cursor for a given transaction and native handle; UserInfo_ exposes it as
     * __CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The untyped overrides cast to UserInfo, so passing any other type throws ClassCastException.
     */
    @Override
    public long put(Object object) {
        return put((UserInfo) object);
    }

    @Override
    public long getId(Object object) {
        return getId((UserInfo) object);
    }

    public final long getId(UserInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * A null string is passed with property id 0, which the collect call treats as an absent field
     * instead of writing a value.
     */
    public final long put(UserInfo entity) {
        String nickName = entity.nickName;
        int __id2 = nickName != null ? nickNamePropertyId : 0;
        String sign = entity.sign;
        int __id3 = sign != null ? signPropertyId : 0;
        String avatarUrl = entity.avatarUrl;
        int __id6 = avatarUrl != null ? avatarUrlPropertyId : 0;
        String hdAvatarUrl = entity.hdAvatarUrl;
        int __id7 = hdAvatarUrl != null ? hdAvatarUrlPropertyId : 0;
        // The first call carries flag 1, which marks it as the opening part of a multi-call put,
        // with the four strings nickName, sign, avatarUrl and hdAvatarUrl; it must run before the
        // completing call.
        collect400000(this.cursor, 0, 1, __id2, nickName, __id3, sign,
                __id6, avatarUrl, __id7, hdAvatarUrl);
        String birthday = entity.birthday;
        int __id8 = birthday != null ? birthdayPropertyId : 0;
        // The completing call carries flag 2 and passes the entity's id, birthday, uid as a long
        // and sex as an int, with unused slots zeroed; an id of 0 asks the store to assign a new
        // one.
        long __assignedId = collect313311(this.cursor, entity.id, 2, __id8, birthday, 0, null, 0, null, 0, null, uidPropertyId, entity.uid, sexPropertyId, entity.sex, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back onto the entity means a later put of the same object updates that
        // row instead of inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }
}
