/*
 * Lazily created single wrapper over the app's "CachePref" shared preferences, storing every value
 * as text. The numeric put overloads write String.valueOf. getInt and getDouble parse that text
 * back, so a stored -1 and an absent key read the same.
 */
package com.obmevel.basesdk.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;

/**
 * Cached values that may be dropped at any time (the last location and such), in the private
 * file "CachePref". Values are kept as text; a missing or unreadable number reads as -1.
 */
public class CachePrefs {

    private static CachePrefs instance;

    private final SharedPreferences prefs;

    private CachePrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Synchronized so that concurrent first calls build one instance. BasicConfig must already
     * hold the app context, or getSharedPreferences is called on null and throws.
     */
    public static synchronized CachePrefs getInstance() {
        if (instance == null) {
            instance = new CachePrefs(BasicConfig.getInstance().getAppContext()
                    .getSharedPreferences("CachePref", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void put(String key, String value) {
        // apply() writes the file in the background, while the new value is readable from prefs at
        // once.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return -1;
        }
        try {
            // A stored long or double such as "3000000000" or "1.5" fails Integer.parseInt and
            // reads as -1.
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public double getDouble(String key) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return -1;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
