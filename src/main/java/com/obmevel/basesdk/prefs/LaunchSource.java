package com.obmevel.basesdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevel.basesdk.LazySingleton;
import com.yy.mobile.config.BasicConfig;

/**
 * Where the current launch came from (for example "Source_From_Outer_Intent" for a deep link),
 * in the private file "LaunchSource".
 */
public class LaunchSource extends BasePrefs {

    private static LazySingleton<LaunchSource> instance = new LazySingleton<LaunchSource>() {
        @Override
        protected LaunchSource newInstance() {
            // The app context must already be set in BasicConfig when the instance is built.
            return new LaunchSource(BasicConfig.getInstance().getAppContext()
                    .getSharedPreferences("LaunchSource", Context.MODE_PRIVATE));
        }
    };

    /**
     * Private, so the one instance comes only from getInstance.
     */
    private LaunchSource(SharedPreferences prefs) {
        super(prefs);
    }

    public static LaunchSource getInstance() {
        return instance.get();
    }
}
