/*
 * User service contract: a current user that may be null, lookups and avatar uploads that emit
 * IUserInfo through RxJava Observables, and a login-success hook that takes a source uid and
 * PlatformData.
 */
package com.obmevel.baseapi.service.user;

import androidx.annotation.Nullable;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;

import io.reactivex.Observable;

import java.io.File;

public interface IUserService extends ServiceLifecycle {
    @Nullable
    IUserInfo getCurrentUser();

    /**
     * 拉取用户信息
     */
    Observable<IUserInfo> getUserInfo(long uid);

    void onLoginSuccess(long sourceUid,PlatformData platformData);

    Observable<IUserInfo> uploadAvatar(final IUserInfo userInfo, File userAvatarFile);

}
