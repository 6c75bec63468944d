/*
 * Immutable notify event holding the id of the user who logged out.
 */
package com.garvato.core.ent.event;

/** The user logged out. */
public class LogoutEvent extends EntNotifyEvent {
    private final long uid;

    public LogoutEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
