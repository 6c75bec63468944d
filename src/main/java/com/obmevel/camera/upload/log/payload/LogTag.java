/*
 * Wraps one string value in a final field set by the constructor.
 */
package com.obmevel.camera.upload.log.payload;

public final class LogTag {
    private final String value;

    public LogTag(String value) {
        this.value = value;
    }
}
