package com.garvato.core.ent.event;

/** The server ended this login (for example another device logged in with the account). */
public class KickOffEvent extends EntNotifyEvent {
    private final int code;
    /**
     * Null when the phone number is not known.
     */
    private final String mobile;

    public KickOffEvent(int code, String mobile) {
        this.code = code;
        this.mobile = mobile;
    }

    public int getCode() {
        return code;
    }

    /** The phone number of the account, when known. */
    public String getMobile() {
        return mobile;
    }
}
