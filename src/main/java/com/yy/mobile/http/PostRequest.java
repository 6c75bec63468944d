/*
 * Builds the body of an HTTP POST as a URL-encoded form made from the request parameters. Each
 * constructor only hands its arguments to the upload request base class. getRequestBody reads the
 * parameter object stored there.
 */
package com.yy.mobile.http;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.FormBody;

/**
 * Post request
 *
 */
public class PostRequest<Response> extends AbstractUploadRequest {


    public PostRequest(String url, RequestParam requestParam, ResponseListener<Response> successListener,
                       ResponseErrorListener errorListener) {
        super(url, requestParam, successListener, errorListener);
    }

    public PostRequest(String url, RequestParam requestParam, ResponseListener<Response> successListener,
                       ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(url, requestParam, successListener, errorListener, progressListener);
    }

    public PostRequest(String url, RequestParam requestParam, ResponseListener<Response> successListener,
                       ResponseErrorListener errorListener, ProgressListener progressListener,
                       RetryPolicy retryPolicy) {
        super(url, requestParam, successListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        // Single-valued parameters are added first and array parameters after them, so the body
        // follows that order and each map's own iteration order.
        FormBody.Builder builder = new FormBody.Builder();
        // For example, the maps {a=1} and {b=[x,y]} yield the fields a=1, b=x, b=y.
        Map<String, String> urlParams = mRequestParam.getUrlParams();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Map<String, List<String>> urlParamsWithArray = mRequestParam.getUrlParamsWithArray();
        for (Map.Entry<String, List<String>> entry : urlParamsWithArray.entrySet()) {
            // Every value of each array parameter is sent under the same key, and an
            // empty list adds no field at all.
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        // With no parameters in either map, the result is an empty form body.
        return builder.build();
    }

}
