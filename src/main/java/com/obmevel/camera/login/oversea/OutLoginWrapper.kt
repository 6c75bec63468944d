/*
 * Wraps an overseas login client in a process-wide singleton. It restores a saved account from
 * local storage, creates the client in init, and reports login state changes on the RxBus. SMS and
 * third-party logins both end in recordLogin, which stores the credit and user id and posts the
 * logged-in state. A stored credit is refreshed later through loginByCredit, and server pushes are
 * decoded as text and posted again as events. init must run first, because the SMS, credit and
 * token methods do nothing or return null while the client is unset.
 */
package com.obmevel.camera.login.oversea

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.protobuf.ByteString
import com.obmevel.baseapi.service.share.wrapper.PlatformData
import com.obmevel.baseapi.service.share.wrapper.PlatformDef
import com.obmevel.baseapi.service.user.IUserService
import com.obmevel.baseapi.user.Account
import com.obmevel.baseapi.user.CodeMessagePair
import com.obmevel.baseapi.user.LoginStateHolder
import com.obmevel.baseapi.user.LoginStateType
import com.obmevel.baseapi.user.PlatformAccountHolder
import com.obmevel.baseapi.user.PushMessage
import com.obmevel.baseapi.user.ReceivePushMessageEvent
import com.obmevel.baseapi.user.UserBadge
import com.obmevel.basesdk.RxBus
import com.obmevel.basesdk.service.ServiceManager
import com.obmevel.camera.login.storage.AccountStorage as AuthDb
import com.obmevel.utils.JsonUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DeviceUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yy.platform.outudb.CreditCallback
import com.yy.platform.outudb.SmsCallback
import com.yy.platform.outudb.SmsLoginCallback
import com.yy.platform.outudb.ThirdLoginCallback
import com.yy.platform.outudb.UdbClient
import com.yy.platform.outudb.UdbClientImpl
import com.yy.platform.outudb.proto.Errcode
import com.yy.platform.pbtars.TarsChannel
import com.yy.platform.pbtars.channel.ChannelStatus
import com.yy.platform.pbtars.channel.codec.CodecFactory
import com.yy.platform.pbtars.channel.codec.DefaultPacketDecoder
import com.yy.platform.pbtars.channel.codec.DefaultPacketEncoder
import com.yy.platform.pbtars.channel.codec.PacketDecoder
import com.yy.platform.pbtars.channel.codec.PacketEncoder
import com.yy.platform.pbtars.udb.AuthInfo
import java.nio.charset.Charset

/**
 * 处理海外账号登陆
 */
object OutLoginWrapper {

    /**
     * Stays null until init runs; every use goes through ?. so calls made before init are skipped
     * without any error.
     */
    private var outLoginSdk: UdbClient? = null
    /**
     * The one account object shared by all login paths. It is changed in place and never replaced,
     * so callers of getAccount always see the current values.
     */
    private val account = Account()

    /**
     * Runs on first access to the object, before init, so the isLoggedIn check inside init sees
     * the stored account. Only four fields are copied, and a null load leaves the default account
     * unchanged.
     */
    init {
        val storage = AuthDb.getInstance()
        val account = storage.loadAccount()
        account?.let {
            this.account.credit = it.credit
            this.account.userId = it.userId
            this.account.lastRefreshCreditTime = it.lastRefreshCreditTime
            this.account.platform = it.platform
        }
    }

    private val pushListener = object : TarsChannel.PushListener {
        // Raw channel data is ignored; only onPush reaches the bus.
        override fun onData(bytes: ByteArray) {
        }

        override fun onPush(code: Int, data: ByteString, desc: String, serverName: String, methodName: String, headers: Map<String, String>) {
            try {
                MLog.info(TAG, "onServerPushMessage:Code:%d, desc:%s, serverName:%s, methodName:%s", code, desc, serverName, methodName)
                // The payload is assumed to be UTF-8 text.
                val message = String(data.toByteArray(), Charset.forName("utf-8"))
                val pushMessage = PushMessage(code, message, desc, serverName, methodName, headers)
                RxBus.getDefault().post(ReceivePushMessageEvent(pushMessage))
            } catch (e: Throwable) {
                MLog.info(TAG, "PUshMessageError!", e)

            }

        }

    }

    private const val TAG = "OutLoginWrapper"


    /**
     * Only logs channel status changes; it does not change login state.
     */
    private object ChannelStatusListener : TarsChannel.ConnectListener {
        override fun onStatusChanged(statusCode: Int, authInfo: AuthInfo) {
            MLog.info(TAG, "ChannelStatus: %s AuthInfo AccountId:%d", ChannelStatus.describe(statusCode), authInfo.accountId)
        }
    }

    /**
     * Supplies the client with its default packet encoder and decoder.
     */
    private class ProtocolFactory : CodecFactory {
        override fun createDecoder(): PacketDecoder {
            return DefaultPacketDecoder()
        }

        override fun createEncoder(): PacketEncoder {
            return DefaultPacketEncoder()
        }
    }

