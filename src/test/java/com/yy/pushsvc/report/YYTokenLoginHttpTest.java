/*
 * `YYTokenLoginHttp` is a singleton here, pointed at a `MockWebServer` with two queued token
 * answers. The test logs in twice and expects two requests, with `TokenStore` holding the token
 * from the second answer.
 */
package com.yy.pushsvc.report;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.yy.pushsvc.simplify.TokenStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The push login: each login posts to the login server and takes the token it answers with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YYTokenLoginHttpTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aLaterLoginPostsAgainAndTakesTheNewToken() {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{\"tokenID\":\"token-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"tokenID\":\"token-2\"}"));
        YYTokenLoginHttp login = YYTokenLoginHttp.getinstance();
        // The URL is set on the shared singleton, so it stays set for later users of the same
        // instance.
        login.setRequstUrl(server.url("/push/PushLogin").toString());

        // The request count is checked right after these calls with no waiting, so each call must
        // have sent its request before returning.
        login.syncSubmitFrom(context);
        login.syncSubmitFrom(context);

        assertEquals(2, server.getRequestCount());
        // The second answer's token replaces the first in `TokenStore`.
        assertEquals("token-2", TokenStore.getInstance().getTokenID());
    }
}
