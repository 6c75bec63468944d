/*
 * Sends statistics events through a StatisAPI: the one HiidoStatisticHelper set up when present,
 * otherwise a fallback it creates on first use and keeps. Every report method ends in
 * reportEventWithProperty, which logs and records a times event. getHdid and getDeviceId return
 * the same id, or an empty string while no app context is set.
 */
package com.obmevel.basesdk.hiido;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * {@link HiidoStatisticApi} over the statistics SDK: events go to the StatisAPI set up by
 * {@link HiidoStatisticHelper#init}, or to a default one when the helper was not initialised.
 */
public class HiidoReporter implements HiidoStatisticApi {

    private static final String TAG = "HiidoReporter";

    private StatisAPI defaultApi;

    /**
     * Synchronized so that concurrent first reports create only one fallback. The helper's API is
     * checked on every call, so once init has run it takes over from the fallback.
     */
    private synchronized StatisAPI api() {
        StatisAPI api = HiidoStatisticHelper.getStatisAPI();
        if (api != null) {
            return api;
        }
        if (defaultApi == null) {
            defaultApi = HiidoSDK.instance().createNewStatisApi();
        }
        return defaultApi;
    }

    @Override
    public void reportEvent(long uid, String eventId, String label) {
        reportEventWithProperty(uid, eventId, label, null);
    }

    @Override
    public void reportEventWithMap(long uid, String eventId, String label, Map<String, String> map) {
        Property property = new Property();
        // A null map still reports an empty Property rather than null.
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                property.putString(e.getKey(), e.getValue());
            }
        }
        reportEventWithProperty(uid, eventId, label, property);
    }

    @Override
    public void reportEventWithProperty(long uid, String eventId, String label, Property property) {
        MLog.debug(TAG, "report uid=%d event=%s label=%s", uid, eventId, label);
        api().reportTimesEvent(uid, eventId, label, property);
    }

    @Override
    public String getHdid() {
        Context context = BasicConfig.getInstance().getAppContext();
        return context == null ? "" : HiidoSDK.instance().getHdid(context);
    }

    @Override
    public String getDeviceId() {
        return getHdid();
    }
}
