/*
 * Sends command Messages straight to TransferManager.handleMessage and collects the status codes
 * it replies with. Replies come through each Message's replyTo Messenger, a handler on the main
 * looper. setUp fills a 64 KiB body with a byte pattern, points all HTTP requests at a
 * MockWebServer by interceptor, and builds the manager with a Lifecycle that does nothing.
 * tearDown removes that interceptor, so the next setUp adds its own without this one left behind.
 * Replies arrive only while the test idles the main looper, which waitForReply does between short
 * sleeps.
 */
package tv.athena.filetransfer.impl.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.core.service.ServiceManager;
import tv.athena.filetransfer.api.DownloadInfo;
import tv.athena.filetransfer.impl.network.Lifecycle;
import tv.athena.http.HttpService;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IRequestInterceptor;
import tv.athena.util.Platform;

/**
 * The transfer service's command side (TransferManager over FileTransferCenter and DownloadRequestManager), its
 * HTTP client pointed at a MockWebServer by a request interceptor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferManagerTest {
    private MockWebServer server;
    /**
     * Status codes in arrival order, added by the replyTo handlers only while the test thread
     * idles the main looper.
     */
    private final List<Integer> replies = new ArrayList<>();
    /**
     * Byte i holds (byte) i, so any range written at the wrong offset changes the comparison,
     * unless the offset is a multiple of 256.
     */
    private final byte[] body = new byte[64 * 1024];
    private File dir;
    private String url;
    private TransferManager manager;
    private IRequestInterceptor toMockServer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        server = new MockWebServer();
        server.start();
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        dir = app.getCacheDir();
        url = server.url("/big.bin").toString();
        toMockServer = request -> {
            request.setUrl(url);
            return true;
        };
        ServiceManager.getService(IHttpService.class).config()
                .addRequestInterceptor(new IRequestInterceptor[]{toMockServer}).apply();
        manager = new TransferManager(new Lifecycle() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        ((HttpService) ServiceManager.getService(IHttpService.class)).getRequestInterceptors().remove(toMockServer);
        server.shutdown();
    }

    /**
     * Each command gets a new replyTo Messenger, and all of them append to the same replies list.
     */
    private Message command(int what, Bundle data) {
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        msg.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message reply) {
                replies.add(reply.what);
            }
        });
        return msg;
    }

    private void download(boolean continuing) {
        Bundle info = new Bundle();
        // Sends code 2001 with a DownloadInfo under "download_info" naming url, the cache
        // directory, big.bin and the continuing flag.
        info.putParcelable("download_info", new DownloadInfo(url, dir.getPath(), "big.bin", continuing));
        manager.handleMessage(command(2001, info));
    }

    private void waitForReply(int status) throws InterruptedException {
        // Up to 300 rounds of idling plus a 20 ms sleep, about 6 s. On failure, the message lists
        // every code that did arrive.
        for (int i = 0; i < 300 && !replies.contains(status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no " + status + " in " + replies, replies.contains(status));
    }

    @Test
    public void aPausedDownloadContinuesFromItsTempFile() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Removes every non-digit from the Range header, so "bytes=0-" gives 0 and
                // "bytes=N-" gives N. It answers 200 with the whole body for 0, or 206 with the
                // body from byte N. Throttled at 4096 bytes per 100 ms, the 64 KiB body takes
                // about 1.6 s, long enough for further commands to arrive mid-transfer.
                int from = Integer.parseInt(request.getHeader("Range").replaceAll("\\D", ""));
                return new MockResponse().setResponseCode(from == 0 ? 200 : 206)
                        .setBody(new Buffer().write(body, from, body.length - from))
                        .throttleBody(4096, 100, TimeUnit.MILLISECONDS);
            }
        });
        download(true);
        waitForReply(1005);

        Bundle byUrl = new Bundle();
        byUrl.putString("url", url);
        // Commands 1003 and 1008 both carry only the url, and the test waits for each reply before
        // sending the next.
        manager.handleMessage(command(1003, byUrl));
        waitForReply(1003);
        manager.handleMessage(command(1008, byUrl));
        waitForReply(1006);

        // 1005 may arrive any number of times, so those replies are dropped. What remains must be
        // exactly one 1003 followed by one 1006.
        replies.removeIf(status -> status == 1005);
        assertEquals(Arrays.asList(1003, 1006), replies);
        // Two requests reached the server: the first from byte 0, the second from a nonzero
        // offset. The saved file still has to equal the whole body, so the two parts must join at
        // the right byte.
        assertEquals("bytes=0-", server.takeRequest().getHeader("Range"));
        assertTrue(server.takeRequest().getHeader("Range").matches("bytes=[1-9][0-9]*-"));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "big.bin").toPath()));
    }

    @Test
    public void aChunkedDownloadIsSaved() throws Exception {
        // A chunked body in 8 KiB pieces carries no Content-Length, so the client has to read
        // until the stream ends.
        server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(body), 8192));
        download(false);
        waitForReply(1006);
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "big.bin").toPath()));
    }

    @Test
    public void aResumeAnsweredWholeReplacesTheTempFile() throws Exception {
        // A 1000-byte temp file of zeros is in place before a continuing download. The queued
        // response ignores Range and sends the whole body with 200, so the saved file must equal
        // the body alone, not the zeros followed by it.
        Files.write(new File(dir, "big.bin.tmp").toPath(), new byte[1000]);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        download(true);
        waitForReply(1006);
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "big.bin").toPath()));
    }
}
