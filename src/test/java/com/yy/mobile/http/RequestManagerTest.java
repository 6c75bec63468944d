/*
 * Drives RequestManager end to end under Robolectric against a MockWebServer that listens on a
 * local port. Each test enqueues canned responses and submits a request whose listeners store
 * their results in AtomicReference holders. It then calls await, which idles the main looper until
 * a holder is set or ten seconds pass, and finally inspects what the server recorded. setUp must
 * give BasicConfig the app context and init RequestManager before any submit. tearDown undoes init
 * and clears the static common headers, so later tests start without them.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.mobile.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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

/** HTTP requests through RequestManager and BaseNetwork, against a local MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        server = new MockWebServer();
        server.start();
        // Any test that needs the uninitialized state calls deInit itself, because every test
        // starts after this init.
        RequestManager.instance().init(app, "test_http");
    }

    @After
    public void tearDown() throws Exception {
        RequestManager.instance().deInit();
        // The common headers are static on BaseNetwork, so without this the header set by one test
        // would reach the requests of the next.
        BaseNetwork.setCommonHeaders(null);
        server.shutdown();
    }

    /** Runs the main looper until the holder is filled (deliveries are posted to the main thread). */
    private static <T> T await(AtomicReference<T> holder) throws InterruptedException {
        // Ten-second ceiling; on timeout the holder's null is returned, so the caller's assertion
        // fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (holder.get() == null && System.currentTimeMillis() < end) {
            // Each pass runs whatever has been posted to the main looper so far, then sleeps
            // briefly so the worker thread serving the request can progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return holder.get();
    }

    @Test
    public void stringQueryRequestSendsParamsAndCommonHeadersAndDeliversBody() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        Map<String, String> headers = new HashMap<>();
        headers.put("compAppid", "app");
        // Set before submitting, so the header must appear on this very request.
        BaseNetwork.setCommonHeaders(headers);
        DefaultRequestParam param = new DefaultRequestParam();
        param.put("uid", "42");
        // The space checks query encoding: it arrives as a plus sign, giving the path
        // /q?uid=42&name=a+b with parameters in insertion order.
        param.put("name", "a b");
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<RequestError> error = new AtomicReference<>();

        RequestManager.instance().submitStringQueryRequest(server.url("/q").toString(), param,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        body.set(response);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                        error.set(e);
                    }
                });

        assertEquals("hello", await(body));
        assertNull(error.get());
        // takeRequest waits up to five seconds and returns null on timeout, in which case
        // getMethod throws.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/q?uid=42&name=a+b", recorded.getPath());
        assertEquals("app", recorded.getHeader("compAppid"));
    }

    @Test
    public void serverErrorStatusReachesErrorListenerWithTheResponse() throws Exception {
        // A 500 status must reach the error listener as a ServerError whose responseData keeps
        // both the status code and the raw body bytes.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        final AtomicReference<RequestError> error = new AtomicReference<>();

        RequestManager.instance().submitStringQueryRequest(server.url("/fail").toString(), null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                        error.set(e);
                    }
                });

        RequestError e = await(error);
        assertTrue(e instanceof ServerError);
        assertEquals(500, e.responseData.statusCode);
        assertEquals("boom", new String(e.responseData.data, "UTF-8"));
    }

    @Test
    public void unreachableServerGivesNoConnectionError() throws Exception {
        // The URL is taken before shutdown, so the request targets a port that no longer listens.
        String url = server.url("/gone").toString();
        server.shutdown();
        final AtomicReference<RequestError> error = new AtomicReference<>();

        RequestManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
                error.set(e);
            }
        });

        assertTrue(await(error) instanceof NoConnectionError);
    }

    @Test
    public void jsonPostCarriesBodyContentTypeAndRequestHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        final AtomicReference<String> body = new AtomicReference<>();

        // The JSON string becomes the raw POST body; the returned request object is non-null
        // because the manager was initialized in setUp.
        StringPostRequest request = RequestManager.instance().submitStringPostJsonRequest(
                server.url("/post").toString(), "{\"a\":1}", new DefaultRequestParam(),
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        body.set(response);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                    }
                });
        assertNotNull(request);

        assertEquals("{\"ok\":1}", await(body));
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("{\"a\":1}", recorded.getBody().readUtf8());
        // startsWith leaves room for a charset suffix after the media type.
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void multipartPostSendsEveryParameterAsAPart() throws Exception {
        server.enqueue(new MockResponse().setBody("done"));
        DefaultRequestParam param = new DefaultRequestParam();
        // Same parameter name that the statistics upload test looks for, checked here as the name
        // in the part's Content-Disposition.
        param.put("yy_mobile_stat", "{\"x\":1}");
        final AtomicReference<String> body = new AtomicReference<>();

        RequestManager.instance().submitMultipartPostRequest(server.url("/up").toString(), param,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        body.set(response);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                    }
                });

        assertEquals("done", await(body));
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(recorded.getHeader("Content-Type").startsWith("multipart/form-data"));
        String sent = recorded.getBody().readUtf8();
        assertTrue(sent.contains("name=\"yy_mobile_stat\""));
        assertTrue(sent.contains("{\"x\":1}"));
    }

    @Test
    public void cachedResponseAnswersRepeatedQueryWithoutNetwork() throws Exception {
        // max-age=600 keeps the first response fresh for ten minutes, so the second identical GET
        // should be answered from the HTTP cache; the second enqueued body would only be served if
        // the network were hit again.
        server.enqueue(new MockResponse().setBody("first").setHeader("Cache-Control", "max-age=600"));
        server.enqueue(new MockResponse().setBody("second"));
        String url = server.url("/cached").toString();
        final AtomicReference<String> first = new AtomicReference<>();
        final AtomicReference<String> second = new AtomicReference<>();

        RequestManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                first.set(response);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
            }
        });
        assertEquals("first", await(first));
        RequestManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                second.set(response);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
            }
        });

        assertEquals("first", await(second));
        // A single recorded request shows that the second call never reached the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void requestsAreRefusedBeforeInit() {
        // After deInit, submit returns null instead of a request object.
        RequestManager.instance().deInit();
        assertNull(RequestManager.instance().submitStringQueryRequest("http://localhost/", null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                    }
                }));
    }

    @Test
    public void initWithInterceptorsAcceptsRequests() {
        RequestManager.instance().deInit();
        // The cast selects the init overload whose third parameter is a RequestIntercepter, and
        // null is passed for it.
        RequestManager.instance().init(RuntimeEnvironment.getApplication(), "test_http", (RequestIntercepter) null);
        // Only the returned request is checked; nothing is enqueued for it and no response is
        // awaited.
        assertNotNull(RequestManager.instance().submitStringQueryRequest(server.url("/i").toString(), null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError e) {
                    }
                }));
    }

    @Test
    public void singleGetParsesTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("7"));
        final AtomicReference<Integer> value = new AtomicReference<>();
        // get returns a reactive source; the parser turns the body "7" into the Integer 7 before
        // it reaches the consumer.
        RequestManager.instance().get(server.url("/n").toString(), null,
                new ResponseParser<String, Integer>() {
                    @Override
                    public Integer parse(String response) {
                        return Integer.parseInt(response);
                    }
                }).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer v) {
                        value.set(v);
                    }
                });
        assertEquals(Integer.valueOf(7), await(value));
    }

    @Test
    public void formPostSendsEveryValueOfAnArrayParameter() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        DefaultRequestParam param = new DefaultRequestParam();
        // add is called twice with the same key, and the form body must carry both values in
        // insertion order as tag=a&tag=b.
        param.add("tag", "a");
        param.add("tag", "b");

        RequestManager.instance().post(server.url("/form").toString(), param,
                new ResponseParser<String, String>() {
                    @Override
                    public String parse(String response) {
                        return response;
                    }
                }).subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String v) {
                    }
                });

        // The recorded body is checked straight away, since takeRequest itself waits for the
        // request to arrive.
        assertEquals("tag=a&tag=b", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }
}
