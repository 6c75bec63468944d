package com.garvato.core.ent.event;

/** A login was cancelled before it finished. */
public class LoginCancelledEvent extends LoginCancelEvent {
    public LoginCancelledEvent(long uid) {
        // Keeps the same uid as LoginCancelEvent.
        super(uid);
    }
}
