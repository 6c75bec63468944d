/*
 * Describes one config request: the code, the mode, the known version, and app and device details
 * captured when the object is built. toParams flattens these into a map of ten string entries.
 */
package com.obmevel.config.soda.data;

import android.os.Build;
import android.util.ArrayMap;

import com.obmevel.config.soda.ConfigDefine;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

public class ConfigRequest {

    private String bssCode = "yoyi";
    private String bssMode = "all";
    private long bssVersion;
    /**
     * Field initializers run on every construction and read the app context, so BasicConfig must
     * already hold it. net and isp record the network state at that moment.
     */
    private String version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
    private String client = "android";
    private String osVersion = Build.VERSION.RELEASE;
    private String market = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext());
    private String net = NetworkUtils.getNetworkName(BasicConfig.getInstance().getAppContext());
    private String isp = NetworkUtils.getOperator(BasicConfig.getInstance().getAppContext());
    private String model  = Build.MODEL;
    private Map<String,String> params = new HashMap<>();

    public ConfigRequest() {
    }

    /**
     * This form leaves bssMode at "all". ConfigDataProvider uses it for cache lookups, where only
     * the code matters.
     */
    public ConfigRequest(@ConfigDefine.BssCode String code, long version) {
        this.bssCode = code;
        this.bssVersion = version;
    }

    /**
     * Mode comes first, then code. ConfigDataProvider passes "all" with its own code.
     */
    public ConfigRequest(@ConfigDefine.BssMode String mod, @ConfigDefine.BssCode String code, long version) {
        this.bssCode = code;
        this.bssVersion = version;
        this.bssMode = mod;
    }


    public String getBssCode() {
        return bssCode;
    }

    public Map<String, String> toParams() {
        // Each call builds a new ArrayMap, so callers can change it without affecting the request.
        Map<String, String> map = new ArrayMap<>();

        //准备参数
        map.put("bssCode",this.bssCode);
        // The version is sent as decimal text; for example, 12 becomes "12".
        map.put("bssVersion",String.valueOf(this.bssVersion));
        map.put("bssMode",this.bssMode);
        map.put("version",this.version);
        map.put("client",this.client);
        map.put("osVersion",this.osVersion);
        map.put("market",this.market);
        map.put("net",this.net);
        map.put("isp",this.isp);
        map.put("model",this.model);
        return map;
    }
}
