/*
 * Creates the service under Robolectric and checks that start() acquires its wake lock and keeps
 * it in the foreground, while stop() releases the lock and leaves the foreground.
 */
package tv.athena.filetransfer.impl.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The transfer service's lifecycle as FileTransferCenter drives it: start() when a task is created, stop() when it
 * is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileTransferProcessTest {

    @Test
    public void aTransferHoldsTheWakeLockAndForegroundUntilItIsRemoved() {
        FileTransferProcess service = Robolectric.buildService(FileTransferProcess.class).create().get();
        // Read right after create(), so this is the newest wake lock made by then, the one the
        // service created.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        service.start();
        assertTrue(lock.isHeld());
        // isForegroundStopped turns true only once stopForeground runs, so false here means
        // start() left the service in the foreground.
        assertFalse(shadowOf(service).isForegroundStopped());

        service.stop();
        assertFalse(lock.isHeld());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
