package com.garvato.core.ent.event;

/** A framework state change (connection, foreground) announced to the screens. */
public class FrameworkEvent extends EntertainmentEvent {
    private final int type;

    public FrameworkEvent() {
        // Type 0 when none is given.
        this(0);
    }

    public FrameworkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
