/*
 * The test checks a ViewPager built on MyFragmentPagerAdapter with two fragments and two titles.
 * It confirms the count, the second title, and that the first fragment is added once the activity
 * reaches the visible state.
 */
package com.obmevel.baseui.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFragmentPagerAdapterTest {

    @Test
    public void aPagerShowsTheFirstOfTheFragmentsItIsGiven() {
        // The activity is only created at this point, so the pager is set as its content before
        // the activity starts.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        ViewPager pager = new ViewPager(activity);
        // A fragment pager places its fragments in the ViewPager's container, so the pager needs a
        // real view id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList(first, new Fragment()), Arrays.asList("One", "Two"));

        pager.setAdapter(adapter);
        // Moving the activity through start, resume and visible lets the fragment manager add the
        // page's fragment.
        controller.start().resume().visible();
        // Idling runs the pending fragment transactions, so isAdded() is true for the first
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
        assertEquals("Two", adapter.getPageTitle(1));
        // Only the first page is checked, because it is the one shown at position 0.
        assertTrue(first.isAdded());
    }
}
