/*
 * Keeps string values in one private preferences file; every instance opens the same file, so
 * short-lived instances share keys.
 */
package com.yy.yyappupdate.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update service's private preferences.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("yyappupdate", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
