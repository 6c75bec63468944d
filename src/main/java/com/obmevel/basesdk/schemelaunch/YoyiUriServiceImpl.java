/*
 * Matches Uris against five fixed host and path pairs and forwards every match to the scheme proxy
 * route. It passes the Uri as a Parcelable and the matched code as an int, so the proxy screen
 * decides what each code does. The matcher is built once, lazily and under a lock, in the same way
 * as in SodaUriService. Unmatched or empty input returns -1 and opens nothing.
 */
package com.obmevel.basesdk.schemelaunch;

import android.content.UriMatcher;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public  class YoyiUriServiceImpl implements YoyiUriService {

    private static LazySingleton<YoyiUriServiceImpl> instanceHolder =
            new LazySingleton<YoyiUriServiceImpl>() {
                @Override
                protected YoyiUriServiceImpl newInstance() {
                    return createInstance();
                }

                protected YoyiUriServiceImpl createInstance() {
                    return new YoyiUriServiceImpl();
                }
            };

    private UriMatcher uriMatcher;
    /**
     * ensureMatcher checks this without the lock; volatile makes the matcher built under the lock
     * visible once this reads true.
     */
    private volatile boolean initialized = false;

    private YoyiUriServiceImpl() {

    }


    public static YoyiUriServiceImpl getInstance() {
        return instanceHolder.get();
    }

    private synchronized void buildMatcher() {
        if (!initialized) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

            // Each path is one literal segment, such as Web/open. Query parameters play no part in
            // matching, so a query such as ?url=... still matches.
            uriMatcher.addURI("Web", "open", YoyiUriCodes.WEB_OPEN);
            uriMatcher.addURI("Setting", "open", YoyiUriCodes.SETTING_OPEN);

            uriMatcher.addURI("Album", "createNew", YoyiUriCodes.ALBUM_CREATE_NEW);
            uriMatcher.addURI("Album", "active", YoyiUriCodes.ALBUM_ACTIVE);
            uriMatcher.addURI("Album", "activeToSampleAlbum", YoyiUriCodes.ALBUM_ACTIVE_TO_SAMPLE_ALBUM);

            initialized = true;

        }
    }

    private void ensureMatcher() {
        if (initialized) {
            return;
        }
        buildMatcher();
    }

    public int handleUri(Uri uri, HashMap<String, Object> extraMap) {

        int code = matchCode(uri);
        MLog.info("YoyiUriServiceImpl", "handleUri match code " + code);
        if (code == UriMatcher.NO_MATCH) {
            return code;
        }


        // Routing failures are logged and dropped, and the match code is still returned.
        try {
            openSchemeProxy(code,uri,extraMap);
        } catch (Throwable t) {
            MLog.error("YoyiUriServiceImpl", "handlerUri error:%s",
                    t.getMessage() + " uri " + uri.toString());
        }

        return code;
    }

    public int handleUriString(String urlStr) {
        MLog.info("YoyiUriServiceImpl", "handleUriString " + urlStr);
        return handleUriString(urlStr, null);
    }

    public int handleUriString(String urlStr, HashMap<String, Object> extraMap) {

        if (StringUtils.isEmpty(urlStr)) {
            MLog.info("YoyiUriServiceImpl", "handleUriString is Empty");
            return -1;
        }

        return handleUri(Uri.parse(urlStr), extraMap);
    }

    /**
     * A null uri returns NO_MATCH without building the matcher.
     */
    public int matchCode(Uri uri) {

        if (uri == null) {
            return UriMatcher.NO_MATCH;
        }

        ensureMatcher();

        return uriMatcher.match(uri);
    }

    public void openWebUrl(int code, Uri uri, Object params) {
        // getQueryParameter returns the decoded value; if it is null or empty, nothing is opened.
        String url = uri.getQueryParameter("url");

        if (!StringUtils.isEmpty(url)) {
            try {
                ARouter.getInstance().build("/Web/open")
                        .withString("yyweburl", url)
                        .navigation();
            } catch (Exception e) {
                MLog.info("YoyiUriServiceImpl", "error " + e.getMessage());
            }
        }
    }

    private void openSchemeProxy(int code, Uri uri, Object params) {
        if (uri == null) {
            MLog.info("YoyiUriServiceImpl", "goToSchemeProxyActivity uri == null");
        }

        // When called through handleUri, uri is never null here, because matchCode turns a null
        // uri into NO_MATCH first.
        ARouter.getInstance().build("/Schema/Proxy")
                .withParcelable("SchemaUri", uri)
                .withInt("proxy_code", code)
                .navigation();

    }


}
