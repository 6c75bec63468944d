package com.obmevel.camera.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obmevel.camera.expose.CallbackBridge;
import com.obmevel.camera.expose.ExposeCallback;
import com.obmevel.camera.upload.data.OssUploadParams;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The publish upload (job 42): UploadService, started the way UploadTask starts it (UploadService.start, then the
 * system runs the intent), uploads the cover and the video to OSS at the endpoint of the STS answer and reports
 * progress and status through the CallbackBridge it was handed. (The OSS SDK only reaches OSS hosts or IP endpoints
 * with a configured Host, so no OSS answer from a local server is possible: the tests cover progress and failures.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadServiceTest {

    private MockWebServer server;
    /**
     * Thread-safe lists, because the server's dispatcher and the upload threads write to them
     * while the test reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private File cover;
    private File video;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        cover = write(new File(app.getCacheDir(), "cover.jpg"), 2000);
        // 2000 and 300000 bytes. The real files exist; the first test points at missing copies of
        // them instead.
        video = write(new File(app.getCacheDir(), "video.mp4"), 300000);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                // Every request is answered with 404 and logged, so a test can check that nothing
                // reached the server.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static File write(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The bytes follow a pattern (i * 31, cut to a byte), so the content is not all zeros.
            bytes[i] = (byte) (i * 31);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private OssUploadParams params(List<String> names) {
        OssUploadParams params = new OssUploadParams();
        // A host that is neither an OSS host nor an IP address: the SDK puts the object key straight after it.
        params.endpoint = "http://localhost:" + server.getPort();
        params.bucket = "bkt";
        params.accessKeyId = "id";
        params.accessKeySecret = "secret";
        params.securityToken = "token";
        params.fileNameList = names;
        // Both lists are in the same order, cover then video, and are mutable.
        params.urlList = new ArrayList<>(Arrays.asList("https://cdn.example/c/cover.jpg", "https://cdn.example/v/video.mp4"));
        params.filePathList = new ArrayList<>(Arrays.asList(cover.getPath(), video.getPath()));
        return params;
    }

    private CallbackBridge bridge() {
        // The bridge posts its callbacks to the main looper, so they only arrive in the lists
        // while that looper is idled.
        CallbackBridge bridge = new CallbackBridge(new Handler(Looper.getMainLooper()));
        bridge.setCallback(new ExposeCallback() {
            @Override
            public void onProgress(int value) {
                progress.add(value);
            }

            @Override
            public void onStatus(int status, Bundle extras) {
                statuses.add(status);
            }
        });
        return bridge;
    }

    /** Starts the service as UploadTask does: UploadService.start, then the system runs the intent. */
    private UploadService start(OssUploadParams params) {
        Application app = RuntimeEnvironment.getApplication();
        UploadService.start(app, bridge(), params);
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
        // Flags 0 and start id 1, the way the system runs the intent.
        return Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1).get();
    }

    private void awaitStatus(int status) throws InterruptedException {
        // Waits up to 20 s, idling the main looper so that statuses posted through the bridge
        // arrive.
        long end = System.currentTimeMillis() + 20000;
        while (!statuses.contains(status) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("statuses " + statuses + ", requests " + requests, statuses.contains(status));
    }

    @Test
    public void progressOfBothFilesReachesTheBridgeWeighted() throws Exception {
        // Files that are not there yet: the uploader starts nothing and reports each as an upload error (35),
        // and the service reports the progress its two uploads set.
        OssUploadParams params = params(new ArrayList<>(Arrays.asList("c/cover.jpg", "v/video.mp4")));
        params.filePathList = new ArrayList<>(Arrays.asList(cover.getPath() + ".none", video.getPath() + ".none"));
        UploadService service = start(params);

        service.imageProgress.set(100);   // 20
        service.videoProgress.set(3);     // 22: a step of 4 points or less is not sent
        service.videoProgress.set(50);    // 60
        service.videoProgress.set(100);   // 100
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(20, 60, 100), progress);
        assertTrue(requests.isEmpty());
        // One upload error for each of the two missing files.
        assertEquals(Arrays.asList(35, 35), statuses);
    }

    @Test
    public void paramsWithoutTwoFilesAndAFailedPutAreErrors() throws Exception {
        // A single file name: the params do not hold two files, so this is an error and no request
        // is sent.
        start(params(new ArrayList<>(Arrays.asList("c/cover.jpg"))));
        awaitStatus(35);
        assertTrue(requests.isEmpty());

        // The OSS request fails (here the server is gone): the upload reports an error, not a finish.
        statuses.clear();
        // Shutting the server down makes the OSS request fail.
        server.shutdown();
        start(params(new ArrayList<>(Arrays.asList("c/cover.jpg", "v/video.mp4"))));
        awaitStatus(35);
        // 36 is the finish status, which must not come after a failed put.
        assertFalse(statuses.contains(36));
    }
}
