/*
 * Logs every received intent and posts a RefreshConfigEvent on the RxBus only when the action is
 * the config refresh action.
 */
package com.obmevel.config.soda.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmevel.basesdk.RxBus;
import com.obmevel.config.soda.event.RefreshConfigEvent;
import com.yy.mobile.util.log.MLog;

public class RefreshConfigReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.info("SoDaConfig", "Receive intent: " + intent);
        // Calling equals on the constant avoids a null pointer when the intent has no action.
        if ("action.com.yoyi.config.refresh".equals(intent.getAction())) {
            RxBus.getDefault().post(new RefreshConfigEvent());
        }
    }
}
