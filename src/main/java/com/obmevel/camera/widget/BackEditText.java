package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obmevel.camera.widget.edittext.MentionEditText;

public class BackEditText extends MentionEditText {

    private BackListener backListener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener listener) {
        backListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is forwarded only while a listener is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            backListener.onBack(this);
        }
        // Returning true consumes every pre-IME key, Back included, so the keyboard is not closed
        // by Back and other keys never reach it.
        return true;
    }

    public interface BackListener {
        void onBack(TextView view);
    }
}
