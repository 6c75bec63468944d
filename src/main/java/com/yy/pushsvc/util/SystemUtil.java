package com.yy.pushsvc.util;

import android.os.Build;

/**
 * Which vendor push channel the device has, by its manufacturer.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static boolean isMiUi() {
        // Case-insensitive, so "Xiaomi" and "XIAOMI" both count; anything else is false.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
