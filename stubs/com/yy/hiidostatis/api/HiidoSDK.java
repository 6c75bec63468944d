// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.api;

import android.content.Context;

import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    private volatile String pushToken = null;

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public StatisAPI createNewStatisApi() {
        return new StatisAPI();
    }

    public void registerActivityLifecycleMonitor(Context context) {
    }

    public String getHdid(Context context) {
        return DeviceProxy.getHdid(context);
    }

    public void reportPushToken(String token) {
        pushToken = token;
    }
}
