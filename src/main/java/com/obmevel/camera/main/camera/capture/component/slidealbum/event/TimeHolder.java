/*
 * Carries one timestamp as a public long field that callers may read and overwrite.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.event;

public class TimeHolder {

    public long timestamp;

    public TimeHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
