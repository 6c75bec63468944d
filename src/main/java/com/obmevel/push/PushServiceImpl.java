/*
 * Initializes the push SDK with the app's version name and the two app-id/key constants, and
 * forwards each token it reports to the statistics SDK. In debuggable builds it also picks the
 * push server address from the current environment setting and registers a listener that switches
 * it when the environment changes. start has no body, so all setup happens in init.
 */
package com.obmevel.push;

import android.content.Context;
import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.push.IPushService;
import com.obmevel.baseapi.uriprovider.EnvChangeListener;
import com.obmevel.baseapi.uriprovider.EnvUriManager;
import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;

public class PushServiceImpl implements IPushService {
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static String TAG = "PushServiceImpl";

    @Override
    public void init(Context context) {
        MLog.info(TAG, "init ");

        // The listener is registered only in debuggable builds, so release builds keep the address
        // set at the end of init.
        if(BasicConfig.getInstance().isDebuggable()){
            EnvUriManager.addListener(new EnvChangeListener() {
                @Override
                public void changeEnvHost(EnvUriSetting uriSetting) {
                    // Dev and Test select the staging host; any other environment selects the
                    // default address.
                    if (EnvUriSetting.Dev == uriSetting || EnvUriSetting.Test == uriSetting){
                        YYPush.getInstace().setPushTestEnvIp("staging-notify.example");
                    } else {
                        YYPush.getInstace().setPushTestEnvIp("203.0.113.10");
                    }
                }
            });
        }

        YYPush.getInstace().init(context, new YYPush.IYYPushTokenCallback() {
            @Override
            public void onSuccess(String pushToken) {
                MLog.info(TAG, "init onSuccess deviceToken=" + pushToken);
                HiidoSDK.instance().reportPushToken(pushToken);
            }

            @Override
            public void onFailed(YYPushKitErrorCodes yyPushKitErrorCodes) {
                MLog.info(TAG, "init onFailed errorCodes=" + yyPushKitErrorCodes);
            }

            @Override
            public void onUpdateServerUninstallFcmToken(String s) {
                MLog.info("PushServiceImpl", "PushTokenCallback onUpdateServerUninstallFcmToken  thread = " + Thread.currentThread().getId() + " name=" + Thread.currentThread().getName());
            }
        }, XIAOMI_APP_ID, XIAOMI_APP_KEY, String.valueOf(VersionUtil.getLocalVer(context).getVersionNameWithoutSnapshot()));

        // The default address holds for non-debuggable builds and for the Product environment; the
        // final set call applies whichever value was chosen, so in Dev or Test the address is set
        // twice.
        String ip = "203.0.113.10";
        if(BasicConfig.getInstance().isDebuggable()){
            if(EnvUriSetting.getUriSetting() == EnvUriSetting.Dev || EnvUriSetting.getUriSetting() == EnvUriSetting.Test){
                ip = "staging-notify.example";
                YYPush.getInstace().setPushTestEnvIp(ip);
            } else if(EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
                ip = "203.0.113.10";
            }
        }
        YYPush.getInstace().setPushTestEnvIp(ip);
    }

    @Override
    public void start(@NonNull Context context) {
    }
}
