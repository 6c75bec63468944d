/*
 * Inflates the reminder picker's layout under the app theme, builds a WheelController on it, and
 * reads the controller's wheel fields directly to see which wheels are shown and where they start.
 * Each test inflates its own view, so no wheel state carries over between tests.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reminder picker shows the day wheel that suits the repeat mode and starts from the album's reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelControllerTest {

    private View inflate() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set before inflating, so that themed attributes in the layout resolve.
        app.setTheme(R.style.AppTheme);
        return LayoutInflater.from(app).inflate(R.layout.layout_timepicker_dialog, null);
    }

    @Test
    public void repeatModeChoosesTheDayWheel() {
        WheelController controller = new WheelController(inflate(), new TimePickerParams(), null);

        // Mode 3 shows only periodWheel, mode 4 shows only dayWheel, and mode 2 shows neither.
        // Each call hides the wheel that the previous mode showed.
        controller.setRepeatMode(3);
        assertEquals(View.VISIBLE, controller.periodWheel.getVisibility());
        assertEquals(View.GONE, controller.dayWheel.getVisibility());

        controller.setRepeatMode(4);
        assertEquals(View.GONE, controller.periodWheel.getVisibility());
        assertEquals(View.VISIBLE, controller.dayWheel.getVisibility());

        controller.setRepeatMode(2);
        assertEquals(View.GONE, controller.periodWheel.getVisibility());
        assertEquals(View.GONE, controller.dayWheel.getVisibility());
    }

    @Test
    public void wheelsStartFromTheAlbumsReminder() {
        // sortIndex 15 is expected to appear as dayWheel item 14, one less. albumType, photoCount
        // and visibility go unchanged onto the period, hour and minute wheels.
        AlbumSnapshot reminder = new AlbumSnapshot();
        reminder.thumbnailPath = "MONTHLY";
        reminder.sortIndex = 15;
        reminder.albumType = 3;
        reminder.photoCount = 21;
        reminder.visibility = 45;
        TimePickerParams params = new TimePickerParams();
        params.reminder = reminder;

        // The wheels are positioned by the constructor, so no further call is needed before
        // reading them.
        WheelController controller = new WheelController(inflate(), params, null);

        assertEquals(14, controller.dayWheel.getCurrentItem());
        assertEquals(3, controller.periodWheel.getCurrentItem());
        assertEquals(21, controller.hourWheel.getCurrentItem());
        assertEquals(45, controller.minuteWheel.getCurrentItem());
    }
}
