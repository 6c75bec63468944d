package com.obmevel.basesdk.pref;

/**
 * The app's common preferences as reached from this package: the same store as
 * {@link com.obmevel.basesdk.prefs.SharedPrefs} (file "CommonPref"), so a value written through
 * either is read through the other.
 */
public class SharedPrefs {

    private static final SharedPrefs INSTANCE = new SharedPrefs();

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }

    public static SharedPrefs instance() {
        return getInstance();
    }

    private static com.obmevel.basesdk.prefs.SharedPrefs store() {
        return com.obmevel.basesdk.prefs.SharedPrefs.getInstance();
    }

    public boolean contains(String key) {
        return store().contains(key);
    }

    public void remove(String key) {
        store().remove(key);
    }

    public String getString(String key) {
        return store().getString(key);
    }

    public String getString(String key, String defaultValue) {
        return store().getStringOrDefault(key, defaultValue);
    }

    public void putString(String key, String value) {
        store().setString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().setBoolean(key, value);
    }
}
