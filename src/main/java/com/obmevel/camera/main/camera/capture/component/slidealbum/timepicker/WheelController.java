/*
 * Binds the four wheel views in the dialog layout and fills them with zero-padded numbers or
 * week-day names. All four wheels share one scroll listener, and their start positions are chosen
 * here. Callers read the user's choice from the public wheel fields and repeatMode.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import android.view.View;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;

import java.util.Locale;

/**
 * The time picker's four wheels: day of the month (monthly reminders), day of the week (weekly),
 * hour and minute. The repeat mode (1 none, 2 daily, 3 weekly, 4 monthly) decides which of the
 * day wheels shows. The wheels start from the album's reminder when it has one, else from the
 * given time.
 */
public class WheelController {
    public final WheelView dayWheel;
    public final WheelView periodWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public int repeatMode = 1;

    public WheelController(View rootView, TimePickerParams config, WheelScrollListener listener) {
        dayWheel = rootView.findViewById(R.id.wheel_day);
        periodWheel = rootView.findViewById(R.id.wheel_period);
        hourWheel = rootView.findViewById(R.id.wheel_hour);
        minuteWheel = rootView.findViewById(R.id.wheel_minute);

        // Items are two-digit strings, so index 0 of the day wheel is "01". That is why a saved
        // day is shifted down by one below.
        dayWheel.setItems(numbers(1, 31));
        periodWheel.setItems(rootView.getResources().getStringArray(R.array.timepicker_week_days));
        hourWheel.setItems(numbers(0, 23));
        minuteWheel.setItems(numbers(0, 59));
        for (WheelView wheel : new WheelView[]{dayWheel, periodWheel, hourWheel, minuteWheel}) {
            wheel.setScrollListener(listener);
        }

        // A reminder counts only when thumbnailPath is set and is not "NONE". Otherwise the plain
        // hour and minute are used and the day wheels stay on item 0.
        AlbumSnapshot reminder = config == null ? null : config.reminder;
        if (reminder != null && reminder.thumbnailPath != null && !"NONE".equals(reminder.thumbnailPath)) {
            // Reminder fields are read as wheel indexes: sortIndex 15 selects "15" and photoCount
            // 9 selects hour "09". setCurrentItem wraps out-of-range values, so sortIndex 32
            // becomes index 31, which wraps to 0, "01".
            dayWheel.setCurrentItem(reminder.sortIndex - 1);
            periodWheel.setCurrentItem(reminder.albumType);
            hourWheel.setCurrentItem(reminder.photoCount);
            minuteWheel.setCurrentItem(reminder.visibility);
        } else if (config != null) {
            hourWheel.setCurrentItem(config.hour);
            minuteWheel.setCurrentItem(config.minute);
        }
        // The controller always ends in mode 1, so both day wheels start hidden whatever the
        // reminder held. Callers must call setRepeatMode again to show one.
        setRepeatMode(1);
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        // Modes 1 and 2 hide both day wheels. The hour and minute wheels are never hidden here.
        dayWheel.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
        periodWheel.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
    }

    public void setWheelTextColor(int color) {
        for (WheelView wheel : new WheelView[]{dayWheel, periodWheel, hourWheel, minuteWheel}) {
            wheel.setTextColor(color);
        }
    }

    private static String[] numbers(int from, int to) {
        // Both ends are inclusive: numbers(0, 59) gives 60 items, "00" through "59".
        String[] out = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            out[i - from] = String.format(Locale.US, "%02d", i);
        }
        return out;
    }
}
