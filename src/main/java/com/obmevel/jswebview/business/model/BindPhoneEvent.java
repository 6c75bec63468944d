package com.obmevel.jswebview.business.model;

/**
 * Posted when the page reports the result of binding a phone number: the result code ("0" = bound) and the uid.
 */
public final class BindPhoneEvent {
    private final String code;
    private final String uid;

    public BindPhoneEvent(String code, String uid) {
        // The code is kept as text, so success is the string "0", not the number 0.
        this.code = code;
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }
}
