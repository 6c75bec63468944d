/*
 * Click handler that runs the holder's action when both exist, then dismisses the dialog, which
 * must be set.
 */
package com.obmevel.baseui.widget;

import android.view.View;

class PerformActionClickListener implements View.OnClickListener {

    ActionHolder holder;
    ActionDialog dialog;

    @Override
    public void onClick(View v) {
        if (holder != null && holder.action != null) {
            holder.action.perform();
        }
        dialog.dismiss();
    }
}
