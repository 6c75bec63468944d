/*
 * Runs the holder's action if one is set, then dismisses the dialog; holder and dialog must both
 * be non-null.
 */
package com.obmevel.baseui.widget;

import android.view.View;

class PerformActionOnlyClickListener implements View.OnClickListener {
    ActionHolder holder;
    ActionDialog dialog;

    @Override
    public void onClick(View v) {
        if (holder.action != null) {
            holder.action.perform();
        }
        dialog.dismiss();
    }
}
