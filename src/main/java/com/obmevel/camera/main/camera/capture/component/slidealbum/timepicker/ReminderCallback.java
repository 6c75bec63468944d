package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;

/** Receives the album reminder chosen in the time picker. */
public interface ReminderCallback {
    void onReminderSet(TimePickerDialogFragment dialog, AlbumSnapshot reminder);

    /**
     * Saving goes to onReminderSet unless an implementer overrides this.
     */
    default void onSave(TimePickerDialogFragment dialog, AlbumSnapshot reminder) {
        onReminderSet(dialog, reminder);
    }
}
