/*
 * Keeps the last toast in a static field and cancels it before showing the next. The work always
 * runs on the main thread: directly when the caller is already on it, otherwise posted to a
 * main-looper handler. sToast is therefore only read and written on that thread.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/** Shows one toast at a time: a new text replaces the toast still on screen. */
public class SingleToastUtil {

    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        showToast(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String text, final int duration) {
        // A null context or null text shows nothing and leaves the current toast on screen.
        if (context == null || text == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                // Built from the application context, so the static toast does not refer to the
                // caller's context.
                sToast = Toast.makeText(context.getApplicationContext(), text, duration);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