    /**
     * Builds the client from the system country and the BasicConfig log directory and debug flag,
     * then reports login info with a single-entry address list.
     */
    private fun createSdk(context: Context): UdbClient {
        val country = DeviceUtils.getSystemCountry()
        val configuration = BasicConfig.getInstance()

        val outLoginSdk = UdbClientImpl.initialize(
                context,
                "YOUR_APP_ID",
                country,
                configuration.logDir.absolutePath,
                configuration.isDebuggable,
                ProtocolFactory(),
                ChannelStatusListener,
                null
        )
        val ips = arrayListOf<String>()
        ips.add("login.example")

        outLoginSdk.reportLoginInfo("YOUR_APP_KEY",
                DeviceUtils.getSystemCountry(),
                ips)
        return outLoginSdk
    }

    fun getAuthInfo(): AuthInfo? {
        return outLoginSdk?.authInfo
    }

    fun init(context: Context) {
        val outLoginSdk = createSdk(context)
        this.outLoginSdk = outLoginSdk
        val authInfo = outLoginSdk.authInfo

        // The client's session overrides what storage restored. If it has no account id (<= 0), or
        // has an id but an empty credit, the stored and in-memory accounts are both wiped.
        if (authInfo.accountId > 0) {
            val authInfo = outLoginSdk.authInfo
            if (TextUtils.isEmpty(authInfo.credit)) {
                AuthDb.getInstance().clear()
                account.reset()
            }
        } else {
            AuthDb.getInstance().clear()
            account.reset()
        }

        // A restored session is announced as Logined at once, before the credit is checked.
        // autoLogin runs 1000 ms later and may post NotLogin if the credit is rejected.
        if (isLoggedIn()) {
            val message = LoginStateHolder(LoginStateType.Logined)
            RxBus.getDefault().post(message)
            YYTaskExecutor.execute({
                autoLogin()
            }, 1000)
        } else {
            val message = LoginStateHolder(LoginStateType.NotLogin)
            RxBus.getDefault().post(message)
        }

        //添加push监听
        outLoginSdk.getService().setPushListener(pushListener)

        MLog.info(TAG, "init OutLogin success!")
    }

    class ThirdPartyLoginCallback(private val platform: PlatformData,
                                  private val callback: OverseaLoginCallback) : ThirdLoginCallback {
        override fun onSuccess(code: Int, rescode: String, message: String, uid: Long, isNewUser: Boolean, credit: String, payType: Int, channel: String, thirdUserData: String) {
            MLog.info(TAG, "ThirdLogin Platform " + platform.toString() + " Login Success! uid: " + uid)
            // The platform data is filled before the user service is told, so it receives the
            // nickname, avatar and gender. The login is then saved, the bus events fire, and
            // finally the caller is notified.
            OutLoginWrapper.fillPlatformDb(thirdUserData, platform)
            OutLoginWrapper.recordLogin(platform.platform, credit, uid)
            val userService = ServiceManager.getInstance().getService(IUserService::class.java)
            userService.onLoginSuccess(uid, platform)
            callback.onSuccess()
            RxBus.getDefault().post(PlatformAccountHolder(uid, platform.platform))
        }

        override fun onError(code: Int, errType: Int, errCode: Int, e: Exception) {
            MLog.info(TAG, "ThirdLogin Platform " + platform.toString() + " Login Failed!  " + code + " Exception: " + Log.getStackTraceString(e))
            // The client's error codes are reduced to UNRECOGNIZED; only the exception is passed
            // on.
            callback.onError(Errcode.UNRECOGNIZED, e)
        }
    }

    /**
     * A null or empty JSON string returns without changes. Parse errors, and a null platform db
     * (thrown by !!), are caught and logged.
     */
    private fun fillPlatformDb(json: String?, platform: PlatformData) {
        json?.let {
            if(it.isEmpty()) return
            try {
                var userInfo = JsonUtil.fromJson<ThirdUserInfo>(json, ThirdUserInfo::class.java)
                val db = platform.db!!
                db.avatar = userInfo.avatar
                // sexVal is "f", "m" or an empty string.
                db.setGender(userInfo.sexVal)
                db.userName = userInfo.nickname
            } catch (e: Exception) {
                MLog.warn(TAG, "Prase Third User Data Error!  Exception: $e")
            }
        }
    }


    /**
     * Overwrites all four account fields, stamps the current time, saves the account and posts
     * Logined. Both login callbacks call this.
     */
    fun recordLogin(type: PlatformDef, credit: String, userId: Long) {
        account.credit = credit
        account.userId = userId
        account.lastRefreshCreditTime = System.currentTimeMillis()
        account.platform = type

        AuthDb.getInstance().saveAccount(account)

        val message = LoginStateHolder(LoginStateType.Logined)
        RxBus.getDefault().post(message)

        MLog.info(TAG, "Login success! Platform: " + type + "  UID: " + userId)
    }

