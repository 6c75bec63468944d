/*
 * Carries one message string, set once by the constructor and read through getMessage.
 */
package com.obmevel.camera.upload.log.payload;

public final class LogMessage {
    private final String message;

    public LogMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
