/*
 * Puts a LabelView at full width on a 360dp screen at mdpi, where one dp is one pixel, and gives
 * it a large left text padding before adding three labels. After the layout pass, all three
 * children must exist and the third must sit below the second. This shows that labels needing
 * several rows are all laid out.
 */
package com.yy.mobile.ui.widget.labelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Labels laid out in rows by LabelView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-mdpi")
public class LabelViewTest {

    @Test
    public void labelsThatNeedSeveralRowsAreAllShownWhenNoLimitIsSet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        LabelView labels = new LabelView(host);
        // Each label is wider than half the view, so every label takes a row of its own.
        labels.setTextPaddingLeft(200);
        root.addView(labels, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(root);
        // Idles the main looper so the empty view is measured and laid out before any labels
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();

        labels.addAll(Arrays.asList(new Label("a"), new Label("b"), new Label("c")));
        // A second idle runs the layout that the new labels request, so the children have
        // positions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, labels.getChildCount());
        // Tops are compared rather than rows counted: a larger top for the third child means it
        // sits on a later row than the second.
        assertTrue(labels.getChildAt(2).getTop() > labels.getChildAt(1).getTop());
    }
}
