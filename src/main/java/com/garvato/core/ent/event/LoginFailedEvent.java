/*
 * Carries a failed login's user id, error code and message as an immutable entertainment event.
 * Nothing is checked on construction, so the message can be null, and getCode and getErrorCode
 * read the same field.
 */
package com.garvato.core.ent.event;

/** A login attempt failed. */
public class LoginFailedEvent extends EntertainmentEvent {
    private final long uid;
    private final int errorCode;
    private final String errorMessage;

    public LoginFailedEvent(long uid, int errorCode, String errorMessage) {
        this.uid = uid;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public long getUid() {
        return uid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Same as getErrorCode(). */
    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
