/*
 * Builds the shared set of request parameters: app version, a fixed app id, device identifier and
 * model, plus the user id when a login session is valid. A lazily created DeviceInfo2 instance,
 * held in a static field, caches the device values across calls once they resolve to non-empty
 * text; an empty value is looked up again on the next call.
 */
package com.obmevel.share.util;

import android.os.Build;
import android.text.TextUtils;

import com.obmevel.basesdk.login.LoginUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

public class CommonParamUtil {
    private static DeviceInfo2 deviceInfo;

    /**
     * 必须的公共参数
     *
     * @return RequestParam
     */
    public static RequestParam buildCommonParams() {
        RequestParam params = new DefaultRequestParam();
        // Any Throwable, including one from the version or login lookups, is logged and swallowed,
        // so the caller gets whatever keys were put before the failure rather than an exception.
        try {
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo2();
            }

            params.put("version", VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext())
                    .getVersionNameWithoutSnapshot());
            params.put("compAppid", "iyoyiand");
            params.put("imei", deviceInfo.getImei());
            params.put("machine", deviceInfo.getMachine());

            // Without a valid session the uid key is left out entirely.
            if (LoginUtils.isSessionValid()) {
                params.put("uid", String.valueOf(LoginUtils.getSdkLongValue()));
            }
        } catch (Throwable tr) {
            MLog.error("CommonParamUtil", "[kaede] getAuthCore null");
        }

        return params;
    }

    /**
     * 设备型号
     *
     * @return 型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    private static class DeviceInfo2 {
        private String machine;
        private String imei;

        public String getMachine() {
            if (TextUtils.isEmpty(machine)) {
                machine = getModel();
            }
            return machine;
        }

        public String getImei() {
            if (TextUtils.isEmpty(imei)) {
                imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            }
            return imei;
        }
    }
}
