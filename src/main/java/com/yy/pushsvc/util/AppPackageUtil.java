/*
 * Returns the integer meta-data value from the app's manifest. It falls back to 0 when the
 * meta-data bundle or the key is absent, or when any lookup fails.
 */
package com.yy.pushsvc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's push key from the manifest meta-data "yy_push_app_key" (0 when absent).
 */
public final class AppPackageUtil {
    public static final String META_APP_KEY = "yy_push_app_key";

    private AppPackageUtil() {
    }

    public static int getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getInt(META_APP_KEY, 0);
            }
        } catch (Exception e) {
            // A null context also lands here, because its NullPointerException is caught and
            // logged.
            PushLog.inst().log("AppPackageUtil.getAppKey error: " + e);
        }
        return 0;
    }
}
