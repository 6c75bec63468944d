/*
 * Checks that clicking a Button wired to a PerformActionClickListener runs the listener's action
 * and dismisses the dialog it holds. The holder's action flips a flag, and the dialog is an
 * ActionDialog that is already showing.
 */
package com.obmevel.baseui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A dialog whose buttons run their action and close it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDialogTest {

    @Test
    public void aTappedButtonRunsItsActionAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty anonymous subclass is enough to build the dialog against the Robolectric
        // activity.
        ActionDialog dialog = new ActionDialog(activity) {
        };
        // The dialog is shown first, so the closing check proves the click dismissed it rather
        // than it never opening.
        dialog.show();
        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] performed = new boolean[1];
        PerformActionClickListener listener = new PerformActionClickListener();
        listener.holder = new ActionHolder();
        listener.holder.action = () -> performed[0] = true;
        listener.dialog = dialog;
        Button button = new Button(activity);
        button.setOnClickListener(listener);

        button.performClick();

        assertTrue("the action ran", performed[0]);
        assertFalse("the dialog closed", dialog.isShowing());
    }
}
