package com.obmevel.basesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmevel.basesdk.netmonitor.NetWorkEvent;
import com.yy.mobile.config.BasicConfig;

/**
 * Last network state posted by {@link com.obmevel.basesdk.netmonitor.NetWorkMonitor}, and direct
 * availability checks. Network types are the ConnectivityManager types (1 is Wi-Fi), -1 none.
 */
public class NetStateHolder {

    /**
     * Reads taken before the first monitor event assume the network is connected. The three fields
     * are not updated together as one unit.
     */
    public static volatile int state = NetWorkEvent.STATE_CONNECTED;
    public static volatile int preNetWorkType = -1;
    public static volatile int netWorkType = -1;

    /** Availability on the application context. */
    public static boolean isNetworkAvailable() {
        Context context = BasicConfig.getInstance().getAppContext();
        // Gives false while no app context is set.
        return context != null && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager type of the active network, -1 when there is none. */
    public static int getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
