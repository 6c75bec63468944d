/*
 * Builds a ConfirmDialog with a content text, two button texts, and a confirm and a cancel
 * listener. It shows the dialog in a minimal BaseActivity host and checks what it draws and how it
 * answers. Each listener bumps one slot of the shared answers array, 0 for confirm and 1 for
 * cancel, so a pair of assertions shows which answer was heard. Another test shows the same dialog
 * a second time under a new tag and expects only the first showing to exist.
 */
package com.obmevel.baseui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.Finger;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The confirm dialog the screens ask questions with: texts shown, the chosen answer heard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Static because the listeners are static classes with no link to the test; setUp zeroes both
     * slots so counts never carry over between tests.
     */
    static final int[] answers = new int[2];

    static class Confirm extends ConfirmDialog.Builder.ConfirmListener {
        @Override
        public void onConfirm() {
            answers[0]++;
        }
    }

    static class Cancel extends ConfirmDialog.Builder.CancelListener {
        @Override
        public void onCancel() {
            answers[1]++;
        }
    }

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        answers[0] = 0;
        answers[1] = 0;
    }

    private ConfirmDialog show(HostActivity host) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .content("Delete this video?")
                .confirmText("Delete")
                .cancelText("Keep")
                .confirmListener(new Confirm())
                .cancelListener(new Cancel())
                .build();
        // The looper is idled so the fragment transaction commits and the dialog is on screen
        // before it is returned.
        dialog.showIn(host);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    // Drawn with real text sizes (native graphics), on a phone's screen.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelIsHeardAndClosesTheDialog() {
        // The host only sets the app theme before the base's onCreate; setup takes it to the
        // resumed state.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ConfirmDialog dialog = show(host);
        assertTrue(dialog.isDialogShowing());
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("Delete this video?", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Keep", ((TextView) root.findViewById(R.id.tv_cancel)).getText().toString());
        // No title was given: the title view is gone.
        assertEquals(View.GONE, root.findViewById(R.id.tv_title).getVisibility());

        // Each answer is a finger's size high (24dp).
        for (int id : new int[] {R.id.tv_cancel, R.id.tv_confirm}) {
            // At mdpi the density is 1, so 24 dp here means at least 24 pixels for each answer
            // view.
            assertTrue(root.findViewById(id).getHeight() >= 24 * root.getResources().getDisplayMetrics().density);
        }
        // A touch sent through the window's root instead of performClick, so it only lands if the
        // view has a size and lies on top.
        Finger.tap(root.findViewById(R.id.tv_cancel));
        assertEquals(0, answers[0]);
        assertEquals(1, answers[1]);
        // Cancel also closes the dialog: it is no longer added to the host's fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aSecondShowWaitsForTheFirstToClose() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ConfirmDialog dialog = show(host);
        // Shown again under a new tag while the first showing is still up; the checks below expect
        // it to stay under confirm_dialog and never appear as again.
        dialog.show(host.getSupportFragmentManager(), "again");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("again"));

        // After the refused second show, confirm still reaches the single confirm listener once.
        Finger.tap(dialog.getDialog().findViewById(R.id.tv_confirm));
        assertEquals(1, answers[0]);
    }
}
