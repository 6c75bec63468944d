package com.obmevel.camera.utils;

/**
 * Holder class; the formatter and listener live in its numbered classes.
 */
public final class TimePickerUtils {

}
