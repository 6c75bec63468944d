package com.obmevel.basesdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.baseapi.service.sdk.ISDKService;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.yy.mobile.config.BasicConfig;
import com.yy.sdk.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK service's start: the crash extras it gathers reach the crash report, and the RxJava error handler it
 * installs turns an undeliverable Rx error into a crash of the thread in a debuggable build and only logs it in a
 * release build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKServiceImplTest {
    private Consumer<? super Throwable> originalRxHandler;
    private boolean originalDebuggable;

    @Before
    public void setUp() {
        originalRxHandler = RxJavaPlugins.getErrorHandler();
        originalDebuggable = BasicConfig.getInstance().isDebuggable();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Started as ServiceManager.start starts the registered services.
        ServiceManager.getInstance().getService(ISDKService.class).start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setErrorHandler(originalRxHandler);
        BasicConfig.getInstance().setDebuggable(originalDebuggable);
        // The start's crash session count, in a preferences file that outlives the test.
        SharedPrefs.getInstance().remove("uncatch_crash_flag");
    }

    private List<Throwable> rxErrorOnAThread(Throwable error) throws InterruptedException {
        final List<Throwable> crashes = new ArrayList<>();
        Thread thread = new Thread(() -> RxJavaPlugins.onError(error), "rx-worker");
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        thread.start();
        thread.join(5_000);
        return crashes;
    }

    @Test
    public void crashExtrasReachTheCrashReport() {
        Map<String, String> extras = CrashReport.getExtInfo();
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().processName, extras.get("<br/>Process"));
        assertTrue(extras.containsKey("<br/>VersionName"));
    }

    @Test
    public void rxErrorsCrashDebugBuildsAndAreOnlyLoggedInRelease() throws Exception {
        IOException error = new IOException("late stream error");

        BasicConfig.getInstance().setDebuggable(true);
        List<Throwable> crashes = rxErrorOnAThread(error);
        assertFalse(crashes.isEmpty());
        assertTrue(crashes.get(0) instanceof RuntimeException);
        // RxJava hands the handler an UndeliverableException around the error.
        assertSame(error, crashes.get(0).getCause().getCause());

        BasicConfig.getInstance().setDebuggable(false);
        assertTrue(rxErrorOnAThread(error).isEmpty());
    }
}
