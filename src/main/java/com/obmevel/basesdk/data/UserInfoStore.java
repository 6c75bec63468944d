package com.obmevel.basesdk.data;

import com.obmevel.baseapi.service.user.IUserInfo;

/**
 * Keeps users' info the server answered: in the entity cache (and its box when saveToBox), keyed
 * by the info's cache key.
 */
public class UserInfoStore {

    private static final UserInfoStore INSTANCE = new UserInfoStore();

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void saveUserInfo(IUserInfo info, boolean saveToBox) {
        // Info that is not a CacheEntity is dropped without notice; null also fails instanceof and
        // is ignored.
        if (info instanceof CacheEntity) {
            DataCacheManager.getInstance().put((CacheEntity) info, saveToBox);
        }
    }
}
