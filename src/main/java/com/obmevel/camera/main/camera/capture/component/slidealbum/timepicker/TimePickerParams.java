package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;

/** What the time picker opens with: the start time, the album's current reminder (or null) and who gets the result. */
public class TimePickerParams {
    public int hour;
    public int minute;
    /**
     * WheelController does not read second. Hour and minute are used as wheel indexes, 0 to 23 and
     * 0 to 59.
     */
    public int second;
    public AlbumSnapshot reminder;
    public ReminderCallback callback;
}
