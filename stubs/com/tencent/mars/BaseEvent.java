// Stand-in for Mars' BaseEvent (network and foreground events): plain, no native library.
package com.tencent.mars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseEvent {
    private static volatile boolean foreground;

    public static void onForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /**
     * Empty here; in Mars, a native call that handles connectivity changes.
     */
    public static void onNetworkChange() {
    }

    public static class ConnectionReceiver extends BroadcastReceiver {
        public ConnectionReceiver() {
        }

        public ConnectionReceiver(Context context) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChange();
        }
    }
}
