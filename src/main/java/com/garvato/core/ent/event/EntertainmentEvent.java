package com.garvato.core.ent.event;

/** Base of the entertainment-channel events posted on the bus. */
public class EntertainmentEvent {
    /**
     * Wall-clock time set when the event is built, so it moves if the device clock changes.
     */
    private final long timestamp = System.currentTimeMillis();

    /** When the event was made, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
