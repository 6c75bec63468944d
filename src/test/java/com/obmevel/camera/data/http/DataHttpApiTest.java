/*
 * Calls the data layer's HTTP repositories against one MockWebServer, whose base URL is written
 * into UriConfig before any repository is built. Each test queues a JSON answer, blocks on the
 * repository's observable, then checks the value or error and the path that was requested. An
 * answer the repository rejects (an empty case-module list, or a non-zero code on alarm removal)
 * comes out as an error.
 */
package com.obmevel.camera.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.camera.data.bean.BannerResult;
import com.obmevel.camera.data.bean.CaseModuleInfoResp;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The data layer's HTTP APIs (case modules and album alarms, square banners) against a MockWebServer, reached
 * through the code's own URL setting (UriConfig), with the repositories' checks of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataHttpApiTest {

    /** One server for the process: the repositories are singletons that keep the host they were built with. */
    private static MockWebServer server;

    /**
     * The server and URLs are set once per process; later tests reuse the same server.
     */
    @Before
    public void setUp() throws IOException {
        if (server == null) {
            // The app sets its context before anything reads UriConfig.
            BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
            server = new MockWebServer();
            server.start();
            // The base URL ends in "/", so the square URL becomes "<base>square/".
            String url = server.url("/").toString();
            UriConfig.configApiUrl = url;
            UriConfig.configApiTestUrl = url;
            UriConfig.squareUrl = url + "square/";
        }
    }

    /**
     * Every answer is labelled as JSON.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void caseModulesAreListed() throws Exception {
        // Two empty objects are enough for a list of size 2.
        server.enqueue(json("{\"code\":0,\"data\":{\"list\":[{},{}]}}"));
        CaseModuleInfoResp.Data data = CaseModuleRespository.getIns().getCaseModuleInfoList().blockingFirst();
        assertEquals(2, data.list.size());
        assertEquals("/caseMudule/listCaseModule", server.takeRequest().getPath());
    }

    @Test
    public void anEmptyCaseModuleListIsAnError() throws Exception {
        // An empty list with code 0 is still rejected, as an IllegalStateException.
        server.enqueue(json("{\"code\":0,\"data\":{\"list\":[]}}"));
        try {
            CaseModuleRespository.getIns().getCaseModuleInfoList().blockingFirst();
            throw new AssertionError("no error for an empty list");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Response is Not except"));
        }
        // The request is taken off the queue so the next test's takeRequest sees its own request.
        server.takeRequest();
    }

    @Test
    public void alarmIsRemovedAndAFailureCodeIsAnError() throws Exception {
        server.enqueue(json("{\"code\":0,\"message\":\"removed\"}"));
        // A code of 0 yields the answer's message, and the album id goes into the query.
        assertEquals("removed", CaseModuleRespository.getIns().removeAlarm(12L).blockingFirst());
        RecordedRequest request = server.takeRequest();
        assertEquals("/alarm/removeAlarm?albumId=12", request.getPath());

        server.enqueue(json("{\"code\":3,\"message\":\"no such alarm\"}"));
        // A non-zero code fails the stream; onErrorReturn turns the error into the value so its
        // type can be checked.
        Throwable error = CaseModuleRespository.getIns().removeAlarm(13L)
                .map(m -> (Throwable) null).onErrorReturn(e -> e).blockingFirst();
        assertTrue(error instanceof IllegalAccessException);
        server.takeRequest();
    }

    @Test
    public void squareBannersAskForTheUserAndPlace() throws Exception {
        server.enqueue(json("{\"code\":0,\"data\":[{\"id\":7,\"imgUrl\":\"i.png\",\"jumpUrl\":\"j\"}]}"));
        // The location passed in, 2, goes into the query along with uid, and the banner fields map
        // by name.
        BannerResult result = ShenquSquareRepository.instance().getBanners(2).blockingFirst();
        assertEquals(7, result.data.get(0).id);
        assertEquals("i.png", result.data.get(0).imgUrl);
        assertEquals("/square/listBannersV2?uid=0&location=2", server.takeRequest().getPath());
    }
}
