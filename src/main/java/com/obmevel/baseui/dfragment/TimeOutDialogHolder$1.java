package com.obmevel.baseui.dfragment;

final class TimeOutDialogHolder$1 implements TimeOutProgressDialogFragment.TimeOutDismissListener {

    public void onDismissed(TimeOutProgressDialogFragment.DismissReason reason) {
        // Clears the static reference whatever the reason, so a closed dialog is not kept alive.
        TimeOutDialogHolder.timeOutDialog = null;
    }
}
