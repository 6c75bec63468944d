/*
 * Exercises EffectDataRepository against a MockWebServer. setUp points one OkhttpClientMgr profile
 * at the server as its HTTP proxy and builds a new repository by reflection, so each request lands
 * on the mock whatever host its URL names. Each network test queues one reply, calls a repository
 * method, blocks on its Observable, and checks both the parsed result and the recorded request.
 * tearDown reinitialises the profile and stops the server. The last test covers CachedRemoteLoader
 * on its own, with no network.
 */
package com.obmevel.camera.main.camera.edit.effect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.yy.mobile.http.OkhttpClientMgr;

import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The photo editor's effect lists come from EffectDataRepository: the repository asks its
 * environment's host (the code's URL setting) over the app's client profile, here routed to a
 * MockWebServer on this machine, and downloads effect packages to files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EffectDataRepositoryTest {

    private MockWebServer server;
    private EffectDataRepository repository;

    @Before
    public void setUp() throws Exception {
        // The app context and object store are set before any repository code runs.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start();
        // The repositories' client profile (4), sent through the mock server as its HTTP proxy.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort()));
        OkhttpClientMgr.getIns().initOkHttpClient(4, builder -> builder.proxy(proxy).build());
        // A fresh repository, so it is built on the profile set up above.
        Constructor<EffectDataRepository> constructor = EffectDataRepository.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        repository = constructor.newInstance();
    }

    @After
    public void tearDown() throws Exception {
        OkhttpClientMgr.getIns().initOkHttpClient(4, null);
        server.shutdown();
    }

    @Test
    public void effectListIsFetchedFromTheFilterEndpointAndParsed() throws Exception {
        // The first group has one icon and the second an empty icons array, so parsing of both
        // shapes is covered.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":7,\"name\":\"Portrait\",\"icons\":[{\"id\":71,\"name\":\"Soft\",\"url\":\"http://server.example/soft.zip\"}]},"
                + "{\"id\":8,\"name\":\"Film\",\"icons\":[]}]}"));

        // blockingFirst waits for the first emission, so the reply has been parsed before the
        // checks run.
        EffectDataResult result = repository.getEffectData().blockingFirst();

        assertTrue(result.isSuccess());
        assertEquals(2, result.data.size());
        assertEquals("Portrait", result.data.get(0).name);
        assertEquals(71, result.data.get(0).icons.get(0).id);
        // takeRequest returns the request the repository made for the queued reply.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertTrue(request.getRequestLine(), request.getRequestLine().contains("server.example/filter/common?"));
        assertTrue(request.getRequestLine(), request.getRequestLine().contains("os=2"));
    }

    @Test
    public void decalListUsesItsOwnEndpoint() throws Exception {
        // An empty data array must parse to a list of size 0, not fail.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[]}"));

        EffectDataResult result = repository.getDecalData().blockingFirst();

        assertEquals(0, result.data.size());
        assertTrue(server.takeRequest().getRequestLine().contains("/decal/common?"));
    }

    @Test
    public void effectPackageIsDownloadedToTheTargetFile() throws Exception {
        // Arbitrary bytes: only whether the saved file matches them byte for byte matters.
        byte[] zip = {0x50, 0x4b, 3, 4, 1, 2, 3};
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        // The effects folder under the cache dir is not created here, so the download itself has
        // to produce the file at this path.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "effects/soft.zip");

        // The URL's host does not matter, because the proxy sends the request to the mock server
        // anyway.
        File saved = repository.downloadEffectZip("http://server.example/soft.zip", target.getPath()).blockingFirst();

        assertEquals(target, saved);
        assertArrayEquals(zip, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aServerErrorReachesTheCallerAsAnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        // materialize turns the error into a Notification, so blockingFirst returns it instead of
        // throwing, and getError can be checked.
        Throwable error = repository.getEffectData().materialize().blockingFirst().getError();

        assertTrue(String.valueOf(error), error != null);
    }

    @Test
    public void aLoaderGivesTheCachedResultThenTheRemoteOneAndCachesTheRemoteOne() {
        final List<String> saved = new ArrayList<>();
        // An anonymous subclass with fixed cache and remote values records each value handed to
        // saveToCache.
        CachedRemoteLoader<String> loader = new CachedRemoteLoader<String>() {
            @Override
            protected Observable<String> loadFromCache() {
                return Observable.just("cached");
            }

            @Override
            protected void saveToCache(String result) {
                saved.add(result);
            }

            @Override
            protected Observable<String> loadFromRemote() {
                return Observable.just("remote");
            }
        };

        // loader must emit the cached value first and the remote one after it, and only the remote
        // value may be written to the cache.
        assertEquals(Arrays.asList("cached", "remote"), loader.loader.toList().blockingGet());
        assertEquals(Collections.singletonList("remote"), saved);
    }
}
