package com.obmevel.camera.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.schemelaunch.YoyiUriServiceImpl;
import com.obmevel.camera.upgrade.UpdateActivity;

/**
 * Opens what a url names: a web page (http/https) in the app's web screen (/Web/open), an app
 * scheme link through the scheme service, and anything else as an app id (About's "check update"
 * row gives the update service's app id), which runs the app's update check (UpdateActivity).
 * openPage opens the feedback screen for a feedback app id.
 */
public class NavigationUtils {

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static void openUrl(Activity activity, String url) {
        openUrl(activity, url, false);
    }

    public static void openUrl(Activity activity, String url, boolean hideNavBar) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isWebUrl(url)) {
            ARouter.getInstance().build("/Web/open")
                    .withString("yyweburl", url)
                    .withBoolean("hide_navbar", hideNavBar)
                    .navigation(activity);
        } else if (Uri.parse(url).getScheme() != null) {
            YoyiUriServiceImpl.getInstance().handleUriString(url);
        } else {
            activity.startActivity(new Intent(activity, UpdateActivity.class));
        }
    }

    /** Opens the feedback screen for the feedback app id {@code page}. */
    public static void openPage(Context context, String page) {
        ARouter.getInstance().build("/SUGGEST/Activity")
                .withString("extra_app_id", page)
                .navigation(context);
    }

    /** Opens the home (camera) screen over the ones above it. */
    public static void launchHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.obmevel.camera.main.camera.capture.CameraActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
