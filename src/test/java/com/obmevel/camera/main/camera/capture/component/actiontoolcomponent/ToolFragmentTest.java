/*
 * Mounts a ToolFragment in a FragmentActivity with a stub ToolStateProvider, then taps the first
 * row of its action list and checks the flash mode the fragment writes back. The stub starts with
 * flash off, so FLASH_MODE_ON after one tap shows that the tap moved to the next mode and stored
 * it through setFlashMode.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.camera.Finger;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yang.brickfw.BrickFactory;

/** The tool bar fragment shows the camera's settings from its state provider, and a tap writes the next one back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void flashButtonWritesTheNextModeToTheProvider() {
        // Runs before the activity and fragment are created, so anything the fragment builds
        // through it finds it initialised.
        BrickFactory.init();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Settings settings = new Settings();
        ToolFragment fragment = new ToolFragment();
        fragment.setStateProvider(settings);
        // commitNow adds the fragment synchronously, so its view exists right after this line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Draining the main looper lets posted work finish before the list is read, so view
        // holders exist for the tap below.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.action_list);
        // Four tool rows are expected, and the flash button is the one at adapter position 0.
        assertEquals(4, list.getAdapter().getItemCount());
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, settings.flash);
    }

    /**
     * Stub provider: only the flash mode is stored, the other setters drop their values, and the
     * getters return fixed ones.
     */
    private static final class Settings implements ToolFragment.ToolStateProvider {
        String flash = Camera.Parameters.FLASH_MODE_OFF;

        @Override
        public String getFlashMode() {
            return flash;
        }

        @Override
        public void setFlashMode(String mode) {
            flash = mode;
        }

        @Override
        public void setGuidelineEnabled(boolean enabled) {
        }

        @Override
        public void setHyperDelay(int delay) {
        }

        @Override
        public int getHyperDelay() {
            return 0;
        }

        @Override
        public void setGyroMode(int mode) {
        }

        @Override
        public int getGyroMode() {
            // Fixed values keep the fragment's other tool rows in one known state for the whole
            // test.
            return 1;
        }

        @Override
        public CameraModel.CaptureUIState getCaptureState() {
            return CameraModel.CaptureUIState.NORMAL;
        }
    }
}
