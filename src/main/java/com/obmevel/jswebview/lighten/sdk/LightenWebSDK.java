/*
 * Process-wide entry point, an enum singleton holding one WebResourceBundle per bundle name.
 * onCreate creates and registers each bundle name not yet seen, which starts its preload, and then
 * starts and binds MediaCacheService; the binder received on connection lets isMediaServiceAlive
 * report the service state. fetchBundle looks a bundle up by exact name or by a page URL's origin.
 * onTerminate clears and removes every bundle, then unbinds and stops the service.
 */
package com.obmevel.jswebview.lighten.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.obmevel.jswebview.lighten.bridge.WebResourceBundle;
import com.obmevel.jswebview.lighten.service.MediaCacheService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public enum LightenWebSDK {
    instance;

    public static LightenWebSDK get() {
        return instance;
    }

    /**
     * Set in onServiceConnected and reset to null on disconnect, so it is null until binding
     * completes.
     */
    MediaCacheService.MediaCacheBinder handler;
    ConcurrentMap<String, WebResourceBundle> bundles = new ConcurrentHashMap<>();

    public void onCreate(Context context, String... bundleNames) {
        if (LightenWebUtils.isEmptyArray(bundleNames)) return;
        for (String bundleName : bundleNames) {
            onCreate(context, bundleName);
        }
    }

    public void onCreate(Context context, String bundleName) {
        // A bundle name already registered is skipped entirely, including the service start and
        // bind.
        if (bundles.get(bundleName) != null) return;
        WebResourceBundle bundle = new WebResourceBundle(context, bundleName);
        bundles.put(bundleName, bundle);
        // 启动服务
        Intent service = new Intent(context, MediaCacheService.class);
        context.startService(service);
        context.bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            handler = ((MediaCacheService.MediaCacheBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler = null;
        }
    };

    public boolean isMediaServiceAlive() {
        return null != handler && handler.isServerRunning();
    }

    /**
     * Falls back to the origin of a page URL: scheme, "://", host and "/", dropping port and path,
     * so bundles registered under an origin with a trailing slash match any page on that host.
     */
    public WebResourceBundle fetchBundle(String bundleName) {
        WebResourceBundle bundle = bundles.get(bundleName);
        if (null == bundle) {
            Uri uri = Uri.parse(bundleName);
            bundle = bundles.get(uri.getScheme() + "://" + uri.getHost() + "/");
        }
        return bundle;
    }

    public void destroyBundleBy(String bundleName) {
        WebResourceBundle bundle = bundles.remove(bundleName);
        if (null == bundle) return;
        bundle.clear();
    }

    /**
     * With no bundles it returns before unbinding, so the service is left bound and running.
     */
    public void onTerminate(Context context) {
        if (bundles.isEmpty()) return;
        for (String bundleName : bundles.keySet()) {
            destroyBundleBy(bundleName);
        }
        Intent service = new Intent(context, MediaCacheService.class);
        context.unbindService(connection);
        context.stopService(service);
    }
}
