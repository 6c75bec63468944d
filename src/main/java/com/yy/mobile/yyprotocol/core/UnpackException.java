package com.yy.mobile.yyprotocol.core;

/** Thrown when bytes cannot be read back into protocol values. */
public class UnpackException extends RuntimeException {
    /**
     * Unchecked, so the pop methods can throw it without declaring it.
     */
    public UnpackException() {
        super();
    }

    public UnpackException(String message) {
        super(message);
    }

    public UnpackException(Throwable cause) {
        super(cause);
    }
}
