/*
 * Shows or hides the soft keyboard through InputMethodManager and ignores null arguments. Hiding
 * works from a window token, so any view in the window will do. Showing needs the target view
 * focused first.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public class ImeUtil {

    public static void hideIME(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window's token.
        hideIME(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideIME(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showIME(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested before showSoftInput, which acts on the view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showIMEDelay(final Context context, final View view, long delayMillis) {
        // Posting to the main looper lets this be called from any thread. The context and view are
        // held until the delay ends, and showIME checks them for null at that point.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showIME(context, view);
            }
        }, delayMillis);
    }
}
