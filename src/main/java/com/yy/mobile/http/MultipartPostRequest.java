/*
 * Builds a multipart/form-data body from the request's parameters. Each single text value becomes
 * a part, then each value of a repeated key becomes its own part under that key. Each file is then
 * streamed through a ProgressRequestBody, so its upload reports progress on this request.
 */
package com.yy.mobile.http;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A multipart/form-data POST of the request parameters: text parts, then file parts. */
public class MultipartPostRequest<T> extends AbstractUploadRequest<T> {

    public MultipartPostRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                ResponseErrorListener errorListener) {
        super(url, requestParam, successListener, errorListener);
    }

    public MultipartPostRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(url, requestParam, successListener, errorListener, progressListener);
    }

    public MultipartPostRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                ResponseErrorListener errorListener, ProgressListener progressListener,
                                RetryPolicy retryPolicy) {
        super(url, requestParam, successListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Stays true only when all three parameter maps are empty.
        boolean empty = true;
        for (Map.Entry<String, String> e : mRequestParam.getUrlParams().entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
            empty = false;
        }
        for (Map.Entry<String, List<String>> e : mRequestParam.getUrlParamsWithArray().entrySet()) {
            // A key with values [a, b] yields two parts, both named by the key, in list order.
            for (String v : e.getValue()) {
                builder.addFormDataPart(e.getKey(), v);
                empty = false;
            }
        }
        for (Map.Entry<String, RequestParam.FileWrapper> e : mRequestParam.getFileParams().entrySet()) {
            RequestParam.FileWrapper fw = e.getValue();
            // The file's content type falls back to application/octet-stream when the wrapper has
            // none.
            RequestBody file = RequestBody.create(MediaType.parse(fw.getContentType()), fw.file);
            // Each file gets its own progress wrapper, so a reported total is that file's length,
            // not the whole body's.
            builder.addFormDataPart(e.getKey(), fw.getFileName(), new ProgressRequestBody(file, this));
            empty = false;
        }
        if (empty) {
            // A multipart body needs at least one part.
            builder.addFormDataPart("", "");
        }
        return builder.build();
    }
}
