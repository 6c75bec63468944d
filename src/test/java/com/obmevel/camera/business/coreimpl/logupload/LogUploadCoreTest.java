package com.obmevel.camera.business.coreimpl.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garvato.core.ent.event.EntRequestEvent;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle;
import com.obmevel.camera.alert.AlertEventManager;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.upload.log.LogCollectProtocol;
import com.obmevel.camera.upload.log.UploadErrorListener;
import com.yy.gslbsdk.cache.DataCache;
import com.yy.mobile.http.BaseHttpClient;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.log.LogManager;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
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
 * Server-requested log upload: a log-collect notify reaches the core the app start creates, the logs are packed and
 * sent through UploadBS2Request (token, file state, upload id, chunk, merge). The storage hosts SmartDnsTask resolves
 * are mapped to this machine in the HTTP DNS cache; the framework's HTTP client reaches MockWebServer as its proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadCoreTest {

    private static final String[] HOSTS = {"logupload.download.storage.example", "logupload.upload.storage.example"};
    /**
     * The dispatcher adds on server threads while the test thread reads, so a copy-on-write list
     * avoids concurrent modification.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private OkHttpClient savedClient;
    private String savedTokenUrl;
    /**
     * Mutable so a test can set a refusing token answer before sending the notify.
     */
    private String tokenAnswer = "{\"result\":0,\"token\":\"tk1\"}";
    /**
     * Written by the dispatcher on a PUT and read by a later merge request on another server
     * thread, hence volatile.
     */
    private volatile String chunkSha1;
    private LogUploadCoreImpl core;
    private File logFile;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Routes by request line in order: token, file state (-1), upload start (zone, uploadid
        // up9, chunk count 1), then any PUT chunk. Whatever is left is taken as the merge.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                requests.add(r);
                String line = r.getRequestLine();
                if (line.contains("/token")) {
                    return new MockResponse().setBody(tokenAnswer);
                } else if (line.contains("?fileinformationv2")) {
                    return new MockResponse().setBody("{\"filestatus\":-1}");
                } else if (line.contains("?uploads")) {
                    return new MockResponse().setBody("{\"zone\":\"127.0.0.1\",\"uploadid\":\"up9\",\"chunk\":1}");
                } else if (r.getMethod().equals("PUT")) {
                    // Keeps the SHA-1 of the chunk body so the merge answer below can echo it.
                    chunkSha1 = sha1(r.getBody().readByteArray());
                    return new MockResponse();
                }
                // The merge answer carries the uploaded chunk's SHA-1 as its ETag.
                return new MockResponse().setHeader("ETag", chunkSha1);
            }
        });
        server.start();
        // The shared client is kept so tearDown can put it back for other tests.
        savedClient = BaseHttpClient.getOkHttpClient();
        BaseHttpClient.setOkHttpClient(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort()))).build());
        savedTokenUrl = UriConfig.uploadTokenUrl;
        // The token request goes straight to the mock, not through a mapped host.
        UriConfig.uploadTokenUrl = server.url("/common/token").toString();
        for (String host : HOSTS) {
            DataCache.getInstance().put(host, new String[]{"127.0.0.1"});
        }
        // The app start: the first screen runs the start-up, which creates the core (looked up only afterwards).
        ComponentLifecycle.ComponentHolder.getInstance().initialize();
        // The request manager is set up with a cache directory name under the app's storage.
        RequestManager.instance().init(RuntimeEnvironment.getApplication(), "yoyi" + File.separator + "http");
        // One short log file in the manager's log directory gives the packer something to collect.
        logFile = new File(LogManager.getInstance().getLogDir(), "logs-test.txt");
        logFile.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(logFile)) {
            w.write("a log line\n");
        }
    }

    @After
    public void tearDown() throws Exception {
        BaseHttpClient.setOkHttpClient(savedClient);
        UriConfig.uploadTokenUrl = savedTokenUrl;
        // DataCache offers no removal call here, so its private hosts map is edited directly.
        java.lang.reflect.Field hosts = DataCache.class.getDeclaredField("hosts");
        hosts.setAccessible(true);
        for (String host : HOSTS) {
            ((Map<?, ?>) hosts.get(DataCache.getInstance())).remove(host);
        }
        server.shutdown();
        logFile.delete();
    }

    /**
     * Lower-case hex, two digits per byte; a byte 0x0a becomes "0a", so a 20-byte digest gives 40
     * characters.
     */
    static String sha1(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    /** The server's notify, as the ent channel hands it to the core. */
    static void notifyCollect(String session, long from, long to) {
        // Start and end travel as local-time text in extendInfo, together with the session id.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        LogCollectProtocol.LogCollectNotify notify = new LogCollectProtocol.LogCollectNotify();
        notify.extendInfo.put("sessionid", session);
        notify.extendInfo.put("start", f.format(from));
        notify.extendInfo.put("end", f.format(to));
        RxBus.getDefault().post(new EntRequestEvent(notify));
    }

    /**
     * One 20-second deadline covers both phases: first wait for minRequests recorded requests,
     * then for the upload queue to empty. A timeout just ends the waiting and leaves the checks to
     * fail.
     */
    private void awaitQueueDrained(int minRequests) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (requests.size() < minRequests && System.currentTimeMillis() < end);
        // The core is looked up here, after the notify, then read by the assertions.
        core = (LogUploadCoreImpl) CoreManagerBase.getCore(UploadErrorListener.class);
        while (!core.uploadRequestQueue.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aServerNotifyUploadsThePackedLogsInChunksAndMergesThem() throws Exception {
        long now = System.currentTimeMillis();
        // A window from one hour before to one hour after now includes the log file written in
        // setUp.
        notifyCollect("s-1", now - 3600_000L, now + 3600_000L);
        awaitQueueDrained(5);

        // Five requests in order: token, file state, upload start, one chunk PUT (part 0), merge.
        assertEquals(5, requests.size());
        RecordedRequest token = requests.get(0);
        assertTrue(token.getRequestLine(), token.getRequestLine().startsWith("POST " + UriConfig.uploadTokenUrl));
        String form = token.getBody().readUtf8();
        assertTrue(form, form.contains("name=\"bucket\"") && form.contains("logupload") && form.contains(".zip"));
        RecordedRequest state = requests.get(1);
        assertTrue(state.getRequestLine(), state.getRequestLine().matches("GET http://127\\.0\\.0\\.1/log_\\S+\\.zip\\?fileinformationv2 .*"));
        assertEquals(HOSTS[0], state.getHeader("Host"));
        assertEquals("tk1", state.getHeader("Authorization"));
        assertTrue(requests.get(2).getRequestLine().matches("POST http://127\\.0\\.0\\.1/log_\\S+\\.zip\\?uploads .*"));
        assertEquals(HOSTS[1], requests.get(2).getHeader("Host"));
        assertTrue(requests.get(3).getRequestLine().matches("PUT http://127\\.0\\.0\\.1/log_\\S+\\.zip\\?partnumber=0&uploadid=up9 .*"));
        RecordedRequest merge = requests.get(4);
        assertTrue(merge.getRequestLine().matches("POST http://127\\.0\\.0\\.1/log_\\S+\\.zip\\?uploadid=up9 .*"));
        // The part count of 1 matches the chunk count the upload-start answer gave.
        assertEquals("{\"partcount\":\"1\"}", merge.getBody().readUtf8());
        assertTrue(core.uploadRequestQueue.isEmpty());
    }

    @Test
    public void aCompressedOldLogKeepsItsTimeForTheTimeWindow() {
        // Dropping the milliseconds keeps the later equality from depending on whether the file
        // system stores them.
        long threeDaysAgo = (System.currentTimeMillis() - 3 * 24 * 3600_000L) / 1000 * 1000;
        assertTrue(logFile.setLastModified(threeDaysAgo));
        // Compression replaces the file with name.zip, and the zip is expected to carry the
        // original modification time.
        LogManager.getInstance().checkAndCompressLog();
        File zip = new File(logFile.getParentFile(), logFile.getName() + ".zip");
        assertFalse(logFile.exists());
        assertEquals(threeDaysAgo, zip.lastModified());
        zip.delete();
    }

    @Test
    public void aRefusedTokenEndsTheUploadAsAFailureAlertAndARepeatedRangeIsNotQueuedTwice() throws Exception {
        // A non-zero result refuses the token, so the upload stops after its first request.
        tokenAnswer = "{\"result\":7}";
        long now = System.currentTimeMillis();
        notifyCollect("s-2", now - 7200_000L, now + 7200_000L);
        // The same time range under another session is not queued again, so one token request is
        // recorded in all.
        notifyCollect("s-3", now - 7200_000L, now + 7200_000L);
        awaitQueueDrained(1);
        // Extra wait so a wrongly queued second upload would have time to reach the mock before
        // counting.
        Thread.sleep(300);

        assertEquals(1, requests.size());
        assertTrue(requests.get(0).getRequestLine().contains("/common/token"));
        assertFalse(core.uploadRequestQueue.iterator().hasNext());
        // The failure is counted as an alert of the log upload.
        java.lang.reflect.Field counts = AlertEventManager.class.getDeclaredField("eventCounts");
        counts.setAccessible(true);
        // The refused upload is counted under a key containing UPLOAD_LOG_FAIL.
        assertTrue(counts.get(core.alertManager).toString().contains("UPLOAD_LOG_FAIL"));
    }
}
