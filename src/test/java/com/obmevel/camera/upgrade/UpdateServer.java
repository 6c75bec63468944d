package com.obmevel.camera.upgrade;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.uri.UriConfig;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A test's update server (UriConfig.updatePlfUrl). UpdateManager is a singleton that keeps the server and the app it
 * was built with, and tests share it, so it is built anew on this server and this test's app.
 */
public final class UpdateServer {
    private UpdateServer() {
    }

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Set before the manager is rebuilt, because the manager keeps the server it was built
        // with.
        UriConfig.updatePlfUrl = server.url("/").toString();
        Field holder = UpdateManager.class.getDeclaredField("instance");
        holder.setAccessible(true);
        Field built = LazySingleton.class.getDeclaredField("mInstance");
        built.setAccessible(true);
        // Clears the value the LazySingleton built, so the next use builds a new UpdateManager.
        // Both field names are looked up by reflection.
        built.set(holder.get(null), null);
        return server;
    }
}
