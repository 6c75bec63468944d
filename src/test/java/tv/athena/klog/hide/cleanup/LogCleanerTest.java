/*
 * Starts the log service under Robolectric and plants files of chosen names, sizes and ages in the
 * app's external logs directory. It then runs LogCleaner over that directory and checks which
 * files survive and which archive appears. file() writes the given number of zero bytes and
 * backdates the file's modification time. A second test calls LogCompressor directly on a name
 * with two dots.
 */
package tv.athena.klog.hide.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.core.service.ServiceManager;
import tv.athena.klog.api.ILogService;
import tv.athena.klog.api.KLog;
import tv.athena.klog.api.LogLevel;
import tv.athena.util.Platform;

/**
 * The log service and its cleanup: the base application's log setup (config().logLevel().apply()) starts the
 * cleaner, which deletes old, foreign and empty archives, zips day-old text logs and keeps the one being written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCleanerTest {
    private File logDir;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives Platform the package and process names before the log service is fetched.
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        logDir = new File(app.getExternalFilesDir(null), "logs");
        logDir.mkdirs();
    }

    /**
     * Writes size zero bytes and sets the modification time ageMillis before now, so each file's
     * age is set independently of its name.
     */
    private File file(String name, long ageMillis, int size) throws Exception {
        File f = new File(logDir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(System.currentTimeMillis() - ageMillis);
        return f;
    }

    @Test
    public void logSetupListsFilesAndCleanerAppliesItsRules() throws Exception {
        ILogService log = ServiceManager.getService(ILogService.class);
        log.config().logLevel(LogLevel.info()).apply();
        KLog.info("LogCleanerTest", "written through the file logger %d", 1);

        long hour = 3_600_000L;
        // Eight days old, and expected to be deleted.
        File weekOld = file("logs_2024_01_01_10_00.txt", 8 * 24 * hour, 300);
        // A name outside the log pattern, only an hour old yet expected to be deleted.
        File foreign = file("notes.bin", hour, 300);
        // A 10-byte archive, expected to be removed although it is only an hour old.
        File tinyZip = file("logs_2024_01_02_10_00.zip", hour, 10);
        // 25 hours old: expected to be zipped into an archive with the same base name, with the
        // text file removed.
        File dayOld = file("logs_2024_01_03_10_00.txt", 25 * hour, 300);
        String current = new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new Date());
        // Named for the current minute, so it is kept as the file being written despite its
        // 25-hour age.
        File writing = file("logs_" + current + ".txt", 25 * hour, 300);
        File fresh = file("logs_2024_01_04_10_00.txt", hour, 300);

        // Listing runs before the cleaner, so files about to be deleted are still counted here.
        File[] listed = log.fileLogList();
        assertEquals(5, listed.length);
        assertEquals(weekOld.getName(), listed[0].getName());

        LogCleaner.INSTANCE.cleanDirectory(logDir.getAbsolutePath());

        assertFalse(weekOld.exists());
        assertFalse(foreign.exists());
        assertFalse(tinyZip.exists());
        assertFalse(dayOld.exists());
        File zipped = new File(logDir, "logs_2024_01_03_10_00.zip");
        assertTrue(zipped.exists());
        try (ZipFile zip = new ZipFile(zipped)) {
            // The archive holds the text file under its original name.
            assertTrue(zip.getEntry("logs_2024_01_03_10_00.txt") != null);
        }
        assertTrue(writing.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void compressorNamesTheArchiveByTheNameUpToItsFirstDot() throws Exception {
        // With two dots in the name, the archive takes everything before the first dot: a, not
        // a.b.
        File src = new File(logDir, "a.b.txt");
        try (FileWriter w = new FileWriter(src)) {
            w.write("x");
        }
        LogCompressor.INSTANCE.compress(src);
        assertTrue(new File(logDir, "a.zip").exists());
        assertFalse(new File(logDir, "a.tmp").exists());
    }
}
