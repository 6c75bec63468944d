/*
 * Runs statistics reporting end to end against a MockWebServer. ClickRecord is a minimal record:
 * its @Expose count field is serialized, the unannotated notReported field must not appear, and
 * send sets the count and hands the record to the shared StatisticDataContainer. setUp initializes
 * RequestManager, empties the container and installs a report property whose uid is 99. tearDown
 * stops the one-minute report, deinitializes and empties the container again, since container and
 * service are shared instances. A second test calls getAsJson and onReportFail directly to show
 * how records are handed out per upload and taken back.
 */
package com.yy.mobile.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Statistics reporting: records are queued, uploaded as JSON to the container's URL, and dropped once sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticServiceTest {

    public static class ClickRecord extends StatisticDataModelBase {
        @Expose
        public int count;
        public String notReported = "hidden";

        @Override
        protected String getActionName() {
            // This name is the key under which the records appear in the uploaded JSON.
            return "click";
        }

        void send(int count) {
            this.count = count;
            sendToContainer();
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        server = new MockWebServer();
        server.start();
        RequestManager.instance().init(app, "test_stat_http");
        // The container is shared, so records left by an earlier test are removed first.
        StatisticDataContainer.instance().clear();
        StatisticService.instance().setReportProperty(new AbstractReportProperty() {
            @Override
            public long getUid() {
                return 99L;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stops the schedule registered under the same interval constant the test used.
        StatisticService.instance().stop(StatisticService.MINS_1);
        RequestManager.instance().deInit();
        StatisticDataContainer.instance().clear();
        server.shutdown();
    }

    @Test
    public void queuedRecordsAreUploadedToTheContainerUrlAndDroppedAfterSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        new ClickRecord().send(3);

        // Registering the container schedules a one-minute report that uploads to the server's
        // /stat path.
        StatisticService.instance().addReportContainer(StatisticService.MINS_1, server.url("/stat").toString(),
                StatisticDataContainer.instance());

        // The report runs on the scheduler after its interval, so the test clock is moved on.
        RecordedRequest recorded = null;
        long end0 = System.currentTimeMillis() + 10_000;
        while (recorded == null && System.currentTimeMillis() < end0) {
            // Each pass moves the looper clock by 5 ms, then waits 50 ms for the upload to arrive,
            // for at most ten seconds in all.
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            recorded = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(recorded);
        assertEquals("/stat", recorded.getPath());
        String body = recorded.getBody().readUtf8();
        assertTrue(body.contains("name=\"yy_mobile_stat\""));
        // Slicing from the first opening brace to the last closing one takes the JSON out of the
        // multipart body.
        String json = body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1);
        JsonObject sent = new JsonParser().parse(json).getAsJsonObject();
        assertEquals(99L, sent.get("uid").getAsLong());
        assertEquals("android", sent.get("platform").getAsString());
        // The click entry is a string holding the serialized records, so it is searched as text.
        String clicks = sent.get("click").getAsString();
        assertTrue(clicks.contains("\"count\":3"));
        assertFalse(clicks.contains("hidden"));

        long end = System.currentTimeMillis() + 10_000;
        // Records are dropped only after the upload succeeds, and that result comes through the
        // main looper, so the loop idles it until the container is empty.
        while (queued() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(0, queued());
    }

    /** How many records the container still holds. */
    @SuppressWarnings("unchecked")
    private static int queued() throws Exception {
        // dataMap is private; reflection reads it to count the records across every action name.
        java.lang.reflect.Field f = StatisticDataContainer.class.getDeclaredField("dataMap");
        f.setAccessible(true);
        int n = 0;
        for (java.util.List<?> l : ((java.util.Map<String, java.util.List<?>>) f.get(StatisticDataContainer.instance())).values()) {
            n += l.size();
        }
        return n;
    }

    @Test
    public void recordsOfAFailedUploadAreOfferedAgain() {
        new ClickRecord().send(1);
        Object upload = new Object();
        // The first getAsJson for an upload token takes the queued record, so a second call with a
        // new token finds nothing left.
        assertNotNull(StatisticDataContainer.instance().getAsJson(upload, null));
        assertNull(StatisticDataContainer.instance().getAsJson(new Object(), null));

        // Failing the first upload returns its records to the container, so a fresh token gets
        // them again.
        StatisticDataContainer.instance().onReportFail(upload);

        assertNotNull(StatisticDataContainer.instance().getAsJson(new Object(), null));
    }
}
