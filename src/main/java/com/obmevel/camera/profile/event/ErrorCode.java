/*
 * Final holder of one int code, fixed at construction, unreadable outside.
 */
package com.obmevel.camera.profile.event;

public final class ErrorCode {
    private final int code;

    public ErrorCode(int code) {
        this.code = code;
    }
}
