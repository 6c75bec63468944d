package com.garvato.core.ent.event;

/** The user logged in; getUid() is the same id as getUserId(). */
public class LoginEvent extends LoginSucceedEvent {
    public LoginEvent(long uid) {
        super(uid);
    }

    public long getUid() {
        // Reads the id given to the constructor through the superclass.
        return getUserId();
    }
}
