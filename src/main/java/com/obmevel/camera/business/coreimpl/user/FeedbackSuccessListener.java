/*
 * Handles a successful feedback submission by logging the response. In non-debuggable builds it
 * also shows a success toast and posts a FeedbackResultEvent, the same event type the error path
 * posts.
 */
package com.obmevel.camera.business.coreimpl.user;

import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.FeedbackResultEvent;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;

class FeedbackSuccessListener implements ResponseListener<String> {
    /**
     * Supplies the toast's context; must be set before the response arrives.
     */
    SuggestImpl owner;

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        MLog.info("SuggestImpl", "on response =" + response);

        if (!BasicConfig.getInstance().isDebuggable()) {
            Toast.makeText(owner.getContext2(), owner.getContext2().getString(R.string.str_feedback_success), Toast.LENGTH_SHORT).show();
            RxBus.getDefault().post(new FeedbackResultEvent());
        }
    }
}
