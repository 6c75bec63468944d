/*
 * Pairs an integer code with a map of extra string fields; both are fixed at construction and
 * returned by reference from the getters.
 */
package com.obmevel.camera.upload.log.payload;

import java.util.Map;

public final class LogPayload {
    private final int code;
    private final Map<String, String> extras;

    public LogPayload(int code, Map<String, String> extras) {
        this.code = code;
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
