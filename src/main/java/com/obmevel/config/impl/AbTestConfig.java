/*
 * Config handler that reads the "ABTest" value from received configs and persists it as an int
 * under the same key through SharedPrefsUtil, using the application context. getData always hands
 * out the one listener created with the config object.
 */
package com.obmevel.config.impl;

import android.text.TextUtils;

import com.obmevel.config.BaseConfig;
import com.obmevel.config.Config;
import com.obmevel.config.SharedPrefsUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class AbTestConfig extends BaseConfig {
    private AbTestListener listener = new AbTestListener();

    @Override
    public Config.ConfigCallback getData() {
        return createRequest();
    }

    public AbTestListener createRequest() {
        return listener;
    }

    public class AbTestListener implements Config.ConfigCallback {

        @Override
        public void onDataReceived(Map<String, String> configs, Map<String, String> extend) {
            if (configs != null && !TextUtils.isEmpty(configs.get("ABTest"))) {
                // parseInt is not guarded, so a non-numeric value such as "a1" throws
                // NumberFormatException out of the callback; empty or absent values are skipped by
                // the check above.
                int abTestNumparse = Integer.parseInt(configs.get("ABTest"));
                MLog.info("AbTestConfig", "abTestNumparse:" + abTestNumparse);

                SharedPrefsUtil.putValue(BasicConfig.getInstance().getAppContext(), "ABTest",
                        abTestNumparse);
            }
        }
    }

}
