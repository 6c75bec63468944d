/*
 * Picks how long the alert check waits, based on whether Wi-Fi is currently active.
 */
package com.obmevel.camera.alert;

import android.content.Context;

import com.yy.mobile.util.NetworkUtils;

public class ExpireTimeProvider {

    // 1 minute on Wi-Fi, 5 minutes otherwise
    public long getExpireDuration(Context context) {
        boolean isWifi = NetworkUtils.isWifiActive(context);
        return isWifi ? 1 * 60 * 1000 : 5 * 60 * 1000;
    }
}
