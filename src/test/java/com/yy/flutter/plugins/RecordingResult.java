/*
 * Collects a plugin's reply through MethodChannel.Result: success keeps the value, error keeps the
 * code and message but drops details, and notImplemented sets a flag. Each one adds to answers, so
 * 0 means no reply yet, and later replies overwrite earlier fields.
 */
package com.yy.flutter.plugins;

import io.flutter.plugin.common.MethodChannel;

/** Records what a plugin answered through its MethodChannel.Result. */
public class RecordingResult implements MethodChannel.Result {
    public Object success;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;
    public int answers;

    @Override
    public void success(Object result) {
        success = result;
        answers++;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        answers++;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        answers++;
    }
}
