/*
 * Drives ExposeServiceImpl.expose end to end under Robolectric, with a MockWebServer answering the
 * credential request. setUp saves the app's OkHttp client 4 and installs one whose interceptor
 * sends every request to the mock server, then clears UploadApiClient's cached instance so it is
 * rebuilt on that client. tearDown undoes both, and when this test caused the service to be
 * registered it also unregisters it and quits its thread's looper. Each test builds a LocalVideo
 * backed by real 1 KB files, calls expose, and polls the main looper until the expected status or
 * started service shows up.
 */
package com.obmevel.camera.expose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.expose.IExposeService;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.opt.ExposePrivate;
import com.obmevel.camera.opt.LocalVideo;
import com.obmevel.camera.upload.UploadService;
import com.obmevel.camera.upload.data.OssUploadParams;
import com.obmevel.camera.upload.oss.UploadApiClient;
import com.yy.mobile.http.OkhttpClientMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Publishing (ExposeServiceImpl, the IExposeService ServiceManager maps): a video handed to expose() runs as an
 * UploadTask on the service's thread, fetches the OSS credentials (UploadApiClient, the app's profile-4 client sent
 * to MockWebServer) and starts UploadService with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposeServiceTest {

    /**
     * The callback adds statuses while the polling test thread reads them; a copy-on-write list
     * lets both use it without locking.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    /**
     * Only statuses are recorded; progress values are ignored.
     */
    private final ExposeCallback callback = new ExposeCallback() {
        @Override
        public void onProgress(int value) {
        }

        @Override
        public void onStatus(int status, Bundle extras) {
            statuses.add(status);
        }
    };
    private MockWebServer server;
    private OkHttpClient savedClient;
    private boolean hadService;
    private ExposeServiceImpl service;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        final HttpUrl base = server.url("/");
        // Saved before it is replaced, so tearDown can put the app's own client back.
        savedClient = OkhttpClientMgr.getIns().getOkHttpClient(4);
        // The interceptor keeps each request's path and query but swaps in plain http and the mock
        // server's host and port, so whatever host the client targets, the request lands on
        // server.
        OkhttpClientMgr.getIns().initOkHttpClient(4, builder -> builder.addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host(base.host()).port(base.port()).build()).build())).build());
        // This comes after the client swap, so the rebuild on first use picks up the redirected
        // client.
        resetApiClient();
        // Recorded before getService below returns the service under test, so tearDown removes
        // only a registration this test added.
        hadService = services().containsKey(IExposeService.class);
        service = (ExposeServiceImpl) ServiceManager.getInstance().getService(IExposeService.class);
    }

    @After
    public void tearDown() throws Exception {
        // The builder callback returns the saved client unchanged, which reinstalls it.
        OkhttpClientMgr.getIns().initOkHttpClient(4, builder -> savedClient);
        resetApiClient();
        // A service first registered here is taken out of both the services map and the
        // registeredClasses list, and its handler thread's looper is quit so the thread ends.
        if (!hadService) {
            services().remove(IExposeService.class);
            Field f = ServiceManager.class.getDeclaredField("registeredClasses");
            f.setAccessible(true);
            ((List<?>) f.get(ServiceManager.getInstance())).remove(IExposeService.class);
            Field thread = ExposeServiceImpl.class.getDeclaredField("thread");
            thread.setAccessible(true);
            ((ExposeHandlerThread<?>) thread.get(service)).looper.quit();
        }
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<? extends ServiceLifecycle>, ServiceLifecycle> services() throws Exception {
        Field f = ServiceManager.class.getDeclaredField("services");
        f.setAccessible(true);
        return (Map<Class<? extends ServiceLifecycle>, ServiceLifecycle>) f.get(ServiceManager.getInstance());
    }

    /** UploadApiClient keeps the client it was built with: the next use builds it again. */
    private static void resetApiClient() throws Exception {
        Field holder = UploadApiClient.class.getDeclaredField("instance");
        holder.setAccessible(true);
        Field instance = LazySingleton.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // holder.get(null) reads the static holder field; setting mInstance on that holder to null
        // empties the lazy singleton.
        instance.set(holder.get(null), null);
    }

    /**
     * Duration is the only value the tests vary: 1.5 ends in an error before any request, and 5.0
     * goes on to the credential call.
     */
    private static LocalVideo video(double duration) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExposePrivate expose = new ExposePrivate();
        expose.duration = duration;
        expose.cover = write(new File(app.getCacheDir(), "cover.jpg"));
        expose.dst = write(new File(app.getCacheDir(), "video.mp4"));
        LocalVideo video = new LocalVideo();
        video.expose.setTarget(expose);
        return video;
    }

    private static String write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1024 zero bytes: the content does not matter, only that the file exists and is not
            // empty.
            out.write(new byte[1024]);
        }
        return file.getPath();
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so posted callbacks run. On timeout
     * it returns quietly and leaves the assertion that follows to report the failure.
     */
    private void await(int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!statuses.contains(status) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * StatusCode is the only part that varies. fileObjs lists two object names, cover first and
     * then video, the same order as the file paths the upload is given.
     */
    private static String sts(String statusCode) {
        return "{\"data\":{\"code\":0,\"result\":{\"StatusCode\":\"" + statusCode + "\",\"SecurityToken\":\"tok\","
                + "\"AccessKeyId\":\"id\",\"AccessKeySecret\":\"sec\",\"endpoint\":\"http://oss.test\",\"bucket\":\"bk\","
                + "\"fileObjs\":[{\"fileName\":\"c/1.jpg\",\"url\":\"https://cdn.test/c/1.jpg\"},"
                + "{\"fileName\":\"v/1.mp4\",\"url\":\"https://cdn.test/v/1.mp4\"}]}}}";
    }

    @Test
    public void anExposedVideoFetchesUploadCredentialsAndStartsTheUpload() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(sts("200")));
        LocalVideo video = video(5.0);
        service.expose(video, callback);

        // expose works on the service's own thread, so the test blocks for up to 10 s for the
        // request; its path carries uid=0.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/1.0/upload/oss/sts?uid=0", request.getPath());
        Intent started = null;
        long end = System.currentTimeMillis() + 10000;
        // The service start reaches the application through the main looper, so each round idles
        // it before checking the started services.
        while (started == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Thread.sleep(20);
        }
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        OssUploadParams params = started.getParcelableExtra("key_upload_params");
        assertEquals(Arrays.asList("c/1.jpg", "v/1.mp4"), params.fileNameList);
        ExposePrivate expose = video.expose.getTarget();
        // Paths pair one to one with fileNameList: the cover goes with c/1.jpg and the video with
        // v/1.mp4.
        assertEquals(Arrays.asList(expose.cover, expose.dst), params.filePathList);
        assertEquals("tok", params.securityToken);
        // The video's object name from the response is written back onto the ExposePrivate target.
        assertEquals("v/1.mp4", expose.upSrcFileName);
        // On success 33 is the only status reported; the upload itself is left to UploadService,
        // which reports nothing here.
        assertEquals(Arrays.asList(33), statuses);
    }

    @Test
    public void aTooShortVideoOrRefusedCredentialsEndInAnError() throws Exception {
        // A 1.5 s video is refused before any network use: 35 is the only status and the server
        // records no request.
        service.expose(video(1.5), callback);
        await(35);
        assertEquals(Arrays.asList(35), statuses);
        assertEquals(0, server.getRequestCount());

        statuses.clear();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(sts("403")));
        // statuses was cleared, so the list below holds only this second call's statuses.
        service.expose(video(5.0), callback);
        await(35);
        // A 403 StatusCode still reports 33 first and then 35, and no service is started.
        assertEquals(Arrays.asList(33, 35), statuses);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
