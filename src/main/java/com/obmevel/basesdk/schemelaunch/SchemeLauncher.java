/*
 * Opens app screens through ARouter by route path, adding extras keyed by fixed strings. The
 * shorter picture-taker overloads fall through to the seven-argument version. They fill in null
 * preselected photos, an amount of 9 and a max size of Integer.MAX_VALUE.
 */
package com.obmevel.basesdk.schemelaunch;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SchemeLauncher {

    private static long lastLaunchTime;

    public static void launchSuggest() {
        ARouter.getInstance().build("/SUGGEST/Activity")
                .withString("extra_app_id", "YOUR_APP_ID")
                .navigation();
    }

    /**
     * @param requestCode 用户处理的请求码
     */
    public static void launchPictureTaker(Activity activity, int requestCode, int method, int actStyle) {
        launchPictureTaker(activity, requestCode, method, actStyle, null);
    }

    public static void launchPictureTaker(Activity activity, int requestCode, int method, int actStyle, ArrayList<String> originPhotos) {
        launchPictureTaker(activity, requestCode, method, actStyle, originPhotos, 9, Integer.MAX_VALUE);
    }

    public static void launchPictureTaker(Activity activity, int requestCode,
                                          int method, int actStyle,
                                          ArrayList<String> originPhotos,
                                          int pictureAmount, int pictureMaxSize) {

        Postcard postcard = ARouter.getInstance().build("/PICTURETAKER/Activity");
        postcard.withInt("take_photo_method_key", method);
        postcard.withInt("act_style_key", actStyle);
        postcard.withInt("params_picture_amount", pictureAmount);
        postcard.withInt("params_picture_max_size", pictureMaxSize);
        // Without preselected photos the extra is left off entirely rather than sent as null.
        if (originPhotos != null) {
            postcard.withStringArrayList("act_extra_key_selected", originPhotos);
        }
        // Starting with the activity and requestCode returns the result to that activity's
        // onActivityResult with the same code.
        postcard.navigation(activity, requestCode);
    }

    public static void launchLogin() {
        ARouter.getInstance().build("/Login/Activity")
                .navigation();
    }

    public static void launchBindPhone() {
        // Uses the same scheme proxy route as YoyiUriServiceImpl, but passes proxy_code as a
        // string rather than an int.
        ARouter.getInstance().build("/Schema/Proxy")
                .withString("proxy_code", "bind_phone")
                .navigation();
    }
}
