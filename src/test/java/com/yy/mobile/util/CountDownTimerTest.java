/*
 * Runs a countdown of 100 ms total with a 50 ms interval on Robolectric's paused main looper and
 * cancels it after the second tick. Time moves only when the test idles the looper, so the tick
 * counts at each step are exact. The 200 ms after cancel must add neither a tick nor the finish.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimerTest {

    @Test
    public void aCountdownCancelledInItsLastIntervalDoesNotFinish() {
        // One-element arrays let the anonymous subclass update the counts, since captured locals
        // must be effectively final.
        final int[] ticks = {0};
        final boolean[] finished = {false};
        CountDownTimer timer = new CountDownTimer(100, 50) {
            @Override
            public void onTick(long index) {
                ticks[0]++;
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        };
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tick leaves one interval, so the finish is queued for its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(2, ticks[0]);

        timer.cancel();
        // 200 ms is well past when the queued finish was due, so a finish that cancel left queued
        // would show here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(finished[0]);
        // Cancelling also stops any further tick.
        assertEquals(2, ticks[0]);
    }
}
