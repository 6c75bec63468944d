/*
 * Sends statistic events through the HiidoStatisticApi core. Each method builds a map of string
 * values under the keys key1 to key4, then reports it with the SDK long value from LoginUtils plus
 * a fixed event id and label. params, countersByTime and lastStartTime are public static state
 * shared by every caller. reportDuration measures elapsed time from lastStartTime and sends "0"
 * while that value is still 0.
 */
package com.obmevel.camera.main.camera.statistic;

import com.obmevel.basesdk.BusConfig;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报
 */
public class StatisticReporter {

    /**
     * Only the reference is final; the fields inside are public and can be changed by any caller.
     */
    static public final StatisticParams params = new StatisticParams();
    static public HashMap<Long, HashMap<String, Integer>> countersByTime = new HashMap<>();
    static public long lastStartTime = 0;

    /**
     * Each count is turned into text with String.valueOf and placed under key1 to key4 in argument
     * order.
     */
    static public void reportCounters(int filter, int sticker, int barrage, int saveMV) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("key1", String.valueOf(filter));
        eventMap.put("key2", String.valueOf(sticker));
        eventMap.put("key3", String.valueOf(barrage));
        eventMap.put("key4", String.valueOf(saveMV));
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "20101", "0009", eventMap);
    }

    /**
     * 耗时
     *
     * @param from 从哪里
     * @param to   去哪里
     */
    static public void reportDuration(String from, String to) {
        long timeDiff = 0;
        // A start time of 0 counts as "no start recorded", so timeDiff stays 0 instead of becoming
        // the whole epoch time.
        if (lastStartTime > 0)
            timeDiff = System.currentTimeMillis() - lastStartTime;
        Map<String, String> eventMap = new HashMap<String, String>();
        // key1 is left out here, unlike the stage reports below.
        eventMap.put("key2", from);
        eventMap.put("key3", to);
        // Elapsed time is sent in seconds with one decimal: a start 1500 ms ago gives 1500 /
        // 1000.0f = 1.5, which becomes "1.5". String.format uses the default locale, so the
        // decimal separator can be a comma.
        eventMap.put("key4", lastStartTime > 0 ? String.format("%.1f", timeDiff / 1000.0f) : "0"); //耗时
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),"20101", "0010", eventMap);
    }

    /**
     * The three stage reports share event id 20612, vary only the label 0001..0003, and always put
     * BusConfig.EMPTY_TEXT in key1.
     */
    static public void reportStage1(String type) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("key1", BusConfig.EMPTY_TEXT);
        eventMap.put("key2", type);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "20612", "0001", eventMap);
    }

    static public void reportStage2(String count) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("key1", BusConfig.EMPTY_TEXT);
        eventMap.put("key2", count);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),"20612", "0002", eventMap);
    }

    static public void reportStage3(String title) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("key1", BusConfig.EMPTY_TEXT);
        eventMap.put("key2", title);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "20612", "0003", eventMap);
    }
}
