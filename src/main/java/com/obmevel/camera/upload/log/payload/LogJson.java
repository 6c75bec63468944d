/*
 * Holds one org.json JSONObject in a final field set by the constructor.
 */
package com.obmevel.camera.upload.log.payload;

import org.json.JSONObject;

public final class LogJson {
    private final JSONObject json;

    public LogJson(JSONObject json) {
        this.json = json;
    }
}
