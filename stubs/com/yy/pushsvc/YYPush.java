// Stand-in for the push SDK's entry point (com.yy.pushsvc.YYPush): plain, no push server. init keeps
// the context and app version; with no push server to issue a token, its callback is told so (onFailed).
package com.yy.pushsvc;

import android.content.Context;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;

public class YYPush {
    private static final YYPush INSTANCE = new YYPush();

    private volatile Context context = null;
    private volatile String appVersion = "";
    private volatile String pushTestEnvIp = null;

    public interface IYYPushTokenCallback {
        void onSuccess(String pushToken);

        void onFailed(YYPushKitErrorCodes errorCodes);

        void onUpdateServerUninstallFcmToken(String token);
    }

    public static YYPush getInstace() {
        return INSTANCE;
    }

    /** Without a push server no token can be had: the callback gets PUSH_SERVER_UNAVAILABLE. */
    public void init(Context ctx, IYYPushTokenCallback callback, String xiaomiAppId, String xiaomiAppKey, String version) {
        if (ctx == null) {
            if (callback != null) callback.onFailed(YYPushKitErrorCodes.PARAM_ERROR);
            return;
        }
        context = ctx.getApplicationContext();
        appVersion = version == null ? "" : version;
        if (callback != null) {
            callback.onFailed(YYPushKitErrorCodes.PUSH_SERVER_UNAVAILABLE);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setPushTestEnvIp(String ip) {
        pushTestEnvIp = ip;
    }

    public String getPushTestEnvIp() {
        return pushTestEnvIp;
    }
}
