/*
 * Reports soft keyboard visibility by watching this layout's own height. Each size change updates
 * the tallest height seen so far, and the listener is told the keyboard is shown when the height
 * is more than 50 pixels below that maximum. A switch to landscape resets the recorded maximum.
 */
package com.yy.mobile.ui.widget.listenkeyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ListenIntoKeyboardShowOrHideRelativeLayout extends RelativeLayout {

    private int mMaxHeight = 0;
    private KeyboardStateListener mKeyboardStateListener;

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context) {
        super(context);
    }

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 记录出现过的最大高度，
     * 当前高度比最大高度小超过50时认为软键盘已弹出
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: max 1920 and new height 1100 give 820 > 50, so true; a drop of exactly 50
        // reports false, and the first size change sets the max itself and reports false.
        if (h > mMaxHeight) {
            mMaxHeight = h;
        }
        if (mKeyboardStateListener != null) {
            mKeyboardStateListener.stateChange(mMaxHeight - h > 50);
        }
    }

    public void setKeyboardStateListener(KeyboardStateListener keyboardStateListener){
        this.mKeyboardStateListener = keyboardStateListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Cleared so that the shorter landscape height becomes the new max on the next size
            // change instead of reading as an open keyboard.
            mMaxHeight = 0;
        }
    }
}
