/*
 * Keeps one TimeOutProgressDialogFragment in a static field. Its listener empties that field
 * whatever dismissal reason it receives.
 */
package com.obmevel.baseui.dfragment;

public class TimeOutDialogHolder {

    static TimeOutProgressDialogFragment timeOutDialog;

    static final class ClearOnDismissListener implements TimeOutProgressDialogFragment.TimeOutDismissListener {

        public void onDismissed(TimeOutProgressDialogFragment.DismissReason reason) {
            TimeOutDialogHolder.timeOutDialog = null;
        }
    }
}
