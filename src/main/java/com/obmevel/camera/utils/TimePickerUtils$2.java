package com.obmevel.camera.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.obmevel.camera.main.R;
import com.obmevel.camera.core.DateFormatUtils;
import com.yy.mobile.util.TimeUtils;

/**
 * Accepts the picked hour only if date plus that hour is not later than now.
 */
final class TimePickerUtils$2 implements DialogInterface.OnClickListener {
    NumberPicker hourPicker;
    String date;
    Context context;
    TextView textView;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        // Now is passed through the same string form so both sides of the compare parse alike.
        long phoneTime = DateFormatUtils.toTimeMillis(TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day hour:min:sec"));
        String hourTime = String.valueOf(hourPicker.getValue());
        if(hourPicker.getValue() < 10){
            hourTime = "0" + hourTime;
        }
        // date must be in the form the parser expects for " HH:00:00" to append cleanly.
        if(DateFormatUtils.toTimeMillis(date+ " " + hourTime + ":00:00") > phoneTime){
            Toast.makeText(context, context.getString(R.string.str_set_invalid_date), Toast.LENGTH_SHORT).show();
        }else{
            textView.setText(hourTime);
        }
    }
}
