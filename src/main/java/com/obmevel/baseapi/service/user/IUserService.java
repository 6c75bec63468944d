package com.obmevel.baseapi.service.user;

import android.support.annotation.Nullable;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;

import io.reactivex.w;

import java.io.File;

/**
 * User service contract on top of the service lifecycle.
 */
public interface IUserService extends ServiceLifecycle {
    /**
     * May return null, so callers must check before using the current user.
     */
    @Nullable
    UserInfo2 getCurrentUser();

    /**
     * 拉取用户信息
     */
    w<UserInfo2> getUserInfo(long uid);

    void subscribe6(long sourceUid,PlatformData platformData);

    /**
     * Returns a single-value reactive type carrying the updated user info.
     */
    w<UserInfo2> uploadAvatar(final UserInfo2 userInfo, File userAvatarFile);

}
