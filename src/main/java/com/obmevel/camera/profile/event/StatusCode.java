/*
 * Final holder of one int status, set once, without accessor.
 */
package com.obmevel.camera.profile.event;

public final class StatusCode {
    private final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
