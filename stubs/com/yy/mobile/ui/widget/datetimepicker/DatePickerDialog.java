// Stand-in for the YY SDK's date picker dialog: wraps the platform DatePickerDialog and reports the
// picked date through its own listener type.
package com.yy.mobile.ui.widget.datetimepicker;

import android.content.Context;
import android.widget.DatePicker;

public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private final android.app.DatePickerDialog dialog;

    public DatePickerDialog(Context context, final OnDateSetListener listener, int year, int month, int day) {
        dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    listener.onDateSet(DatePickerDialog.this, y, m, d);
                }
            }
        }, year, month, day);
    }

    public static DatePickerDialog newInstance(Context context, OnDateSetListener listener, int year, int month,
                                               int day) {
        return new DatePickerDialog(context, listener, year, month, day);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
