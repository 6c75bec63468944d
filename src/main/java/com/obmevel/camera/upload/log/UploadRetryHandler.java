/*
 * Decides, after a failed upload step, whether to run the step again later or give up, and
 * delivers results on a given Handler. Retries are counted per retryKey in retryCounts, which
 * nothing here resets; callers can reach and clear the live map through getRetryCounts. Once a key
 * has used up its retries, the outcome goes to the UploadFailureListener from setErrorListener,
 * which must be set by then.
 */
package com.obmevel.camera.upload.log;

import android.os.Handler;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.asynctask.ScheduledTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传请求失败后的重试处理
 */
public class UploadRetryHandler implements UploadEventMarker {

    private Handler handler;
    private UploadFailureListener errorListener;
    private UploadCallbackMarker resultListener;

    private Map<String, Integer> retryCounts = new HashMap<>();

    public UploadRetryHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 设置错误回调listener
     *
     * @param errorListener
     */
    public void setErrorListener(UploadFailureListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置回调listener
     *
     * @param resultListener
     */
    public void setResultListener(UploadCallbackMarker resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * 获取各个接口重试次数map
     *
     * @return
     */
    public Map<String, Integer> getRetryCounts() {
        return retryCounts;
    }

    /**
     * 根据不同的请求类型重试或者失败回调
     *
     * @param requestType
     * @param errorCode
     * @param message
     * @param runnable
     */
    public void retryOrFail(
            int requestType,
            int errorCode,
            String message,
            boolean isFeedBack,
            String retryKey,
            Runnable runnable) {

        // A key not yet seen counts as zero.
        int count = retryCounts.get(retryKey) == null ? 0 : retryCounts.get(retryKey).intValue();
        // 最多重试5次,每次延迟6秒
        if (count < 5) {
            // Example: the first failure stores 1 and reschedules after 6000 ms, and the fifth
            // stores 5. The sixth finds count 5, skips the retry and falls through to the failure
            // path.
            retryCounts.put(retryKey, ++count);
            ScheduledTask.getInstance().scheduledDelayed(runnable, 6000L);
        } else {
            // Without a usable network, the error is reported as -12 and the original errorCode is
            // dropped.
            if (!NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                errorListener.onError(
                        requestType,
                        -12,
                        message,
                        isFeedBack);
                return;
            }
            // Only these request-type and error-code pairs ask for a fresh attempt through
            // onRetryNeeded; any other pair is reported as a final error.
            if (requestType == 12
                    && (errorCode == 400
                    || errorCode == 507)) {
                errorListener.onRetryNeeded();
            } else if (requestType == 10
                    && errorCode == 400) {
                errorListener.onRetryNeeded();
            } else {
                errorListener.onError(
                        requestType,
                        errorCode,
                        message,
                        isFeedBack);
            }
        }
    }

    /**
     * 回调上传结果
     *
     * @param result
     */
    public void dispatchResult(final UploadResponseResult result) {
        if (resultListener != null) {
            // Posts to the handler so the listener runs on that handler's thread; resultListener
            // must be an UploadBS2Request.UploadResultListener, or the cast fails inside the
            // posted Runnable.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((UploadBS2Request.UploadResultListener) resultListener).onResponseResult(result);
                }
            });
        }
    }

    /**
     * 请求失败或者超过重试重试上限回调
     */
    public interface UploadFailureListener {

        void onError(
                int requestType,
                int errorCode,
                String message,
                boolean isFeedBack);

        void onRetryNeeded();
    }
}
