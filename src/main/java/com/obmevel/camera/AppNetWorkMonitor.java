/*
 * Wraps a NetWorkMonitor broadcast receiver around one Context. registerNetWorkMonitor initialises
 * NetworkUtils, creates and initialises the monitor, then registers it for connectivity-change
 * broadcasts; unRegisterNetWorkMonitor undoes both steps.
 */
package com.obmevel.camera;

import android.content.Context;
import android.content.IntentFilter;

import com.obmevel.basesdk.netmonitor.NetWorkMonitor;
import com.yy.mobile.util.NetworkUtils;

/**
 * Description: 检测网络状态
 */
public class AppNetWorkMonitor {

    private NetWorkMonitor netWorkMonitor;
    private Context context;

    public AppNetWorkMonitor(Context context) {
        this.context = context;
    }

    public void registerNetWorkMonitor() {
        NetworkUtils.init(context);
        netWorkMonitor = new NetWorkMonitor(context);
        netWorkMonitor.doInit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(netWorkMonitor, intentFilter);
    }

    /**
     * Call only after registerNetWorkMonitor: netWorkMonitor is assigned only there, and Android
     * throws when unregistering a receiver that was never registered.
     */
    public void unRegisterNetWorkMonitor() {
        context.unregisterReceiver(netWorkMonitor);
        netWorkMonitor.unInit();
    }
}
