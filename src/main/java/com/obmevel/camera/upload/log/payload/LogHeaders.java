/*
 * Wraps one string-to-string header map, set by the constructor and returned by reference from the
 * getter.
 */
package com.obmevel.camera.upload.log.payload;

import java.util.Map;

public final class LogHeaders {
    private final Map<String, String> headers;

    public LogHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
