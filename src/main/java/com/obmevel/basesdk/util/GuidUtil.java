/*
 * Returns an id for this installation. The first call reads it from the "GuidPref" preferences or,
 * when none is stored, saves a new random UUID with its hyphens removed. The value is then cached
 * in a volatile field, so later calls skip both the lock and the preferences.
 */
package com.obmevel.basesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

import java.util.UUID;

/** A random id of this installation, made once and kept in preferences. */
public class GuidUtil {

    private static final String PREF = "GuidPref";
    private static final String KEY = "guid";
    private static volatile String guid;

    public static String getGuid() {
        if (guid != null) {
            return guid;
        }
        synchronized (GuidUtil.class) {
            if (guid == null) {
                Context context = BasicConfig.getInstance().getAppContext();
                // Without an app context nothing is cached, so a later call tries again.
                if (context == null) {
                    return "";
                }
                SharedPreferences prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
                String stored = prefs.getString(KEY, null);
                if (stored == null) {
                    stored = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY, stored).apply();
                }
                guid = stored;
            }
            return guid;
        }
    }
}
