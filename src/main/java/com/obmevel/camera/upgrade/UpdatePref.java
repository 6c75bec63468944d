/*
 * Stores update timing as epoch milliseconds in a private SharedPreferences file, behind a
 * synchronized, lazily created singleton. The normal update flow writes the query time after a
 * successful query and the cancel time when the user presses cancel. It reads the cancel time
 * back, which is 0 if it was never recorded.
 */
package com.obmevel.camera.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.YSharedPref;

public class UpdatePref extends YSharedPref {
    private static UpdatePref instance;

    public static synchronized UpdatePref getInstance() {
        if (instance == null) {
            SharedPreferences sp = BasicConfig.getInstance().getAppContext().getSharedPreferences("UpdatePref", Context.MODE_PRIVATE);
            instance = new UpdatePref(sp);
        }

        return instance;
    }

    private UpdatePref(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public void recordQueryTime() {
        putLong("LAST_QUERY_VERSION_TIME", System.currentTimeMillis());
    }

    public void recordCancelTime() {
        putLong("LAST_CANCEL_VERSION_TIME", System.currentTimeMillis());
    }

    public long getLastCancelTime() {
        return getLong("LAST_CANCEL_VERSION_TIME", 0);
    }

}
