/*
 * setUp configures Platform before each test. Both tests write seven empty files in the app's
 * external logs directory, with modification times one minute apart. They then run crash handling
 * through CrashReport and check that the attached user log list holds the five newest files,
 * newest first. The first test also records the callback order and counts crashes against the
 * frequency check. The second fires the private ANR listener through reflection first.
 */
package tv.athena.crash.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.ReportUtils;

import com.yy.sdk.crashreport.anr.ANRDetector;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.core.service.ServiceManager;
import tv.athena.crash.api.ICrashCallback;
import tv.athena.crash.api.ICrashService;
import tv.athena.util.Platform;

/**
 * The crash handler: the crash service installs the reporter, a crash reaches the app's callback before, at and
 * after the report with the newest log files attached (also after an ANR attached its own), and the crash frequency
 * check trips at three crashes in a minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
    }

    @Test
    public void crashReachesCallbackWithNewestLogsAndCountsTowardsFrequency() throws Exception {
        File logDir = new File(app.getExternalFilesDir(null), "logs");
        logDir.mkdirs();
        long now = System.currentTimeMillis();
        // i = 0 gets now − 7 min and i = 6 gets now − 1 min, so the file whose name ends in 07 is
        // the newest and the one ending in 01 is the oldest.
        for (int i = 0; i < 7; i++) {
            File f = new File(logDir, "logs_2024_01_0" + (i + 1) + "_10_00.txt");
            f.createNewFile();
            f.setLastModified(now - (7 - i) * 60_000L);
        }

        ICrashService crash = ServiceManager.getService(ICrashService.class);
        assertNotNull(crash);
        // Records the callback names in order, so the assertions can check the sequence pre,
        // crash, after.
        final List<String> calls = new ArrayList<>();
        crash.config().setAppId("yoyi-app").setCrashCallback(new ICrashCallback() {
            @Override
            public void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
                calls.add("pre");
            }

            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
                calls.add("crash");
            }

            @Override
            public void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
                calls.add("after");
            }
        });
        // Shows that the app id set through the service config reaches the reporter's ReportUtils.
        assertEquals("yoyi-app", ReportUtils.getAppId());
        assertTrue(crash.crashFrequencyCheck());

        // The assertions follow this call directly, so all three callbacks and the log list must
        // be in place when it returns.
        CrashReport.handleCrash(new IllegalStateException("boom"));

        assertEquals(3, calls.size());
        assertEquals("pre", calls.get(0));
        assertEquals("crash", calls.get(1));
        assertEquals("after", calls.get(2));
        List<String> logs = CrashReport.getUserLogList();
        // Five of the seven files: index 0 is the newest (07), index 4 is 03, and 01 and 02 are
        // left out.
        assertEquals(5, logs.size());
        assertTrue(logs.get(0).endsWith("logs_2024_01_07_10_00.txt"));
        assertTrue(logs.get(4).endsWith("logs_2024_01_03_10_00.txt"));

        // This is the second handled crash and the check still passes. The third crash, below,
        // makes it fail.
        CrashReport.handleCrash(new IllegalStateException("boom"));
        assertTrue(crash.crashFrequencyCheck());
        CrashReport.handleCrash(new IllegalStateException("boom"));
        assertFalse(crash.crashFrequencyCheck());
    }

    @Test
    public void aCrashAfterAnAnrAttachesTheNewestFiveLogs() throws Exception {
        File logDir = new File(app.getExternalFilesDir(null), "logs");
        logDir.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            File f = new File(logDir, "logs_2024_02_0" + (i + 1) + "_10_00.txt");
            f.createNewFile();
            f.setLastModified(now - (7 - i) * 60_000L);
        }
        // Called for its side effect before sAnrListener is read: getting the service is what
        // installs the reporter.
        assertNotNull(ServiceManager.getService(ICrashService.class));
        // Clears the list, so the size checked next comes only from the ANR.
        CrashReport.setUserLogList(null);
        // sAnrListener is a private static field, so setAccessible is needed and get(null) reads
        // it without an instance.
        Field anrListener = CrashReport.class.getDeclaredField("sAnrListener");
        anrListener.setAccessible(true);
        ((ANRDetector.ANRListener) anrListener.get(null)).onANRDetected(null);
        // The ANR attaches only two logs.
        assertEquals(2, CrashReport.getUserLogList().size());

        CrashReport.handleCrash(new IllegalStateException("boom"));

        List<String> logs = CrashReport.getUserLogList();
        // Five, not 2 + 5: the crash replaces the ANR's list rather than adding to it.
        assertEquals(5, logs.size());
        assertTrue(logs.get(0).endsWith("logs_2024_02_07_10_00.txt"));
        assertTrue(logs.get(4).endsWith("logs_2024_02_03_10_00.txt"));
    }
}
