package com.obmevel.basesdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.baseapi.service.sdk.ISDKService;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
 * The SDK service's start: the app's crash handler takes a crash of any thread (logs it, counts it) before the
 * handler that was there, the crash extras it gathers reach the crash report, and the RxJava error handler it
 * installs turns an undeliverable Rx error into a crash of the thread in a debuggable build and only logs it in a
 * release build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKServiceImplTest {
    /**
     * These handlers and the debuggable flag are process-wide; setUp saves them and tearDown puts
     * them back.
     */
    private Consumer<? super Throwable> originalRxHandler;
    private boolean originalDebuggable;
    private Thread.UncaughtExceptionHandler originalDefaultHandler;
    /** What reached the platform's handler, which ends the process on a device (here: the crashed thread). */
    private final List<Throwable> platformCrashes = new ArrayList<>();

    @Before
    public void setUp() {
        originalDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the service starts, so its crash handler finds this one as the handler
        // that was there and passes crashes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            platformCrashes.add(e);
            // Thrown from an uncaught-exception handler, this ends the crashed thread; the JVM
            // ignores it.
            throw new Error("the crashed thread ends here", e);
        });
        // Saved before start, which installs the service's own Rx error handler.
        originalRxHandler = RxJavaPlugins.getErrorHandler();
        originalDebuggable = BasicConfig.getInstance().isDebuggable();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Started as ServiceManager.start starts the registered services.
        ServiceManager.getInstance().getService(ISDKService.class).start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(originalDefaultHandler);
        RxJavaPlugins.setErrorHandler(originalRxHandler);
        BasicConfig.getInstance().setDebuggable(originalDebuggable);
        // The start's crash session count, in a preferences file that outlives the test.
        SharedPrefs.getInstance().remove("uncatch_crash_flag");
        SharedPrefs.getInstance().remove("java_catch_crash_flag");
    }

    @Test
    public void aCrashIsLoggedAndCountedBeforeThePlatformHandlerTakesIt() throws Exception {
        // -1 when the count was never written, hence the max below.
        int crashes = SharedPrefs.getInstance().getInt("java_catch_crash_flag");
        // A unique message, so the log check cannot match an entry an earlier run left in the log
        // file.
        IllegalStateException crash = new IllegalStateException("camera worker failed " + System.nanoTime());
        Thread thread = new Thread(() -> {
            throw crash;
        }, "camera-worker");
        thread.start();
        // Bounded wait, so a hung thread fails the test instead of blocking it.
        thread.join(10_000);

        assertEquals(1, platformCrashes.size());
        assertSame(crash, platformCrashes.get(0));
        File log = new File(MLog.getLogPath(), "uncaught_exception.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(crash.getMessage()));
        // From a missing count (-1) the expected value is max(-1, 0) + 1 = 1; from 3 it is 4.
        assertEquals(Math.max(crashes, 0) + 1, SharedPrefs.getInstance().getInt("java_catch_crash_flag"));
    }

    /**
     * Runs the Rx error on its own thread with its own handler. A rethrow in a debug build lands
     * in the returned list, not in platformCrashes; the list is empty when nothing was thrown.
     */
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
        // The crash report's keys carry the "<br/>" prefix.
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().processName, extras.get("<br/>Process"));
        assertTrue(extras.containsKey("<br/>VersionName"));
    }

    @Test
    public void rxErrorsCrashDebugBuildsAndAreOnlyLoggedInRelease() throws Exception {
        IOException error = new IOException("late stream error");

        BasicConfig.getInstance().setDebuggable(true);
        List<Throwable> crashes = rxErrorOnAThread(error);
        assertFalse(crashes.isEmpty());
        // In a debug build the handler rethrows the error wrapped in a RuntimeException.
        assertTrue(crashes.get(0) instanceof RuntimeException);
        // RxJava hands the handler an UndeliverableException around the error.
        assertSame(error, crashes.get(0).getCause().getCause());

        BasicConfig.getInstance().setDebuggable(false);
        // In a release build the error is only logged and the thread ends normally.
        assertTrue(rxErrorOnAThread(error).isEmpty());
    }
}
