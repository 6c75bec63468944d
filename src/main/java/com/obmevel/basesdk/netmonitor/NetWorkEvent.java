/*
 * Describes one network change as posted by the monitor: the previous and current connection type,
 * a state code and a running order number. The isTo methods derive transitions from those fields.
 * The mobile and wifi checks compare against ConnectivityManager type constants, while the error
 * and disconnect checks also require netWorkType to equal ERROR.
 */
package com.obmevel.basesdk.netmonitor;

import android.net.ConnectivityManager;

public class NetWorkEvent {

    /**
     * 网络连接正常
     */
    public static final int STATE_CONNECTED = 0;
    /**
     * 网络连接中
     */
    public static final int STATE_CONNECTING = 1;
    /**
     * 网络断开
     */
    public static final int STATE_DISCONNECT = 2;
    /**
     * 这个状态在STATE_ERROR同时出现的时候，networkType也是error，这个时候属于应用错误，比如下载解析等
     */
    public static final int STATE_ERROR = -1;
    /**
     * 上一网络类型
     */
    public int preNetWorkType;
    /**
     * 网络类型
     */
    public int netWorkType;

    public int state;
    /**
     * 事件顺序
     */
    public int order;
    /*
     * 当前网络类型是否是移动网络
     */
    public boolean isToMobile() {
        // True only on a change into mobile: a previous type of WIFI with a current type of MOBILE
        // gives true, while MOBILE to MOBILE gives false.
        return preNetWorkType != ConnectivityManager.TYPE_MOBILE && netWorkType == ConnectivityManager.TYPE_MOBILE;
    }
    /*
     * 当前网络类型是否是wifi网络
     */
    public boolean isToWifi() {
        return preNetWorkType != ConnectivityManager.TYPE_WIFI && netWorkType == ConnectivityManager.TYPE_WIFI;
    }
    /*
     * 当前网络类型是否是连接网络
     */
    public boolean isToConnected() {
        // Counts CONNECTING as connected. It also counts a DISCONNECT state whose netWorkType is a
        // real type, because isToDisConnect needs ERROR as well.
        return !isToError() && !isToDisConnect();
    }
    /*
     * 当前网络类型是否是错误网络
     */
    public boolean isToError() {
        return state == STATE_ERROR && netWorkType == NetWorkEvent.ERROR;
    }
    /*
     * 当前网络类型是否是断开连接网络
     */
    public boolean isToDisConnect() {
        return state == STATE_DISCONNECT && netWorkType == NetWorkEvent.ERROR;
    }
    /*
     * 错误网络类型
     */
    public static final int ERROR = -1;

    @Override
    public String toString() {
        return "NetWorkEvent{" +
                "preNetWorkType=" + preNetWorkType +
                ", netWorkType=" + netWorkType +
                ", state=" + state +
                ", order=" + order +
                ", isToMobile=" + isToMobile() +
                ", isToWifi=" + isToWifi() +
                ", isToError=" + isToError() +
                ", isToDisConnect=" + isToDisConnect() +
                '}';
    }
}
