/*
 * Process-wide singleton that keeps one instance per statistic container class, creating each by
 * reflection on its first request. A static helper forwards events to the statistics core together
 * with the current login uid. A shared main-thread Handler is exposed as mainHandler.
 */
package com.obmevel.camera.data.statistic;

import android.os.Handler;
import android.os.Looper;

import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.yy.mobile.statistic.BaseStatisticDataContainer;
import com.yy.mobile.statistic.StatisticDataModelBase;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计管理类
 */
public class StatisticManager {

    private static StatisticManager instance;
    private Map<String, StatisticDataModelBase> modelMap = new HashMap<>();
    private Map<Class<? extends BaseStatisticDataContainer>, BaseStatisticDataContainer> containerMap = new HashMap<>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private StatisticManager() {
    }

    /**
     * Creates the container with its no-argument constructor on the first call and caches it. If
     * creation fails, the error is logged, nothing is stored and null is returned.
     */
    public <T extends BaseStatisticDataContainer> T getContainer(Class<T> cla) {
        if (!containerMap.containsKey(cla)) {
            try {
                containerMap.put(cla, cla.newInstance());
            } catch (Exception e) {
                MLog.error("wallen", "register  " + e.toString());
            }
        }
        return (T) containerMap.get(cla);
    }

    public static final StatisticManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private static class InstanceHolder {
        private static final StatisticManager INSTANCE = new StatisticManager();
    }


    /**
     * 事件上报
     */
    public static void reportEvent(String... params) {
        // params[0] and params[1] become the first two event arguments, and the extras are
        // numbered from key1. For example, {"a","b","x","y"} sends key1=x and key2=y. With fewer
        // than two params, nothing is reported.
        if (params.length > 2) {
            Map<String, String> map = new HashMap<>();
            for (int i = 2; i < params.length; i++) {
                map.put("key" + (i - 1), params[i]);
            }
            CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), params[0], params[1], map);
        } else if (params.length == 2) {
            CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(), params[0], params[1]);
        }

    }
}
