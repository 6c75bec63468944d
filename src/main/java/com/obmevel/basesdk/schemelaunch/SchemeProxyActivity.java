package com.obmevel.basesdk.schemelaunch;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.util.log.MLog;

/**
 * Target of "/Schema/Proxy": opens the screen a scheme link names ({@link YoyiUriServiceImpl}
 * passes the link as "SchemaUri" and its {@link YoyiUriCodes} code as "proxy_code"), then
 * finishes. Web links open the web page of their "url" parameter; setting and album links open
 * the camera screen with the link (extra "SchemaUriString"), which shows the part they name.
 */
public class SchemeProxyActivity extends Activity {

    private static final String TAG = "SchemeProxyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dispatch runs before finish, and finish is reached on every path, so this activity never
        // stays on screen, even when there are no extras or the code is unknown.
        dispatch();
        finish();
    }

    private void dispatch() {
        // Without extras nothing opens, and the activity still finishes.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Object code = extras.get("proxy_code");
        Uri uri = extras.getParcelable("SchemaUri");
        MLog.info(TAG, "dispatch code=%s uri=%s", code, uri);
        if (!(code instanceof Integer)) {
            // "bind_phone" and other named codes: the app has no such screen.
            return;
        }
        int proxyCode = (Integer) code;
        switch (proxyCode) {
            case YoyiUriCodes.WEB_OPEN:
                // openWebUrl reads a query parameter from the uri, so it is only called with a
                // non-null uri.
                if (uri != null) {
                    YoyiUriServiceImpl.getInstance().openWebUrl(proxyCode, uri, null);
                }
                break;
            case YoyiUriCodes.SETTING_OPEN:
            case YoyiUriCodes.ALBUM_CREATE_NEW:
            case YoyiUriCodes.ALBUM_ACTIVE:
            case YoyiUriCodes.ALBUM_ACTIVE_TO_SAMPLE_ALBUM:
                // The link goes on as a string, or as null when it is missing; the camera screen
                // gets the code as well.
                ARouter.getInstance().build("/Album/camera")
                        .withString("SchemaUriString", uri == null ? null : uri.toString())
                        .withInt("proxy_code", proxyCode)
                        .navigation(this);
                break;
            default:
                break;
        }
    }
}
