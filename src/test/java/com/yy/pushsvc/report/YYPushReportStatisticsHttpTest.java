/*
 * This test checks push statistics reporting against a `MockWebServer` standing in for the report
 * server. Before each test, `setUp` points the static report URL at it, and `tearDown` shuts it
 * down. The test stores a token and two message stats in `TokenStore`, then queues two answers
 * that each confirm one msgID. It expects a POST with all unreported stats, then a second POST
 * with only the unconfirmed one, after which the store reports nothing left.
 */
package com.yy.pushsvc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.yy.pushsvc.simplify.TokenStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The push statistics report: the unreported message stats go to the report server, confirmed ones are dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YYPushReportStatisticsHttpTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // This is a static field, so the URL stays set for anything else in the same process.
        YYPushReportStatisticsHttp.releaseReporStatisticstUrl = server.url("/push/ReportStatistics").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void reportsStatisticsUntilTheServerConfirmedThemAll() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TokenStore store = TokenStore.getInstance();
        // The token must be stored first, because the report body carries it as `tokenID`.
        store.dispatchToken(context, "yypush", "token-1");
        store.saveStatistics(11L, 1);
        store.saveStatistics(12L, 2);

        // The first answer confirms only 11, so 12 stays unreported and must be sent again; the
        // second answer confirms it.
        server.enqueue(new MockResponse().setBody("{\"pushMsgStat\":[{\"msgID\":11,\"stat\":1}]}"));
        server.enqueue(new MockResponse().setBody("{\"pushMsgStat\":[{\"msgID\":12,\"stat\":2}]}"));

        YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(context,
                store.getUnReportedStasticsFromDb(context));

        // `takeRequest` waits up to 10 s because the report is sent in the background; null means
        // no request arrived.
        RecordedRequest first = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals("POST", first.getMethod());
        assertEquals("/push/ReportStatistics", first.getPath());
        JSONObject body = new JSONObject(first.getBody().readUtf8());
        assertEquals("token-1", body.getString("tokenID"));
        // The body also carries `term` 1 alongside the token and the stats array.
        assertEquals(1, body.getInt("term"));
        JSONArray stats = body.getJSONArray("pushMsgStat");
        assertEquals(2, stats.length());
        assertEquals(11L, stats.getJSONObject(0).getLong("msgID"));

        RecordedRequest second = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(second);
        JSONArray rest = new JSONObject(second.getBody().readUtf8()).getJSONArray("pushMsgStat");
        assertEquals(1, rest.length());
        assertEquals(12L, rest.getJSONObject(0).getLong("msgID"));

        // Dropping confirmed stats may finish after the last request, so the test polls up to 5 s
        // until the store returns null.
        long deadline = System.currentTimeMillis() + 5000;
        while (store.getUnReportedStasticsFromDb(context) != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNull(store.getUnReportedStasticsFromDb(context));
    }
}
