/*
 * Runs each utility under Robolectric with a plain Application, and before every test builds the
 * Platform from that application. Three tests call the utility and check its result at once. The
 * task test instead pumps the main looper through waitFor until a callback has filled the
 * AtomicReference it watches, because both its result and its error are delivered as callbacks.
 */
package tv.athena.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.util.image.ImageUtils;
import tv.athena.util.prefs.PreferenceCache;
import tv.athena.util.taskexecutor.TaskBuilder;
import tv.athena.util.text.TextUtils2;

/**
 * The athena utilities' rules: background tasks answer on the main thread (result or error), image scaling,
 * the shared preference cache, blank text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AthenaUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The process name is given as the package name, which is the default process name of an
        // Android app.
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
    }

    /**
     * Checks up to 200 times, sleeping 10 ms after each pass, so it waits about two seconds at
     * most. Each pass first runs the tasks queued on the main looper, so callbacks posted there
     * can fire. It returns as soon as the reference is set, and on timeout it returns quietly,
     * leaving the next assertion to fail.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void taskAnswersOnTheMainThreadWithResultOrError() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The callback records the thread it runs on, so the assertSame below can check that the
        // response is delivered on the main looper's thread.
        new TaskBuilder<String>(scope -> "done").onResponse(r -> {
            result.set(r);
            thread.set(Thread.currentThread());
            // Each callback returns Unit.INSTANCE because the listener is a Kotlin function type
            // returning Unit.
            return Unit.INSTANCE;
        }).execute();
        waitFor(result);
        assertEquals("done", result.get());
        assertSame(Looper.getMainLooper().getThread(), thread.get());

        AtomicReference<Throwable> error = new AtomicReference<>();
        // Only the message is compared below, so the error handed to onError must still carry the
        // body's message "bad".
        new TaskBuilder<String>(scope -> {
            throw new IllegalStateException("bad");
        }).onError(e -> {
            error.set(e);
            return Unit.INSTANCE;
        }).execute();
        waitFor(error);
        assertEquals("bad", error.get().getMessage());
    }

    @Test
    public void resizeBitmapScalesAndRecyclesTheSource() {
        // A 100x60 bitmap scaled by 0.5 must give 50x30, since each side is multiplied by the
        // factor. The source must also come back recycled.
        Bitmap src = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        Bitmap half = ImageUtils.resizeBitmap(src, 0.5f);
        assertEquals(50, half.getWidth());
        assertEquals(30, half.getHeight());
        assertTrue(src.isRecycled());
        // A null bitmap gives null rather than an exception.
        assertNull(ImageUtils.resizeBitmap(null, 0.5f));
    }

    @Test
    public void preferenceCacheIsOneCommonPrefFile() {
        PreferenceCache cache = PreferenceCache.getInstance();
        assertSame(cache, PreferenceCache.getInstance());
        cache.putString("k", "v");
        // The value is read back through a separate SharedPreferences handle on the file named
        // CommonPref. This proves that the cache writes to that file and that the value can be
        // read right after putString.
        assertEquals("v", app.getSharedPreferences("CommonPref", Context.MODE_PRIVATE).getString("k", null));
    }

    @Test
    public void blankTextIsNullEmptyOrControlCharacters() {
        assertTrue(TextUtils2.isBlank(null));
        // Spaces, a tab and a newline all count as blank, while a letter between spaces does not.
        assertTrue(TextUtils2.isBlank(" \t\n"));
        assertEquals(false, TextUtils2.isBlank(" a "));
    }
}
