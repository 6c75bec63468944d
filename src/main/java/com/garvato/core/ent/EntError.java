package com.garvato.core.ent;

/**
 * Error of an entertainment-channel protocol request (timeout, server result, or a failure to send),
 * carried by the error events.
 */
public class EntError extends Exception {

    /** Result code; 0 when the error has none. */
    private final int code;

    public EntError() {
        // Code 0 means the error has no result code.
        this(0, null);
    }

    public EntError(String message) {
        this(0, message);
    }

    public EntError(int code, String message) {
        super(message);
        this.code = code;
    }

    public EntError(String message, Throwable cause) {
        // Errors with a cause always carry code 0.
        super(message, cause);
        this.code = 0;
    }

    public EntError(Throwable cause) {
        // Throwable then sets the message to the cause's toString(), or null when the cause is
        // null.
        super(cause);
        this.code = 0;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A missing message shows as "null".
        return "EntError{code=" + code + ", message=" + getMessage() + "}";
    }
}
