package com.yy.yyappupdate.callback.response;

/**
 * An update state change: its message and whether the apk is downloaded.
 */
public class UpdateStateResult {
    /**
     * Both fields are final; each state change is a new object.
     */
    private final String message;
    private final boolean downloaded;

    public UpdateStateResult(String message, boolean downloaded) {
        this.message = message;
        this.downloaded = downloaded;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
