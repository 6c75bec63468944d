/*
 * Checked exception whose four constructors pass an optional message and cause unchanged to the
 * matching Exception constructors.
 */
package com.obmevel.camera.ent;

public class EntError extends Exception {

    public EntError() {
    }

    public EntError(String message) {
        super(message);
    }

    public EntError(String message, Throwable throwable) {
        super(message, throwable);
    }

    public EntError(Throwable throwable) {
        super(throwable);
    }
}
