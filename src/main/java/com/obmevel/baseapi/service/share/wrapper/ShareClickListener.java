/*
 * Click listener whose onClick does nothing; ShareRequest keeps one in copyClickListener.
 */
package com.obmevel.baseapi.service.share.wrapper;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
