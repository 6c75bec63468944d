package com.obmevel.camera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.obmevel.baseapi.a.FlagHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.media.event.MediaUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The fore/background monitor as the app starts it (MainProcessInit registers ForeBackgroundMonitor's lifecycle
 * callbacks): leaving for the background and coming back are told on the default RxBus. YoyiApplication's own
 * callbacks post FlagHolder too; only what follows the monitor's MediaUtil is the monitor's.
 */
@RunWith(RobolectricTestRunner.class)
public class ForeBackgroundMonitorTest {
    /**
     * Both subscriptions add to one list, so the order of MediaUtil and FlagHolder can be checked.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Disposable> subscriptions = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The bus hands an event to the observers of its own class.
        subscriptions.add(RxBus.getDefault().observe(MediaUtil.class).subscribe(events::add));
        subscriptions.add(RxBus.getDefault().observe(FlagHolder.class).subscribe(events::add));
    }

    @After
    public void tearDown() {
        for (Disposable d : subscriptions) {
            d.dispose();
        }
    }

    /**
     * Makes ActivityManager list only this process, with the given importance; each step sets it
     * before the lifecycle change it should follow.
     */
    private void importance(int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        info.importance = importance;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void backgroundAndReturnAreToldToListeners() {
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The monitor's state outlives an app start in this shared process: go to the background first.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Stopping while the process reads as cached puts the monitor in the background.
        first.pause().stop();
        // Events from the app start are dropped so later checks see only the steps below.
        events.clear();

        // A screen started while the process reads as background (a locked screen, say) tells nothing.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // -1 means no MediaUtil was posted since the clear.
        assertEquals(-1, indexOfMedia());

        // Back to the foreground: MediaUtil, then FlagHolder(true).
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        events.clear();
        ActivityController<Activity> back = Robolectric.buildActivity(Activity.class).setup();
        int media = indexOfMedia();
        assertTrue("MediaUtil posted", media >= 0);
        // The monitor's FlagHolder must come right after its MediaUtil; other FlagHolder posts may
        // come elsewhere in the list.
        assertTrue(events.get(media + 1) instanceof FlagHolder);
        assertTrue(((FlagHolder) events.get(media + 1)).enabled);

        // A second screen while in the foreground tells nothing more.
        events.clear();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(-1, indexOfMedia());

        // To the background: FlagHolder(false).
        events.clear();
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        back.pause().stop();
        // Leaving posts no MediaUtil to find a flag after, so the flags are counted instead.
        assertEquals(1, countFlags(false));
        assertFalse(events.stream().anyMatch(e -> e instanceof MediaUtil));
    }

    /**
     * Returns -1 when no MediaUtil is in the list.
     */
    private int indexOfMedia() {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i) instanceof MediaUtil) {
                return i;
            }
        }
        return -1;
    }

    private int countFlags(boolean enabled) {
        int n = 0;
        for (Object e : events) {
            if (e instanceof FlagHolder && ((FlagHolder) e).enabled == enabled) {
                n++;
            }
        }
        return n;
    }
}
