/*
 * Push notification preferences in the PushNotifyPref file, created on first getInstance through
 * LazySingleton. Only setString skips unchanged values. setInt, setBoolean and setLong call putRaw
 * directly, not setString, so they write every time.
 */
package com.obmevel.basesdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.util.StringUtils;
import com.yy.mobile.config.BasicConfig;

public class PushNotifyPrefs extends BasePrefs {
    private static LazySingleton<PushNotifyPrefs> instance = new LazySingleton<PushNotifyPrefs>() {
        @Override
        protected PushNotifyPrefs newInstance() {
            return create();
        }

        protected PushNotifyPrefs create() {
            return new PushNotifyPrefs(BasicConfig.getInstance().getAppContext().getSharedPreferences("PushNotifyPref", Context.MODE_PRIVATE));
        }
    };


    private PushNotifyPrefs(SharedPreferences prefs) {
        super(prefs);
    }

    public static PushNotifyPrefs getInstance() {
        return instance.get();
    }

    @Override
    public void setString(String key, String value) {
        // When the stored text is equal, no editor is opened and nothing is applied.
        if (!StringUtils.isEqual(getString(key), value)) {
            super.setString(key, value);
        }
    }

}
