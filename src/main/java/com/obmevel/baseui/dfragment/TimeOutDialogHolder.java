package com.obmevel.baseui.dfragment;

public class TimeOutDialogHolder {

    /**
     * Static reference to the current timeout dialog, shared across the whole process.
     */
    static TimeOutProgressDialogFragment timeOutDialog;

}
