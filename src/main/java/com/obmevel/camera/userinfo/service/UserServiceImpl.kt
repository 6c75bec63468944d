/*
 * Implements the user service on top of UserInfoRespository, running repository calls on the
 * RxJava io scheduler and posting each resulting user info as a UserInfoHolder event on RxBus.
 * Calling start subscribes to PlatformAccountHolder events, so that each Phone-platform account
 * event triggers a getUserInfo query. onLoginSuccess builds a UserInfo from the platform data,
 * sends it to the repository and posts the returned info. getCurrentUser makes no network call: it
 * reads a cached UserInfo keyed by the SDK login id.
 */
package com.obmevel.camera.userinfo.service

import android.content.Context
import android.util.Log
import com.obmevel.baseapi.service.share.wrapper.PlatformData
import com.obmevel.baseapi.service.share.wrapper.PlatformDef
import com.obmevel.baseapi.service.user.IUserService
import com.obmevel.baseapi.service.user.IUserInfo
import com.obmevel.baseapi.service.user.UserInfoHolder
import com.obmevel.baseapi.user.PlatformAccountHolder
import com.obmevel.basesdk.RxBus
import com.obmevel.basesdk.data.DataCacheManager
import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.data.bean.UpdateUserInfoReq
import com.obmevel.camera.data.http.UserInfoRespository
import com.obmevel.camera.userinfo.UserInfo
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import java.io.File

class UserServiceImpl : IUserService {

    companion object {
        private var TAG = "UserServiceImpl"
    }

    override fun start(context: Context) {
        // Only Phone-platform accounts trigger a query, and the inner subscribe starts it here, so
        // no caller needs to subscribe; both outcomes are only logged.
        RxBus.getDefault().observe(PlatformAccountHolder::class.java)
                .filter { t: PlatformAccountHolder -> t.platform == PlatformDef.Phone }
                .subscribe { t: PlatformAccountHolder ->
                    getUserInfo(t.accountId)
                            .subscribe({
                                MLog.info(TAG, "Query UserInfo Success After Login")
                            }, {
                                MLog.info(TAG, "Query Failed! " + Log.getStackTraceString(it))
                            })

                }
    }

    /**
     * Nothing is queried until the result is subscribed to. Each emitted info is posted with the
     * flag true before being passed downstream.
     */
    override fun getUserInfo(id: Long): Observable<IUserInfo> {
        return UserInfoRespository.getIns().getUserInfos(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map {
                    MLog.info(TAG, "Query User Info Success : $it")
                    RxBus.getDefault().post(UserInfoHolder(it, true))
                    it
                }
    }

    override fun getCurrentUser(): IUserInfo? {
        val id = LoginUtils.getSdkLongValue()
        // An id of 0 is treated as "not logged in", so null is returned without reading the cache.
        if (id == 0L) return null
        return DataCacheManager.getInstance().get(id.toString(), UserInfo::class.java, true)
    }

    override fun uploadAvatar(userInfo: IUserInfo, file: File?): Observable<IUserInfo> {
        // The cast throws ClassCastException if the argument is any IUserInfo other than UserInfo.
        val req = UpdateUserInfoReq(userInfo as UserInfo)
        // The file may be null. The result is posted through the one-argument UserInfoHolder
        // constructor, not with the flag used in getUserInfo.
        return UserInfoRespository.getIns().updateUserInfo(req, file)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map {
                    MLog.info(TAG, "Update User Info Success : $it")
                    RxBus.getDefault().post(UserInfoHolder(it))
                    it
                }

    }

    override fun onLoginSuccess(id: Long, data: PlatformData) {
        val info = buildUserInfo(id, data)
        // The call is subscribed immediately; errors are logged and not rethrown, so callers get
        // no failure signal.
        UserInfoRespository
                .getIns()
                .loginSuccess(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    RxBus.getDefault().post(UserInfoHolder(it))
                    MLog.info(TAG, "LoginSuccess! Update UserInfo Success!")
                }, {
                    MLog.info(TAG, "Update UserInfo Error!")
                })
    }

    private fun buildUserInfo(id: Long, data: PlatformData): UserInfo {
        val info = UserInfo()
        info.id = id
        val dataDb = data.getDb()
        // A male flag maps to sex 1 and anything else to 2, so there is no separate unknown value.
        if (dataDb.isMale) {
            info.sex = 1
        }else{
            info.sex = 2
        }
        info.hdAvatarUrl = data.getDb().avatar
        info.nickName = dataDb.userName
        return info;
    }

}
