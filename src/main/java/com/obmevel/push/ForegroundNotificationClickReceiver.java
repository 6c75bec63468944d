/*
 * Handles taps on notifications posted by PushReceiver: the intent's "uri" extra is handed to
 * YoyiUriServiceImpl, and when FP.empty reports that extra empty, the /Album/camera route is
 * opened through ARouter instead.
 */
package com.obmevel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.schemelaunch.YoyiUriServiceImpl;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

public class ForegroundNotificationClickReceiver extends BroadcastReceiver {
    static String TAG = "ForegroundNotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.info(TAG, "Foreground Notification click");

        String uri = intent.getStringExtra("uri");
        if(FP.empty(uri)){
            ARouter.getInstance().build("/Album/camera").navigation();
        } else {
            YoyiUriServiceImpl.getInstance().handleUriString(uri);
        }
    }
}
