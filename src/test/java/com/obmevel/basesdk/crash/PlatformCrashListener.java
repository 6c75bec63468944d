package com.obmevel.basesdk.crash;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * The test run's listener (surefire's "listener" property in pom.xml). A test that starts the app installs the app's
 * CrashHandler as Thread's default handler; after a crash it hands on to the handler it found, and ends the process
 * when that one returns. On a device the platform's handler ends the process first. For the run the default handler
 * is PLATFORM, which stands for it: it prints the crash and ends the crashed thread only. It is the default again
 * after every test, so no test's crash handler outlives its test or ends the test JVM.
 */
public class PlatformCrashListener extends RunListener {

    public static final Thread.UncaughtExceptionHandler PLATFORM = (thread, e) -> {
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        e.printStackTrace();
        // Throwing from the default handler ends only the crashed thread, because the JVM ignores
        // what the handler throws.
        throw new Error("the crashed thread ends here", e);
    };

    private Thread.UncaughtExceptionHandler before;

    @Override
    public void testRunStarted(Description description) {
        // Kept so it can be put back when the run ends.
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM);
    }

    @Override
    public void testFinished(Description description) {
        // Reset after every test, so a crash handler a test installed does not outlive it.
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM);
    }

    @Override
    public void testRunFinished(Result result) {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }
}
