/*
 * Wraps a SharedPreferences file and stores every value, including ints, booleans and longs, as
 * text through putRaw. Typed getters read the text back and parse it, falling back to the caller's
 * default when it is missing, empty or unparsable. Subclasses choose the file and may override
 * setString or setInt.
 */
package com.obmevel.basesdk.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * description: 保存缓存
 */
public abstract class BasePrefs {
    protected final SharedPreferences prefs;

    public BasePrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setString(String k, String v) {
        putRaw(k, v);
    }

    public String getString(String k) {
        return getRaw(k);
    }

    public String getStringOrDefault(String k, String defaultValue) {
        // Reads the stored string directly, so the default applies only when the key is absent,
        // not when it holds an empty string.
        return prefs.getString(k, defaultValue);
    }

    public void setInt(String k, int v) {
        putRaw(k, String.valueOf(v));
    }

    public void setBoolean(String k, boolean v) {
        putRaw(k, String.valueOf(v));
    }

    public boolean getBoolean(String k, boolean defaultValue) {
        String v = getRaw(k);
        // Boolean.parseBoolean never throws: any text other than true, ignoring case, gives false
        // rather than the default, so "yes" returns false.
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }
        try {
            return Boolean.parseBoolean(v);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getInt(String k, int defaultValue) {
        String v = getRaw(k);
        // Missing and empty text both give the default, and text such as "12a" fails parsing and
        // also gives the default.
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }
        return parseIntOrDefault(v, defaultValue);
    }

    private int parseIntOrDefault(String v, int defaultValue) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getIntOrNegative(String k) {
        // A stored -1 cannot be told apart from a missing key.
        return getInt(k, -1);
    }

    public void setLong(String k, long v) {
        putRaw(k, String.valueOf(v));
    }

    public long getLong(String k, long defaultValue) {
        String v = getRaw(k);
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final void putRaw(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background; a
        // null value removes the key.
        prefs.edit().putString(key, value).apply();
    }

    public final String getRaw(String key) {
        return prefs.getString(key, null);
    }

    public void removeRaw(String key) {
        prefs.edit().remove(key).apply();
    }

    /** 是否包含数据是否有值*/
    public boolean contains(String key) {
        // Null or empty keys report false without touching the preferences.
        return key == null || key.length() == 0 ? false : prefs.contains(key);
    }

    // The callers' names for the same values (as on YSharedPref): each delegates to the typed
    // accessor above, so values stay stored as text.
    public void putString(String k, String v) {
        setString(k, v);
    }

    public void put(String k, String v) {
        setString(k, v);
    }

    public String readString(String k) {
        return getString(k);
    }

    public String getString(String k, String defaultValue) {
        return getStringOrDefault(k, defaultValue);
    }

    public void putInt(String k, int v) {
        setInt(k, v);
    }

    public int getInt(String k) {
        return getIntOrNegative(k);
    }

    public void putBoolean(String k, boolean v) {
        setBoolean(k, v);
    }

    public void putLong(String k, long v) {
        setLong(k, v);
    }

    public void remove(String key) {
        removeRaw(key);
    }
}
