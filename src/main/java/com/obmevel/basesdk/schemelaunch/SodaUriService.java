/*
 * Maps incoming Uris to integer codes with a lazily built UriMatcher and acts on some of those
 * codes. handleUriString parses text, and handleUri matches it and passes any match to
 * dispatchUri. The match code is returned whether or not anything was done. Only WEB_FEATURES_URL
 * and PUSH_BIND_PHONE lead to an action: the first opens the web page named in the path, and the
 * second routes to phone binding. PersonalCenter and Certify uris are matched and their codes
 * returned without any action here.
 */
package com.obmevel.basesdk.schemelaunch;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SodaUriService implements UriService {

    /**
     * getInstance returns whatever this holder yields; newInstance supplies the instance through
     * the private constructor.
     */
    private static LazySingleton<SodaUriService> instanceHolder =
            new LazySingleton<SodaUriService>() {
                @Override
                protected SodaUriService newInstance() {
                    return createInstance();
                }

                protected SodaUriService createInstance() {
                    return new SodaUriService();
                }
            };

    private UriMatcher uriMatcher;
    /**
     * Volatile, so a thread that sees true also sees the fully built uriMatcher that was written
     * before it.
     */
    private volatile boolean initialized = false;

    private SodaUriService() {

    }


    public static SodaUriService getInstance() {
        return instanceHolder.get();
    }

    /**
     * Synchronized, with a re-check of initialized, so two threads that arrive together build the
     * matcher once.
     */
    private synchronized void buildMatcher() {
        if (!initialized) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

            // Host Web with the path Features/<number>/Url/<one segment>; # takes digits and *
            // takes any single segment.
            uriMatcher.addURI("Web", "Features/#/Url/*", SodaUriCodes.WEB_FEATURES_URL);//跳到自定义Web
            uriMatcher.addURI("PersonalCenter", "*", SodaUriCodes.PERSONAL_CENTER);
            uriMatcher.addURI("PersonalCenter", "*/*", SodaUriCodes.PERSONAL_CENTER_SUB);
            // A null path matches the Certify host with no path segments.
            uriMatcher.addURI("Certify", null, SodaUriCodes.CERTIFY);//认证
            uriMatcher.addURI("pushBindPhoneView", null, SodaUriCodes.PUSH_BIND_PHONE);

            initialized = true;
        }
    }

    private void ensureMatcher() {
        if (initialized) {
            return;
        }
        buildMatcher();
    }

    public int handleUri(Uri uri) {
        return handleUri(uri, null);
    }

    public int handleUri(Uri uri, HashMap<String, Object> extraMap) {

        int code = matchCode(uri);
        MLog.info("SodaUriServiceImpl", "handleUri match code " + code);
        if (code == UriMatcher.NO_MATCH) {
            // NO_MATCH is -1, which is also what handleUriString returns for empty input.
            return code;
        }

        try {
            dispatchUri(code, uri, extraMap);
        } catch (Throwable t) {
            MLog.error("SodaUriServiceImpl", "handlerUri error:%s",
                    t.getMessage() + " uri " + uri.toString());
        }

        return code;
    }

    public int handleUriString(String urlStr) {
        MLog.info("SodaUriServiceImpl", "handleUriString " + urlStr);
        return handleUriString(urlStr, null);
    }

    public int handleUriString(String urlStr, HashMap<String, Object> extraMap) {

        if (StringUtils.isEmpty(urlStr)) {
            MLog.info("SodaUriServiceImpl", "handleUriString is Empty");
            return -1;
        }

        return handleUri(Uri.parse(urlStr), extraMap);
    }

    public int matchCode(Uri uri) {

        if (uri == null) {
            return UriMatcher.NO_MATCH;
        }

        ensureMatcher();

        return uriMatcher.match(uri);
    }

    private void dispatchUri(int code, Uri uri, HashMap<String, Object> parameters) {
        if (uri == null) {
            MLog.error("SodaUriServiceImpl", "handleYYUri uri=null");
            return;
        }
        if (code == SodaUriCodes.WEB_FEATURES_URL) {//跳到自定义Web

            handleWebUrl(code, uri, parameters);
        } else if (code == SodaUriCodes.PUSH_BIND_PHONE) {

            SchemeLauncher.launchBindPhone();
        }
    }

    private void handleWebUrl(int code, Uri uri, Object params) {
        List<String> path = uri.getPathSegments();
        MLog.info("SodaUriServiceImpl", "handleWebUrl " + uri.toString());
        String url = null;
        if (code == SodaUriCodes.WEB_FEATURES_URL) {
            // The encoded path keeps an escaped URL in one piece. For example,
            // /Features/12/Url/abc splits into "", Features, 12, Url and abc, so index 4 is abc.
            // Slashes inside that segment stay as %2F until Uri.decode below.
            url = uri.getEncodedPath().split("/")[4];
        }

        if (!StringUtils.isEmpty(url)) {
            url = Uri.decode(url);
            try {
                // Runs inside the try before navigation, so a failure here is logged and the page
                // is not opened.
                handleSplashSkip(uri);
                ARouter.getInstance().build("/Web/open")
                        .withString("yyweburl", url)
                        .navigation();
            } catch (Exception e) {
                MLog.info("SodaUriServiceImpl", "error " + e.getMessage());
            }
        }
    }

    private void handleSplashSkip(Uri uri) {
        SharedPrefs instance = SharedPrefs.getInstance();
        // The flag is cleared after reporting, so each time the flag is set it yields one report.
        boolean skip = instance.getBoolean("SPLASH_SKIP", false);
        if (skip) {
            reportSplash(0, uri.toString());
            instance.putBoolean("SPLASH_SKIP", false);
        }
    }

    public static void reportSplash(final int opkey, final String url) {
        // Posts to the main thread five seconds later; the map and the statistics call are built
        // only when the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("key1", String.valueOf(opkey));
                map.put("key2", url);
                CoreFactory.getCore(HiidoStatisticApi.class)
                        .reportEventWithMap(LoginUtils.getSdkLongValue(), "20609", "0003", map);
            }
        }, 5000);
    }
}
