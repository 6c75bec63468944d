/*
 * Initialises the statistics SDK with a uid supplier, an optional report URL and app info. It then
 * registers activity lifecycle monitoring and stores the hdid the SDK returns in SharedPrefs for
 * later reads.
 */
package com.obmevel.basesdk.hiido;

import android.content.Context;

import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.AppInfoUtils;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class HiidoManager {
    public static void init(Context context) {
        MLog.info("HiidoManager", "initHiido");
        OnStatisListener onStatisListener = new OnStatisListener() {
            @Override
            public long getCurrentUid() {
                return LoginUtils.getSdkLongValue();
            }
        };

        // The default 2 matches the test, so a debuggable build with no stored setting also
        // reports to HiidoStatisticHelper.statisUrl; otherwise null is passed.
        boolean isDevelopEnv = BasicConfig.getInstance().isDebuggable()
                && SharedPrefs.getInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 2) == 2;

        String statisUrl = isDevelopEnv ? HiidoStatisticHelper.statisUrl : null;

        HiidoStatisticHelper.init(
                context,
                onStatisListener,
                null,
                statisUrl,
                AppInfoUtils.getAppInfo()

        );

        HiidoSDK.instance().registerActivityLifecycleMonitor(context);

        String hdid = HiidoSDK.instance().getHdid(context);
        // 设置hdid
        SharedPrefs.getInstance().setString("HIIDO_HDID_PREF_KEY", hdid);

        MLog.info("HiidoManager", "HIIDO_HDID_PREF_KEY = " + hdid
                + "    HIIDO_ENV_SETTINGS_PREF_KEY = " + statisUrl);
    }
}