    fun sendSmsCode(phone: String, callback: SmsCallback) {
        outLoginSdk?.let {
            it.sendSms(phone, "0", callback)
        }
    }

    fun verifySmsCode(phone: String, verifyCode: String, callback: OverseaLoginCallback) {
        MLog.info(TAG, "check SMS Code $phone")
        outLoginSdk?.let {
            it.loginBySms(phone, verifyCode, PhoneLoginCallback(callback))
        }

    }

    public fun getCreditToken(): String? {
        if (outLoginSdk == null) {
            MLog.error(TAG, " OutLoginSDK NOT INIT, Please Wait!!!!")
            return null
        }
        return outLoginSdk?.getSignature(account.userId, account.credit)
    }

    class PhoneLoginCallback(private val callback: OverseaLoginCallback) : SmsLoginCallback {
        /**
         * A successful callback can still carry a failure code. Only Errcode.SUCCESS records the
         * login, with the token stored as the credit; any other code goes to the caller with a
         * null exception.
         */
        override fun onSuccess(code: Int, errcode: Errcode, desc: String, dynVer: String, url: String, uid: Long, userName: Long, newUser: Boolean, token: String, payType: Int) {
            MLog.info(TAG, "Errcode:$errcode UID:$uid UserName:$userName isNewUser:$newUser")
            if (errcode == Errcode.SUCCESS) {
                OutLoginWrapper.recordLogin(PlatformDef.Phone, token, uid)
                // A fresh PlatformData with only the Phone platform set and no profile fields.
                val db = PlatformData()
                db.setPlatform(PlatformDef.Phone)
                val userService = ServiceManager.getInstance().getService(IUserService::class.java)
                userService.onLoginSuccess(uid, db)
                callback.onSuccess()
                RxBus.getDefault().post(PlatformAccountHolder(uid, PlatformDef.Phone))
            } else {
                callback.onError(errcode, null)
            }
        }

        override fun onError(code: Int, errType: Int, errCode: Int, e: Exception) {
            MLog.info(TAG, "smsCode Failed:")
            callback.onError(Errcode.UNRECOGNIZED, e)
        }
    }

    private fun autoLogin() {
        MLog.info(TAG, "start auto login! UserId:" + account.userId)
        // Sends the stored user id as a string, together with the stored credit.
        outLoginSdk?.let { sdk ->
            sdk.loginByCredit(account.userId.toString(), account.credit, CreditRefreshCallback());
        }
    }

    private class CreditRefreshCallback : CreditCallback {
        /**
         * Three outcomes. On SUCCESS only the credit and timestamp are replaced and saved, and the
         * user id is kept. On CREDIT_ERR or CREDIT_EXPIRE the account is torn down as in logout,
         * plus a CodeMessagePair event, but without the UserBadge post. Any other code is only
         * logged and the account stays logged in.
         */
        override fun onSuccess(code: Int, errcode: Errcode, desc: String, dynVer: String, url: String, verifyUid: Long, realUid: Long, credit: String, payType: Int) {
            if (errcode == Errcode.SUCCESS) {
                OutLoginWrapper.getAccount().credit = credit
                OutLoginWrapper.getAccount().lastRefreshCreditTime = System.currentTimeMillis()
                AuthDb.getInstance().saveAccount(OutLoginWrapper.getAccount())
                MLog.info(TAG, "refresh credit success!")
            } else if (errcode == Errcode.CREDIT_ERR || errcode == Errcode.CREDIT_EXPIRE) {
                MLog.warn(TAG, "Credit Error!" + desc)
                OutLoginWrapper.getAccount().reset()
                AuthDb.getInstance().clear()
                outLoginSdk?.setEnabled(true)
                RxBus.getDefault().post(CodeMessagePair(13, "credit err!"))
                RxBus.getDefault().post(LoginStateHolder(LoginStateType.NotLogin))
            } else {
                MLog.warn(TAG, "Error! ErrCode: " + errcode + " Desc:" + desc)
            }
        }

        /**
         * Transport failures are only logged, so the local account keeps its logged-in state.
         */
        override fun onError(code: Int, errType: Int, errCode: Int, e: Exception) {
            MLog.warn(TAG, "credit login failed!", e)
        }

    }

    /**
     * Clears the memory and storage account, calls setEnabled(true) on the client, then posts
     * NotLogin and an empty UserBadge.
     */
    fun logout() {
        account.reset()
        AuthDb.getInstance().clear()
        outLoginSdk?.setEnabled(true)
        RxBus.getDefault().post(LoginStateHolder(LoginStateType.NotLogin))
        RxBus.getDefault().post(UserBadge())
        MLog.info(TAG, "logout !")
    }

    public fun getAccount(): Account {
        return account
    }

    /**
     * Both a positive user id and a non-empty credit are required. For example, userId 0 with any
     * credit gives false.
     */
    public fun isLoggedIn(): Boolean {
        return account.userId > 0 && !TextUtils.isEmpty(account.credit);
    }
}
