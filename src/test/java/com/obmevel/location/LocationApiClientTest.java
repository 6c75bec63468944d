/*
 * Checks that LocationApiClient turns a longitude and latitude into a LocationCache from a getaddr
 * JSON reply. A single static MockWebServer is started once. On profile 4 of OkhttpClientMgr,
 * setUp installs an interceptor that rewrites each request's scheme, host and port to the mock
 * server and keeps the path and query. Each test enqueues a canned reply, calls reverseGeocode and
 * blocks on the first emission, then takes the recorded request so it is not left for a later
 * takeRequest.
 */
package com.obmevel.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.baseapi.location.LocationCache;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.OkhttpClientMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Location: the reverse geocode of a position through LocationApiClient (GET getaddr?location=lon,lat). The
 * server is a MockWebServer, reached through the app's profile-4 HTTP client (OkhttpClientMgr), set up to send the
 * location host's requests to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationApiClientTest {

    /**
     * The field is static so the server and the client rewiring outlive each per-test instance
     * that JUnit creates.
     */
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Only the first test starts the server and installs the client, so later tests reuse one
        // server and one interceptor.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            final HttpUrl base = server.url("/");
            OkhttpClientMgr.getIns().initOkHttpClient(4, builder -> builder.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .scheme("http").host(base.host()).port(base.port()).build()).build())).build());
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void positionIsTurnedIntoAnAddress() throws Exception {
        server.enqueue(json("{\"rescode\":0,\"address\":{\"country\":\"CN\",\"province\":\"GD\",\"city\":\"Guangzhou\","
                + "\"district\":\"Tianhe\",\"street\":\"Main St\"},\"poi\":[{\"city\":\"Other\"}]}"));
        // blockingFirst waits for the first item and throws the stream's error if it fails
        // instead.
        LocationCache cache = LocationApiClient.getInstance().reverseGeocode(113.25, 23.5).blockingFirst();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getaddr", request.getRequestUrl().encodedPath());
        // The query gives longitude first, then latitude: 113.25 and 23.5 become "113.25,23.5".
        assertEquals("113.25,23.5", request.getRequestUrl().queryParameter("location"));
        // The address's city wins over the poi entry's "Other".
        assertEquals("Guangzhou", cache.city);
        assertEquals("Main St", cache.street);
        // The reply has no type, so 666 comes from the client itself.
        assertEquals(666, cache.type);
        assertEquals(113.25, cache.longitude, 0);
        assertEquals(23.5, cache.latitude, 0);
    }

    @Test
    public void nearbyPlaceStandsInForAMissingAddressAndNoneIsAnError() throws Exception {
        server.enqueue(json("{\"rescode\":0,\"poi\":[{\"city\":\"Shenzhen\"},{\"city\":\"Other\"}]}"));
        // With no address, the first poi entry's city, "Shenzhen", is used instead of the second.
        assertEquals("Shenzhen", LocationApiClient.getInstance().reverseGeocode(1, 2).blockingFirst().city);
        server.takeRequest(5, TimeUnit.SECONDS);

        // A reply with neither address nor poi makes reverseGeocode fail with a
        // NullPointerException, which blockingFirst rethrows.
        server.enqueue(json("{\"rescode\":0}"));
        try {
            LocationApiClient.getInstance().reverseGeocode(1, 2).blockingFirst();
            throw new AssertionError("no error without an address");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("null"));
        }
        server.takeRequest(5, TimeUnit.SECONDS);
    }
}
