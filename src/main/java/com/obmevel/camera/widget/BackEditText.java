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
        // Pre-IME keys, Back included, are passed on to the default handling so the keyboard
        // can still be closed by Back and other keys still reach it.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackListener {
        void onBack(TextView view);
    }
}
