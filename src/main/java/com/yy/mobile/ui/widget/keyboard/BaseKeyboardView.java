package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** A panel shown in place of the soft keyboard; told when the keyboard hides and when focus moves. */
public abstract class BaseKeyboardView extends RelativeLayout {

    /**
     * Every hook does nothing by default, so a subclass overrides only the events it needs.
     */
    public BaseKeyboardView(Context context) {
        super(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The soft keyboard closed. */
    public void onKeyboardHide() {
    }

    /** The soft keyboard opened. */
    public void onKeyboardShow() {
    }

    /** The focus moved within the layout that hosts this panel. */
    public void onFoucsChange(View host) {
    }
}
