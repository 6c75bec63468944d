/*
 * Location preferences in the MyLocation file, created on first getInstance through LazySingleton.
 * String and int writes are skipped when the stored value already matches, and doubles are stored
 * in their string form.
 */
package com.obmevel.basesdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.util.StringUtils;
import com.yy.mobile.config.BasicConfig;

/**
 * description: 保存缓存定位信息
 */
public class LocationPrefs extends BasePrefs {
    private static LazySingleton<LocationPrefs> instance = new LazySingleton<LocationPrefs>() {
        @Override
        protected LocationPrefs newInstance() {
            return create();
        }

        protected LocationPrefs create() {
            return new LocationPrefs(BasicConfig.getInstance().getAppContext().getSharedPreferences("MyLocation", Context.MODE_PRIVATE));
        }
    };

    private LocationPrefs(SharedPreferences prefs) {
        super(prefs);
    }

    public static LocationPrefs getInstance() {
        return instance.get();
    }

    @Override
    public void setString(String key, String value) {
        if (!StringUtils.isEqual(getString(key), value)) {
            super.setString(key, value);
        }
    }

    @Override
    public void setInt(String key, int value) {
        // A missing key reads as -1, so setInt(k, -1) on an absent key writes nothing and the key
        // stays absent.
        if (getIntOrNegative(key) != value) {
            super.setInt(key, value);
        }
    }

    public void setDouble(String key, double value) {
        setString(key, String.valueOf(value));
    }

    public double getDouble(String key) {
        String strValue = getString(key);
        if (TextUtils.isEmpty(strValue)) {
            return 0d;
        }
        // Missing or empty text gives 0; any other non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        return Double.valueOf(strValue);
    }
}
