/*
 * Event object holding a flag, a string map and a timestamp, all set once in the constructor; the
 * map reference is kept as passed.
 */
package com.obmevel.camera.event;

import java.util.Map;

public final class ExtendedParams {

    private final boolean flag;
    private final Map<String, String> params;
    private final long timestamp;

    public ExtendedParams(boolean flag, Map<String, String> params, long timestamp) {
        this.flag = flag;
        this.timestamp = timestamp;
        this.params = params;
    }
}
