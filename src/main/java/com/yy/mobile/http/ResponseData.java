/*
 * Holds a raw HTTP result: status code, body bytes, header map and not-modified flag. The shorter
 * constructors assume status 200 and not-modified false.
 */
package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/**
 * Encapsulated response content
 */

public class ResponseData {
    public final int statusCode;
    /**
     * Only this field is non-final, so the body can be replaced after construction.
     */
    public byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;

    public ResponseData(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public ResponseData(byte[] data) {
        // Uses an immutable empty map, so headers is never null here.
        this(200, data, Collections.<String, String>emptyMap(), false);
    }

    public ResponseData(byte[] data, Map<String, String> headers) {
        this(200, data, headers, false);
    }

    @Override
    public String toString() {
        // Prints the body's length rather than its bytes; a null body prints as "null".
        return "ResponseData{" +
                "statusCode=" + statusCode +
                ", headers=" + headers +
                ", notModified=" + notModified +
                ", dataSize=" + (data == null ? "null" : data.length) +
                '}';
    }
}
