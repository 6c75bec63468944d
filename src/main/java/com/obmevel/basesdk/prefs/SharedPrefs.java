/*
 * General preferences in the CommonPref file, created on first getInstance through LazySingleton.
 * Unlike LocationPrefs, it keeps BasePrefs' writes, so every set writes even when the value is
 * unchanged.
 */
package com.obmevel.basesdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevel.basesdk.LazySingleton;
import com.yy.mobile.config.BasicConfig;

public class SharedPrefs extends BasePrefs {
    private static LazySingleton<SharedPrefs> instance = new LazySingleton<SharedPrefs>() {
        @Override
        protected SharedPrefs newInstance() {
            return create();
        }

        protected SharedPrefs create() {
            return new SharedPrefs(BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE));
        }
    };

    private SharedPrefs(SharedPreferences prefs) {
        super(prefs);
    }

    public static SharedPrefs getInstance() {
        return instance.get();
    }

    /**
     * Returns the same object as getInstance, under a second name.
     */
    public static SharedPrefs instance() {
        return getInstance();
    }
}
