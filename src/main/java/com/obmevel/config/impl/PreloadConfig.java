/*
 * Turns the openlocalCacheRecommendData config entry into the needPreload flag in shared
 * preferences. getData and createRequest return the same PreloadHandler instance, and its
 * onDataReceived does the write.
 */
package com.obmevel.config.impl;

import com.obmevel.config.BaseConfig;
import com.obmevel.config.Config;
import com.obmevel.config.SharedPrefsUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * 预加载首页流json接口配置
 */
public class PreloadConfig extends BaseConfig {

    @Override
    public Config.ConfigCallback getData() {
        return createRequest();
    }

    private PreloadHandler handler = new PreloadHandler();
    public PreloadHandler createRequest() {
        return handler;
    }

    public class PreloadHandler implements Config.ConfigCallback{
        @Override
        public void onDataReceived(Map<String, String> newData, Map<String, String> forever) {
            if (null != newData) {
                String value = newData.get("openlocalCacheRecommendData");
                // Only the exact string "1" turns preloading on. Any other value, a missing key or
                // a null newData falls through and stores false, so each delivery overwrites the
                // flag.
                if (null != value && value.equals("1")) {
                    SharedPrefsUtil.putValue(BasicConfig.getInstance().getAppContext(),"needPreload",true);
                    MLog.info("preloaddev","parse_PreLoad:true");
                    return;
                }
            }
            SharedPrefsUtil.putValue(BasicConfig.getInstance().getAppContext(),"needPreload",false);
        }
    }
}
