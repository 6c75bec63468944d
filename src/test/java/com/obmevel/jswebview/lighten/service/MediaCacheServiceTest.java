/*
 * Starts MediaCacheService for each test and sends real OkHttp requests to its local HTTP server.
 * The tests cover a cached hit, a missing file, a file outside the cache folder, an unknown path
 * and shutdown. The service is created and started in startService and destroyed in stopService,
 * so each test finds the server up and leaves the port free for the next.
 */
package com.obmevel.jswebview.lighten.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job 35: the media cache service runs a local HTTP server (127.0.0.1:9394) that serves cached media files with
 * their saved headers, and only files inside the app's web cache folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaCacheServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ServiceController<MediaCacheService> controller;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void startService() {
        // startCommand passes flags 0 and start id 1.
        controller = Robolectric.buildService(MediaCacheService.class).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        controller.destroy();
    }

    private Response get(String url) throws Exception {
        // execute blocks until the response arrives; callers close each Response with
        // try-with-resources to release the connection.
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void servesACachedFileWithItsHeaders() throws Exception {
        // A cache entry is two files sharing a base name: clip.data holds the bytes and
        // clip.header the saved headers, both in the folder bundleCacheDir gives for the bundle
        // "media".
        File dir = new File(LightenWebUtils.bundleCacheDir(controller.get(), "media"));
        LightenWebUtils.writeBytes(new File(dir, "clip.data"), "0123456789".getBytes());
        LightenWebUtils.writeHeaders(new File(dir, "clip.header"), Collections.singletonMap("X-Cache", "hit"));
        // The binder must report the server running before the request is sent.
        assertTrue(((MediaCacheService.MediaCacheBinder) controller.get().onBind(null)).isServerRunning());

        // The URL template takes the folder, the base name and the content type. The response must
        // carry that type, the saved X-Cache header and the ten data bytes.
        String url = String.format(Locale.US, MediaCacheHttpServer.CACHE_URL_TEMPLATE, dir.getAbsolutePath(), "clip",
                "video/mp4");
        try (Response response = get(url)) {
            assertEquals(200, response.code());
            assertEquals("video/mp4", response.header("Content-Type"));
            assertEquals("hit", response.header("X-Cache"));
            assertEquals("0123456789", response.body().string());
        }
    }

    @Test
    public void missingFileIsAServerError() throws Exception {
        // The folder "empty" has no files named "none", so the read fails with 500 and the body
        // "cache read error.".
        File dir = new File(LightenWebUtils.bundleCacheDir(controller.get(), "empty"));
        String url = String.format(Locale.US, MediaCacheHttpServer.CACHE_URL_TEMPLATE, dir.getAbsolutePath(), "none",
                "video/mp4");
        try (Response response = get(url)) {
            assertEquals(500, response.code());
            assertEquals("cache read error.", response.body().string());
        }
    }

    @Test
    public void aFileOutsideTheCacheFolderIsRefused() throws Exception {
        // The files are laid out as in the hit test but in the temporary folder; the server must
        // answer 403 and must not send the bytes.
        File dir = tmp.newFolder("media");
        LightenWebUtils.writeBytes(new File(dir, "clip.data"), "0123456789".getBytes());
        String url = String.format(Locale.US, MediaCacheHttpServer.CACHE_URL_TEMPLATE, dir.getAbsolutePath(), "clip",
                "video/mp4");
        try (Response response = get(url)) {
            assertEquals(403, response.code());
            assertNotEquals("0123456789", response.body().string());
        }
    }

    @Test
    public void otherPathsAreNotFound() throws Exception {
        // A path that does not match the template gets 404.
        try (Response response = get("http://127.0.0.1:9394/other")) {
            assertEquals(404, response.code());
        }
    }

    @Test
    public void destroyingTheServiceStopsTheServer() {
        MediaCacheService.MediaCacheBinder binder = (MediaCacheService.MediaCacheBinder) controller.get().onBind(null);
        // Destroying the service stops the server, and the binder obtained earlier still reports
        // that state.
        controller.destroy();
        assertFalse(binder.isServerRunning());
        // A newly created controller replaces the destroyed one, so stopService has an undestroyed
        // service to destroy.
        controller = Robolectric.buildService(MediaCacheService.class).create();
    }
}
