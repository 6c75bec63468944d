/*
 * Turns Android connectivity broadcasts into calls to a single Callback on a new background
 * thread. A registered flag stops double registration and suppresses callbacks after
 * unregistering.
 */
package com.yy.gslbsdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver {

    public interface Callback {
        void onNetworkChanged();
    }

    private boolean registered = false;
    private Callback callback = null;

    public NetworkChangeReceiver(Callback callback) {
        this.callback = callback;
    }

    public void register(Context context) {
        if (context == null || registered)
            return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);

        registered = true;
    }

    /**
     * Must be given the same context that registered the receiver, because Android removes a
     * receiver only from the context it was registered on.
     */
    public void unregister(Context context) {
        if (context == null || !registered)
            return;

        context.unregisterReceiver(receiver);

        registered = false;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
                return;

            NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
            // A broadcast with no active network, such as a full disconnect, produces no callback.
            if (info == null || !registered) {
                return;
            }

            // onReceive runs on the main thread, so the callback runs on its own thread;
            // registered is checked again there because unregister may have run in the meantime.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    if (!registered) {
                        return;
                    }

                    if (callback != null) {
                        callback.onNetworkChanged();
                    }
                }
            }).start();
        }
    };
}
