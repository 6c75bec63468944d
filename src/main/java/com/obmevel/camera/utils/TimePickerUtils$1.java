package com.obmevel.camera.utils;

import android.widget.NumberPicker;

/**
 * Pads values below 10 to two digits; e.g. 7 becomes "07".
 */
final class TimePickerUtils$1 implements NumberPicker.Formatter {
    @Override
    public String format(int i) {
        String tmpStr = String.valueOf(i);
        if(i<10){
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }
}
