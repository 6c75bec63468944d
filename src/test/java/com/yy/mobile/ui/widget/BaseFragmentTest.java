/*
 * Sets a listener through BaseFragment's static setLifeCycleListener, adds and then removes a
 * BaseFragment on a bare FragmentActivity, and checks the order of the event names the listener
 * collected. tearDown clears the static registration, so a later test does not report into this
 * instance's list.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The lifecycle events a BaseFragment reports to the process-wide listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    /**
     * Event names in the order they arrived; JUnit creates a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    // Kept in a field: BaseFragment holds its listener weakly.
    private final BaseFragment.ILifeCycleListener listener = new BaseFragment.ILifeCycleListener() {
        @Override public void onResumed(BaseFragment f) { events.add("resumed"); }
        @Override public void onPaused(BaseFragment f) { events.add("paused"); }
        @Override public void onStoped(BaseFragment f) { events.add("stopped"); }
        @Override public void onDestroyed(BaseFragment f) { events.add("destroyed"); }
        @Override public void onAttached(BaseFragment f) { events.add("attached"); }
        @Override public void onDetached(BaseFragment f) { events.add("detached"); }
        // The boolean goes into the name, so hidden and shown changes stay apart in the list.
        @Override public void onHiddenChanged(BaseFragment f, boolean hidden) { events.add("hidden " + hidden); }
        @Override public void onSelectChanged(BaseFragment f, boolean selected) { events.add("selected " + selected); }
    };

    @After
    public void tearDown() {
        // The listener is registered statically, so it would otherwise outlive this test.
        BaseFragment.setLifeCycleListener(null);
    }

    @Test
    public void addingReportsAttachedAndRemovingReportsDetached() {
        // The host is built before the listener is set; only the fragment's events are under test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment.setLifeCycleListener(listener);
        BaseFragment fragment = new BaseFragment();

        // commitNow runs the transaction synchronously, so the events are recorded before the
        // assertions. With the host already resumed, the fragment moves from attach through to
        // resumed in one step.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // attached must come first, ahead of any other event.
        assertEquals("attached", events.get(0));
        assertFalse(events.toString(), events.contains("detached"));

        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // After removal, detached must be the last reported event, after whatever teardown events
        // come before it.
        assertEquals(events.toString(), "detached", events.get(events.size() - 1));
    }
}
