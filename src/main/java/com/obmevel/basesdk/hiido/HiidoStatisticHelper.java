package com.obmevel.basesdk.hiido;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * Sets up the statistics API the app reports through.
 */
public class HiidoStatisticHelper {

    /** The statistics endpoint of the develop environment. */
    public static String statisUrl = "https://hiido-test.example/c.gif";

    private static volatile StatisAPI statisAPI;
    private static volatile OnStatisListener statisListener;
    private static volatile String reportUrl;

    /**
     * @param commonParams extra parameters of every report, may be null
     * @param url          endpoint to report to; null for the SDK's own
     * @param option       the app's key, id, channel and version
     */
    public static synchronized void init(Context context, OnStatisListener listener,
                                         Map<String, String> commonParams, String url, StatisOption option) {
        // Each call builds and inits a new API that replaces the previous one. Synchronized keeps
        // two inits from interleaving.
        StatisAPI api = HiidoSDK.instance().createNewStatisApi();
        api.init(context, option);
        statisListener = listener;
        reportUrl = url;
        // statisAPI is written last, after the listener and url. Because the fields are volatile,
        // a reader that sees the new API also sees them.
        statisAPI = api;
        MLog.info("HiidoStatisticHelper", "init url=%s", url);
    }

    /** The API set up by {@link #init}, null before it. */
    public static StatisAPI getStatisAPI() {
        return statisAPI;
    }

    public static OnStatisListener getStatisListener() {
        return statisListener;
    }

    public static String getReportUrl() {
        return reportUrl;
    }
}
