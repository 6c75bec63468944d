/*
 * Helpers for picking an hour. The formatter pads values below 10 with a leading zero. The dialog
 * listener accepts the chosen hour only if that hour on the stored date is not later than the
 * current time.
 */
package com.obmevel.camera.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.obmevel.camera.core.DateFormatUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.TimeUtils;

/**
 * Holder class; the formatter and listener live in its nested classes.
 */
public final class TimePickerUtils {

    static final class TwoDigitFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int i) {
            String tmpStr = String.valueOf(i);
            if(i<10){
                tmpStr = "0" + tmpStr;
            }
            return tmpStr;
        }
    }

    static final class HourConfirmListener implements DialogInterface.OnClickListener {
        NumberPicker hourPicker;
        String date;
        Context context;
        TextView textView;

        @Override
        public void onClick(DialogInterface dialog,int which) {
            // The current time is formatted and parsed back through DateFormatUtils, so both sides
            // of the comparison go through the same conversion.
            long phoneTime = DateFormatUtils.toTimeMillis(TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day hour:min:sec"));
            String hourTime = String.valueOf(hourPicker.getValue());
            if(hourPicker.getValue() < 10){
                hourTime = "0" + hourTime;
            }
            // A future hour shows a toast and leaves the text view unchanged.
            if(DateFormatUtils.toTimeMillis(date+ " " + hourTime + ":00:00") > phoneTime){
                Toast.makeText(context, context.getString(R.string.str_set_invalid_date), Toast.LENGTH_SHORT).show();
            }else{
                textView.setText(hourTime);
            }
        }
    }
}
