/*
 * Holds one long timestamp, fixed at construction, with no accessor.
 */
package com.obmevel.camera.profile.event;

public final class Timestamp {
    private final long timestamp;

    public Timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
