/*
 * Carries the id of the user whose login was cancelled; LoginCancelledEvent reuses it.
 */
package com.garvato.core.ent.event;

/** The user cancelled a login. */
public class LoginCancelEvent extends EntertainmentEvent {
    private final long uid;

    public LoginCancelEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
