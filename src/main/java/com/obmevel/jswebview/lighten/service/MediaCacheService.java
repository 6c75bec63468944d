/*
 * An Android service that owns one MediaCacheHttpServer and ties it to the service lifecycle.
 * onCreate builds the server and binder, each start command starts the server if it is not already
 * running, and onDestroy stops it. Binding only returns a binder that reports whether the server
 * is running, so a client must also start the service for the server to run.
 */
package com.obmevel.jswebview.lighten.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;

import java.io.IOException;

public class MediaCacheService extends Service {

    MediaCacheBinder binder;
    MediaCacheHttpServer httpServer;

    @Override public void onCreate() {
        super.onCreate();
        MLog.debug("MediaCacheService", "onCreate()");
        // The null checks keep the existing instances if onCreate runs while the fields are
        // already set.
        if (httpServer == null) httpServer = new MediaCacheHttpServer(this);
        if (binder == null) binder = new MediaCacheBinder();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        MLog.debug("MediaCacheService", "onStartCommand()");
        tryStartHttpServer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override public void onDestroy() {
        MLog.debug("MediaCacheService", "onDestroy()");
        tryStopHttpServer();
        super.onDestroy();
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        MLog.debug("MediaCacheService", "onBind()");
        return binder;
    }

    private void tryStartHttpServer() {
        MLog.debug("MediaCacheService", "tryStartHttpServer()");
        if (httpServer == null) return;
        // This guard makes repeated start commands do nothing while the server is running.
        if (httpServer.isAlive()) return;
        try {
            httpServer.start();
        } catch (IOException e) {
            // A failed start, such as the port being taken, is only printed; the server stays down
            // until a later start command tries again.
            e.printStackTrace();
        }
    }

    private void tryStopHttpServer() {
        MLog.debug("MediaCacheService", "tryStopHttpServer()");
        if (httpServer == null) return;
        if (!httpServer.isAlive()) return;
        httpServer.stop();
    }

    /**
     * An inner class, so it reads the service's current httpServer field on each call.
     */
    public class MediaCacheBinder extends Binder {
        public boolean isServerRunning() {
            if (httpServer != null) return httpServer.isAlive();
            return false;
        }
    }

}
