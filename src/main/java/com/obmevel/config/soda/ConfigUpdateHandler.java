/*
 * Owns one ConfigDataProvider for a code and responds to its status reports with retries. After
 * each cloud failure it schedules provider.refresh with a growing delay, up to four times. From
 * the fifth failure on, it waits for a network-connected NetWorkEvent on RxBus before refreshing
 * again. Construction also starts a RefreshAlarmScheduler.
 */
package com.obmevel.config.soda;

import android.annotation.SuppressLint;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.netmonitor.NetWorkEvent;
import com.obmevel.config.soda.data.ConfigDataProvider;
import com.obmevel.config.soda.trigger.RefreshAlarmScheduler;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class ConfigUpdateHandler implements ConfigDataProvider.Listener {
    private ConfigDataProvider provider = null;
    private int retryCount = 0;

    ConfigUpdateHandler(@ConfigDefine.BssCode String code) {
        this.provider = new ConfigDataProvider(code, this);
        registerNetworkListener();
        new RefreshAlarmScheduler().start();
    }

    public Map<String, String> getConfigs() {
        return this.provider.getConfigs();
    }

    private void registerNetworkListener() {
        RxBus.getDefault().observe(NetWorkEvent.class)
                .subscribe(event -> onNetworkChanged(event));
    }

    private void onNetworkChanged(NetWorkEvent event) throws Exception {
        if (event.isToConnected()) {
            MLog.info("SoDaConfig", "Network available! Fail Count: %d ", retryCount);
            // A reconnect triggers a refresh only once the timed retries are used up, meaning five
            // straight failures. A success resets the count to zero.
            if (retryCount >= 5) {
                provider.refresh();
            }
        }
    }


    @Override
    public void onStatus(int status) {
        // ConfigDataProvider reports 5 after a cloud fetch succeeds and 6 after it fails. Cache
        // statuses 2 and 3 fall through both branches.
        if (status == 5) {
            retryCount = 0;
            MLog.info("SoDaConfig", "Config update Success ");
        } else if (status == 6) {
            retryCount++;
            MLog.info("SoDaConfig", "Config update Fail Count: %d ", retryCount);
            if (retryCount < 5) {
                // The delay is 2<<retryCount seconds, so failures 1 to 4 wait 4, 8, 16 and 32
                // seconds. These retries get past the provider's one-minute throttle because a
                // cloud failure resets its last refresh time to 0.
                Observable.timer((2 << retryCount) * 1000, TimeUnit.MILLISECONDS)
                        .subscribe((Long l) -> retryRequest(l));
            }
        }
    }

    private void retryRequest(Long aLong) throws Exception {
        provider.refresh();
    }


}
