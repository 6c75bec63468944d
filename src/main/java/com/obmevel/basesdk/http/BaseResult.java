package com.obmevel.basesdk.http;

/**
 * Common envelope of the app servers' JSON answers: a result code (0 is success) and a message.
 */
public class BaseResult {
    public int code;
    public String message;

    public boolean isSuccess() {
        // Only code 0 is success; message is not consulted.
        return code == 0;
    }

    @Override
    public String toString() {
        return "code = " + code + ", message = " + message;
    }
}
