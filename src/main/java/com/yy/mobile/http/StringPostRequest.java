/*
 * Sends a caller-set string as the POST body under a caller-set content type; the request
 * parameters play no part in the body. The defaults are form-encoded UTF-8 and empty text.
 */
package com.yy.mobile.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A POST whose body is a given text (JSON for example) of a given content type. */
public class StringPostRequest<T> extends AbstractUploadRequest<T> {
    public static final String DEFAULT_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    protected String mContentType = DEFAULT_CONTENT_TYPE;
    protected String mString = "";

    public StringPostRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                             ResponseErrorListener errorListener) {
        super(url, requestParam, successListener, errorListener);
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setString(String string) {
        // Null becomes empty text, so getRequestBody always has a string to send.
        mString = string == null ? "" : string;
    }

    public String getString() {
        return mString;
    }

    @Override
    public RequestBody getRequestBody() {
        // A content type set to null falls back to the default here.
        return RequestBody.create(MediaType.parse(mContentType == null ? DEFAULT_CONTENT_TYPE : mContentType), mString);
    }
}
