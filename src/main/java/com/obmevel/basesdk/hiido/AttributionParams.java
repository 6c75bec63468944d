/*
 * Collects attribution values under fixed keys and exposes them as one JSON string under the key
 * mdsr in a map for statistics reporting. Setters go through put, which marks the data dirty.
 * toMap rebuilds the JSON only when dirty and otherwise returns the same cached map.
 */
package com.obmevel.basesdk.hiido;

import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AttributionParams {

    private static final class ParamsHolder {
        private static final AttributionParams INSTANCE = new AttributionParams();
    }

    public static final AttributionParams getInstance() {
        return ParamsHolder.INSTANCE;
    }

    private final Map<String, Object> params = new HashMap<String, Object>();
    private Map<String, String> resultMap = new HashMap<String, String>();
    private boolean dirty = true;

    public interface AttributionListener {
    }

    private AttributionParams() {
        // All six keys start as empty strings, so the JSON contains each of them even before any
        // setter runs.
        params.put("af_status", "");
        params.put("media_source", "");
        params.put("agency", "");
        params.put("campaign", "");
        params.put("abflag", "");
        params.put("af_ad", "");
    }

    public void setAfStatus(String val) {
        put("af_status", val);
    }

    public void setMediaSource(String val) {
        put("media_source", val);
    }

    public void setAgency(String val) {
        put("agency", val);
    }

    public void setCampaign(String val) {
        put("campaign", val);
    }

    public void setAdId(String val) {
        put("af_ad", val);
    }

    private void put(String key, Object val) {
        // Empty keys and null values are ignored, leaving the previous value in place.
        if (TextUtils.isEmpty(key) || val == null) {
            return;
        }
        synchronized (params) {
            Object obj = params.put(key, val);
            // This compares references, so putting a distinct but equal String still sets dirty
            // and causes a rebuild on the next toMap.
            dirty = (obj != val) || dirty;
        }
    }

    public Map<String, String> toMap() {
        if (dirty) {
            synchronized (params) {
                JSONObject json = new JSONObject(params);
                resultMap.put("mdsr", json.toString());
                dirty = false;
            }
        }
        MLog.debug("HiidoStatisticABtest", "Appsflyer value=" + resultMap.toString());
        return resultMap;
    }

}
