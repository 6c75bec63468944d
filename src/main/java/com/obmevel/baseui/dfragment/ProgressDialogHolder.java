/*
 * Static slot for one shared ProgressDialogFragment. Its listener empties the slot when that
 * dialog reports that it was dismissed.
 */
package com.obmevel.baseui.dfragment;

public class ProgressDialogHolder {

    static ProgressDialogFragment progressDialog;

    static final class ClearOnDismissListener implements ProgressDialogFragment.ProgressDismissListener {

        public void onDismissed() {
            ProgressDialogHolder.progressDialog = null;
        }
    }
}
