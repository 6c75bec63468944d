/*
 * Shows a TimePickerDialogFragment built with a callback, then recreates the host activity so its
 * fragment manager restores the picker under the same tag. The restored picker is then checked
 * through its buttons. Save must leave it open, because the restored picker has no callback, and
 * cancel must remove it.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obmevel.camera.Finger;
import com.obmevel.camera.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The reminder picker when the system recreates it (a configuration change, a restored process). */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void pickerRecreatedBySystemOpensAndCancels() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new TimePickerDialogFragment.Builder()
                .setCallback((dialog, reminder) -> {
                })
                .build2()
                .show(controller.get().getSupportFragmentManager(), "picker");
        // Lets the show transaction commit before recreation, so there is a fragment for the
        // system to restore.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate replaces the activity, so controller.get() afterwards returns the new instance,
        // and the picker is looked up again from that instance's manager.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity activity = controller.get();
        TimePickerDialogFragment picker = (TimePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("picker");
        // Granted before save is tapped, so the save path runs with calendar read access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // the callback did not outlive the old picker: nothing to save to, the picker stays
        Finger.tap(picker.requireView().findViewById(R.id.tv_save));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("picker"));
        Finger.tap(picker.requireView().findViewById(R.id.tv_cancel));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("picker"));
        // Takes the new activity through the rest of its lifecycle, so the test ends with it
        // destroyed.
        controller.pause().stop().destroy();
    }
}
