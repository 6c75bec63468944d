package com.obmevel.basesdk.util;

import android.content.Context;

import com.yy.hiidostatis.api.StatisOption;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;

/** The app's identity for statistics: key, id, channel and version. */
public class AppInfoUtils {

    /** Placeholder statistics key (the statistics service is a stand-in). */
    static final String APP_KEY = "yoyi-statis-key";
    static final String APP_ID = "yoyi";

    /**
     * A new option is built on every call. It reads the app context from BasicConfig, so that
     * context must be set first.
     */
    public static StatisOption getAppInfo() {
        Context context = BasicConfig.getInstance().getAppContext();
        StatisOption option = new StatisOption();
        option.setAppkey(APP_KEY);
        option.setAppId(APP_ID);
        option.setFrom(ChannelUtil.getChannel(context));
        option.setVer(VersionUtil.getLocalVer(context).getVersionNameWithoutSnapshot());
        return option;
    }
}
