package com.obmevel.camera.userinfo;

import com.obmevel.baseapi.service.user.IUserInfo;
import com.obmevel.basesdk.data.CacheEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A user's profile as the user server returns it (JSON fields of the same names) and as the store keeps it:
 * uid, nickname, signature, sex (1 male), avatar URLs and birthday. id is the store's key.
 */
@Entity
public class UserInfo implements IUserInfo, CacheEntity {
    /**
     * Store-assigned key, separate from uid; cache lookups go by uid through getCacheKey.
     */
    @Id
    public long id;
    public long uid;
    public String nickName;
    public String sign;
    /**
     * 1 is male; no other value is interpreted here.
     */
    public int sex;
    public String avatarUrl;
    public String hdAvatarUrl;
    public String birthday;

    /** Cached under the user's uid (the current user is looked up by the login uid). */
    @Override
    public String getCacheKey() {
        // The decimal text of uid; for example, uid 10086 gives the key "10086".
        return String.valueOf(uid);
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }
}
