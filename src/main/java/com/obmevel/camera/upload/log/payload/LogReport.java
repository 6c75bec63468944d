/*
 * Pairs an integer report type with a string-to-string parameter map, both fixed at construction
 * and read back through getters.
 */
package com.obmevel.camera.upload.log.payload;

import java.util.Map;

public final class LogReport {
    private final int type;
    private final Map<String, String> params;

    public LogReport(int type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
