package com.yy.mobile.ui.widget.listenkeyboard;

/** Told whether the soft keyboard is showing, each time the layout's height changes. */
public interface KeyboardStateListener {
    /**
     * Called on every height change, so the same state may arrive repeatedly.
     */
    void stateChange(boolean isKeyboardVisible);
}
