/*
 * Immutable entertainment event holding only the id of the user whose login succeeded.
 */
package com.garvato.core.ent.event;

/** The user logged in. */
public class LoginSucceedEvent extends EntertainmentEvent {
    private final long userId;

    public LoginSucceedEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
