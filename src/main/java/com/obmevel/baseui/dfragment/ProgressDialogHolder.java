package com.obmevel.baseui.dfragment;

public class ProgressDialogHolder {

    /**
     * Static reference to the current progress dialog, shared across the whole process.
     */
    static ProgressDialogFragment progressDialog;
}
