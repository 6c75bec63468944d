/*
 * Handles a failed feedback submission. It logs the error and removes the latest backup log file
 * when the server rejected the request as too large. In non-debuggable builds it also shows a
 * failure toast and posts a FeedbackResultEvent.
 */
package com.obmevel.camera.business.coreimpl.user;

import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.FeedbackResultEvent;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.util.log.MLog;

import java.io.File;

class FeedbackErrorListener implements ResponseErrorListener {
    /**
     * Supplies the context for the toast; must be set before an error arrives.
     */
    SuggestImpl owner;
    @Override
    public void onErrorResponse(RequestError error) {
        MLog.error("SuggestImpl", "sendSendback error = " + error);

        // Any exception while reading the status or deleting the file is logged and swallowed, so
        // the toast and event below still happen.
        try {
            if (error instanceof ServerError) {
                // 413 is the HTTP status for a request body the server finds too large.
                if (error.responseData.statusCode==413) {
                    //去删除超过限制的反馈日志文件
                    String path = MLog.getLogOutputPaths().latestBackupFile;
                    File file = new File(path);
                    file.delete();
                }
            }
        } catch (Exception err) {
            MLog.error("SuggestImpl", "sendSendback remove oversize log error", err);
        }

        // Debuggable builds get neither the toast nor the result event.
        if (!BasicConfig.getInstance().isDebuggable()) {
            Toast.makeText(owner.getContext2(), owner.getContext2().getString(R.string.str_feedback_error), Toast.LENGTH_SHORT).show();
            RxBus.getDefault().post(new FeedbackResultEvent());
        }
    }
}
