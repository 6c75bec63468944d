/*
 * Turns connectivity broadcasts into NetWorkEvent objects posted on RxBus, and mirrors each one
 * into NetStateHolder. doInit must run before any broadcast arrives, because onReceive uses the
 * Handler it creates. A broadcast with no active network does not post at once; it schedules a
 * disconnect event two seconds later. Any later broadcast with an active network cancels that
 * event and posts its own state, so a brief drop between networks produces no disconnect event.
 * lastNetWorkType carries the type from one broadcast to the next and becomes the preNetWorkType
 * of the following event.
 */
package com.obmevel.basesdk.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.NetStateHolder;
import com.yy.mobile.util.log.MLog;

/**
 * 监听网络状态变化,有网络状态变化就发出事件总线
 */
public class NetWorkMonitor extends BroadcastReceiver {

    private static final String TAG = "NetWorkMonitor";
    /*
     * 创建于系统的connectivityManager
     */
    private ConnectivityManager connectivityManager;
    /*
     * 上一网络状态类型
     */
    private int lastNetWorkType = -1;
    /**
     * 事件顺序
     */
    private int eventOrder = 0;
    /**
     * Created by doInit; new Handler() binds to the Looper of the calling thread, so the delayed
     * disconnect runs on that thread.
     */
    private Handler handler;
    /**
     * 断网runnable
     */
    private Runnable disconnectRunnable;

    public NetWorkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void doInit() {
        handler = new Handler();

        // Reads lastNetWorkType when it runs, not when it is scheduled, and reports ERROR as the
        // current type so that isToDisConnect holds.
        disconnectRunnable = () -> postNetWorkEvent(NetWorkEvent.STATE_DISCONNECT,
                lastNetWorkType, NetWorkEvent.ERROR);
    }

    public void unInit() {
        handler.removeCallbacks(disconnectRunnable);
        handler = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (connectivityManager == null) {
                MLog.error(TAG, "connectivityManager null");
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                MLog.info(TAG, "onReceive network state changed activeNetworkInfo == null");
                handleDisConnectEvent();
                // Reset after scheduling, so the next active network is reported with a
                // preNetWorkType of -1.
                lastNetWorkType = -1;
                return;
            }
            int curNetWorkType = getNetWorkType(activeNetworkInfo);
            int networkState = getNetWorkState(activeNetworkInfo);
            MLog.info(TAG, "onReceive network state changed activeNetworkInfo state:" + networkState);
            handleOtherNetWorkEvent(networkState, lastNetWorkType, curNetWorkType);
            lastNetWorkType = curNetWorkType;
        }
    }

    private int getNetWorkType(NetworkInfo networkInfo) {
        return networkInfo.getType();
    }

    /**
     * The checks run in order: not available wins over everything, then connected, then
     * connecting; anything left is DISCONNECT.
     */
    private int getNetWorkState(NetworkInfo networkInfo) {
        if (!networkInfo.isAvailable()) {
            MLog.info(TAG, "activeNetworkInfo is not available");
            return NetWorkEvent.STATE_DISCONNECT;
        }

        if (networkInfo.isConnected()) {
            MLog.info(TAG, "activeNetworkInfo isConnected");
            return NetWorkEvent.STATE_CONNECTED;
        }

        if (networkInfo.isConnectedOrConnecting()) {
            MLog.info(TAG, "activeNetworkInfo isConnecting");
            return NetWorkEvent.STATE_CONNECTING;
        } else {
            MLog.info(TAG, "activeNetworkInfo disConnected");
            return NetWorkEvent.STATE_DISCONNECT;
        }
    }

    private void handleDisConnectEvent() {
        handler.removeCallbacks(disconnectRunnable);
        // Removing first keeps at most one disconnect pending, so repeated empty broadcasts move
        // the deadline to 2000 ms after the last one.
        handler.postDelayed(disconnectRunnable, 2000);
    }

    private void handleOtherNetWorkEvent(int networkState, int lastNetWorkType, int curNetWorkType) {
        handler.removeCallbacks(disconnectRunnable);
        postNetWorkEvent(networkState, lastNetWorkType, curNetWorkType);
    }

    private void postNetWorkEvent(int networkState, int lastNetWorkType, int curNetWorkType) {
        NetWorkEvent info = new NetWorkEvent();
        info.state = networkState;
        info.preNetWorkType = lastNetWorkType;
        info.netWorkType = curNetWorkType;
        // eventOrder is read before the increment below, so the first event carries 0 and the next
        // carries 1.
        info.order = eventOrder;
        // NetStateHolder is filled before the bus post, so its fields already match the event when
        // subscribers receive it.
        NetStateHolder.state = info.state;
        NetStateHolder.preNetWorkType = info.preNetWorkType;
        NetStateHolder.netWorkType = info.netWorkType;
        MLog.info(TAG, "postNetWorkEvent event:" + info);
        RxBus.getDefault().post(info);
        eventOrder++;
    }
}
