/*
 * Covers ShareServiceImpl: lookup through ServiceManager by IShareService, a system share as a
 * chooser wrapping ACTION_SEND, failure for a missing platform app or a missing file, a video file
 * sent as a stream, copying the URL to the clipboard, and ShareInfoCoreImpl loading share texts
 * from a share-list server. Every request comes from request(), which fills a fixed title, text
 * and URL and uses the application as its context. Results are read from the Recorder callback and
 * from Robolectric's record of started activities. The last test swaps the static
 * ShareConfig.shareListUrl for a mock server URL and restores it in finally.
 */
package com.obmevel.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareCallback;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.basesdk.service.ServiceManager;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;

/**
 * Job 36: a share request reaches the share service the registry maps IShareService to, which sends it out and
 * answers through the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareServiceImplTest {
    private Application app;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty Recorder.
     */
    private final Recorder callback = new Recorder();

    /**
     * Keeps only the latest completion data, failing platform and error; cancellations are
     * ignored.
     */
    static final class Recorder implements ShareCallback {
        PlatformData completed;
        PlatformDef failedOn;
        Throwable error;

        @Override
        public void onComplete(PlatformData data, HashMap<String, Object> params) {
            completed = data;
        }

        @Override
        public void onError(PlatformDef platformDef, Throwable t) {
            failedOn = platformDef;
            error = t;
        }

        @Override
        public void onCancel(PlatformDef platformDef) {
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
    }

    private ShareRequest request(PlatformDef platform) {
        ShareRequest request = new ShareRequest();
        request.platform = platform;
        request.title = "My clip";
        request.text = "look at this";
        request.url = "https://share.example/v/1";
        request.context = app;
        return request;
    }

    @Test
    public void shareRequestReachesTheShareServiceAndGoesOutAsASendIntent() {
        IShareService service = ServiceManager.getInstance().getService(IShareService.class);
        assertTrue(service instanceof ShareServiceImpl);

        // The tag is null. The started chooser and the completion callback are checked right after
        // this call returns.
        service.shareWithCallbackAndTag(request(PlatformDef.SystemShare), callback, null);

        // The shadow returns the next started activity and removes it from its queue; the chooser
        // carries the send intent as EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must contain the request's URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/v/1"));
        assertNotNull(callback.completed);
        assertEquals(PlatformDef.SystemShare, callback.completed.getPlatform());
    }

    @Test
    public void platformWhoseAppIsMissingFails() {
        // The Wechat app is absent here, so onError names Wechat, nothing completes and no
        // activity starts.
        new ShareServiceImpl().doShare(app, request(PlatformDef.Wechat), callback);
        assertEquals(PlatformDef.Wechat, callback.failedOn);
        assertNull(callback.completed);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingFileFails() {
        ShareRequest request = request(PlatformDef.SystemShare);
        // Points at a file in the cache directory that is never created.
        request.filePath = new File(app.getCacheDir(), "gone.mp4").getAbsolutePath();
        new ShareServiceImpl().doShare(app, request, callback);
        assertEquals(PlatformDef.SystemShare, callback.failedOn);
    }

    @Test
    public void existingVideoGoesAsAStream() throws Exception {
        File video = new File(app.getCacheDir(), "clip.mp4");
        // createNewFile returns false if the file already exists, and this test accepts either
        // case; the file stays empty.
        assertTrue(video.createNewFile() || video.exists());
        ShareRequest request = request(PlatformDef.SystemShare);
        request.filePath = video.getAbsolutePath();
        new ShareServiceImpl().doShare(app, request, callback);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copyUrlPutsTheLinkOnTheClipboard() {
        new ShareServiceImpl().doShare(app, request(PlatformDef.COPY_URL), callback);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/v/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(callback.completed);
    }

    @Test
    public void shareTextsComeFromTheShareListServer() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        // Both entries share the key contentTypeSub 5, contentTypeChild 1, shareType 2, with
        // priorities 1 and 3. The lookup below expects "high", the priority-3 entry.
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(
                "{\"code\":0,\"data\":[{\"contentTypeSub\":5,\"contentTypeChild\":1,\"shareType\":2,"
                + "\"shareTitle\":\"low\",\"priority\":1},{\"contentTypeSub\":5,\"contentTypeChild\":1,"
                + "\"shareType\":2,\"shareTitle\":\"high\",\"priority\":3}]}"));
        // The second reply has code 1, which makes the later refresh return false.
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("{\"code\":1}"));
        server.start();
        String saved = ShareConfig.shareListUrl;
        try {
            // The URL keeps its trailing "?", and the recorded path below shows it is requested as
            // given.
            ShareConfig.shareListUrl = server.url("/1.0/share/getShareList?").toString();
            ShareInfoCoreImpl core = new ShareInfoCoreImpl();
            assertTrue(core.refresh());
            assertEquals("high", core.getLanguageDefaultInfo(5, 1, 2).shareTitle);
            // A key that is not in the list returns null.
            assertNull(core.getLanguageDefaultInfo(1, 0, 1));
            assertEquals("/1.0/share/getShareList?", server.takeRequest().getPath());

            // a failed answer keeps the list it has
            assertTrue(!core.refresh());
            assertEquals("high", core.getLanguageDefaultInfo(5, 1, 2).shareTitle);
        } finally {
            ShareConfig.shareListUrl = saved;
            server.shutdown();
        }
    }
}
