/*
 * Drives EndlessListScrollListener by hand with onScroll and onScrollStateChanged calls on a
 * ListView, and counts onLoadMore calls from a listener whose canLoadMore always returns true. A
 * list that comes to rest away from its end must not load. A list at rest at its end must load
 * exactly once, even when the idle state is reported twice.
 */
package com.obmevel.baseui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Load-more when a list comes to rest at its bottom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndlessListScrollListenerTest {

    @Test
    public void aListThatStopsAtItsBottomLoadsMoreOnce() {
        ListView list = new ListView(Robolectric.buildActivity(Activity.class).setup().get());
        int[] loads = new int[1];
        EndlessListScrollListener scrollListener = new EndlessListScrollListener();
        scrollListener.setLoadMoreListener(new EndlessListScrollListener.LoadMoreListener() {
            @Override public void onLoadMore() {
                loads[0]++;
            }

            @Override public boolean canLoadMore() {
                return true;
            }
        });

        // First visible 0, 5 visible, 20 in total: items 0 to 4 are shown, far from the last, so
        // going idle loads nothing.
        scrollListener.onScroll(list, 0, 5, 20);
        scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("not at the bottom yet", 0, loads[0]);

        // First visible 15 plus 5 visible gives 20, the total count, so the list now sits at its
        // bottom.
        scrollListener.onScroll(list, 15, 5, 20);
        scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second idle report while the first load is still open must not start another, which
        // keeps the count at 1.
        scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("one load while the first is running", 1, loads[0]);
    }
}
