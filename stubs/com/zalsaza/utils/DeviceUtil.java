// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.utils;

import android.os.Build;

public class DeviceUtil {
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
