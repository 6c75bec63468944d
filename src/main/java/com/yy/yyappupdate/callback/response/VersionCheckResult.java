package com.yy.yyappupdate.callback.response;

/**
 * A query result: its message (release notes, or why it failed) and whether the apk is already
 * downloaded.
 */
public class VersionCheckResult {
    private final String message;
    /**
     * Query results from deliver() always carry false, since the query does not look for a
     * downloaded apk.
     */
    private final boolean downloaded;

    public VersionCheckResult(String message, boolean downloaded) {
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
