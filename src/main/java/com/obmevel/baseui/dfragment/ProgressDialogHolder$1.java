package com.obmevel.baseui.dfragment;

final class ProgressDialogHolder$1 implements ProgressDialogFragment.ProgressDismissListener {

    public void onDismissed() {
        // Clears the static reference on dismissal so the closed dialog is not kept alive.
        ProgressDialogHolder.progressDialog = null;
    }
}
