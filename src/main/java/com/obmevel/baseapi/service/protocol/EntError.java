/*
 * Checked exception for the protocol layer; each of the four constructors passes straight to the
 * matching Exception constructor.
 */
package com.obmevel.baseapi.service.protocol;

/**
 * Exception for Ent protocol.
 */

public class EntError extends Exception {

    public EntError() {
        super();
    }

    public EntError(String detailMessage) {
        super(detailMessage);
    }

    public EntError(String message, Throwable cause) {
        super(message, cause);
    }

    public EntError(Throwable cause) {
        super(cause);
    }
}
