package com.yy.pushsvc.simplify;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.util.AppPackageUtil;

/**
 * What the push reports say about the app and the SDK: app key, version, ticket, MAC address and the
 * test-environment host set through YYPush.
 */
public final class AppPushInfo {
    public static final String HIIDO_APP_KEY = "yypush";
    public static final int YYPUSH_VERSION_NO = 1;
    public static final String YYPUSH_VERSION = "1.0.0";

    private AppPushInfo() {
    }

    public static int getYYKey(Context context) {
        // A null context gives key 0.
        return context == null ? 0 : AppPackageUtil.getAppKey(context);
    }

    /** The login ticket; none is kept without a login server. */
    public static String getYYAuthTicket(Context context) {
        // Always "", whatever the context.
        return "";
    }

    public static String getAppVersion() {
        return YYPush.getInstace().getAppVersion();
    }

    public static int getYYPushVersionNo(Context context) {
        return YYPUSH_VERSION_NO;
    }

    public static String getYYPushVersion(Context context) {
        return YYPUSH_VERSION;
    }

    public static String getPushTestEnvIp() {
        return YYPush.getInstace().getPushTestEnvIp();
    }

    public static String getMac(Context context) {
        try {
            // Any failure, including a null context, yields "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            // Recent Android releases return a constant placeholder here, not the real address.
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
