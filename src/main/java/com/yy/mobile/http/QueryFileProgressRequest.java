/*
 * Reports the stored progress of a resumable download instead of fetching data. The work is done
 * inside isCanceled. It loads the download's config file for this URL and reads the saved
 * progress. The progress is posted to the success listener, or a failure to the error listener, on
 * the request processor's handler. The method then returns true on every path, which reports the
 * request as canceled. parseDataToResponse is left empty because no response data is parsed.
 */
package com.yy.mobile.http;

import java.io.IOException;

/**
 * 查询文件下载的进度用的接口
 *
 */
public class QueryFileProgressRequest extends BaseRequest<QueryFileProgressResponse> {

    private static final String TAG = "QueryFileProgressRequest";

    public QueryFileProgressRequest(String url, ResponseListener<QueryFileProgressResponse> successListener,
                                    ResponseErrorListener errorListener) {
        super(new NoCache(), url, successListener, errorListener);
    }

    @Override
    public void parseDataToResponse(ResponseData responseData) {
        //do nothing
    }

    @Override
    public boolean isCanceled() {
        // A request already marked canceled returns at once, without touching the config file or
        // calling either listener.
        if (mCanceled.get()) {
            return true;
        }
        try {
            String configFileName = DownloadContinueNetwork.createConfigPath(getUrl());
            final DownloadContinueConfig config = new DownloadContinueConfig(configFileName);
            if (config.exists()) {
                config.load();
                // When the progress key is absent, 0 is reported.
                int progress = config.getInt(DownloadContinueNetwork.getProgressKey(), 0);
                if (HttpLog.isDebug()) {
                    HttpLog.d(TAG + " progress : %d", progress);
                }
                final QueryFileProgressResponse response = new QueryFileProgressResponse(progress);
                // The listener runs on the handler's thread, not on the caller's thread; a null
                // success listener is skipped.
                mRequestProcessor.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (getSuccessListener() != null) {
                            getSuccessListener().onResponse(response);
                        }
                    }
                });
            } else {
                postError(new RequestError("Download config file not exists."));
            }
        } catch (IOException e) {
            // Failures from building the config path or loading the file are wrapped as the
            // error's cause.
            postError(new RequestError(e));
        }
        return true;
    }

    @Override
    public void postError(final RequestError error) {
        // Errors go through the same handler as successes, so both callbacks arrive on one thread;
        // a null error listener is ignored.
        mRequestProcessor.getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (getErrorListener() != null) {
                    getErrorListener().onErrorResponse(error);
                }
            }
        });
    }

}
