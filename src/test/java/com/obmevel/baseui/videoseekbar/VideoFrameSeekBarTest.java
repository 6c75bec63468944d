/*
 * The seek bar is placed 200 px down and the arc at the top left, so the arc can only line up with
 * the thumb if the bar moves it there. The screen is fixed at 360×640 dp at mdpi, where 1 dp is 1
 * px, so the positions are repeatable. A drag first has to show the arc. Then a change of progress
 * made in code, with no new layout, still has to keep the arc centred on the thumb.
 */
package com.obmevel.baseui.videoseekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmevel.basesdk.util.DisplayInfo;
import com.obmevel.baseui.R;
import com.obmevel.baseui.dialog.ArcProgressView;
import com.obmevel.camera.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seek bar over the video frames, worked by a finger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-mdpi")
public class VideoFrameSeekBarTest {

    /**
     * This gives the horizontal centre in window coordinates. A view at x=100 with a width of 40
     * gives 120.
     */
    private static float centreInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() / 2f;
    }

    @Test
    public void anAttachedArcShowsOverTheThumbAsItMoves() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayInfo.getInstance().init(host);
        FrameLayout root = new FrameLayout(host);
        VideoFrameSeekBar seekBar = new VideoFrameSeekBar(host);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin puts the bar below the arc's start position, so lining them up needs the
        // arc to be moved.
        below.topMargin = 200;
        root.addView(seekBar, below);
        ArcProgressView arc = new ArcProgressView(host);
        // The arc starts invisible, so the first assertion shows that the drag itself made it
        // visible.
        arc.setVisibility(View.INVISIBLE);
        root.addView(arc, new FrameLayout.LayoutParams(40, 40));
        host.setContentView(root);
        // Idling the main looper runs the pending layout, so the views have sizes and positions
        // before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        seekBar.setMax(1000);
        // Both views use the same maximum of 1000, so a progress value means the same thing in
        // each.
        arc.setMax(1000);
        seekBar.setArcProgressView(arc);

        Finger.drag(seekBar, 60, 0);
        // The drag has to move the progress past half of 1000 and show the arc.
        assertTrue(seekBar.getProgress() > 500);
        assertEquals(View.VISIBLE, arc.getVisibility());

        // Playback moves the thumb with no new layout: the arc follows it.
        seekBar.setProgress(100);
        View thumb = seekBar.findViewById(R.id.thumb);
        // The arc's centre must be within 1 px of the thumb's centre.
        assertEquals(centreInWindow(thumb), centreInWindow(arc), 1f);
    }
}
