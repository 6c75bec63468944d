/*
 * Carries the outcome of one upload request to listeners. The three constructors cover a bare
 * success flag, an error with request and error codes, and a success with url and session. The
 * last constructor stores its token argument in message and leaves token null. statusCode,
 * requestInfo and uploadInfo are set only by direct field writes.
 */
package com.obmevel.camera.upload.log;

public class UploadResponseResult {

    public int requestCode;
    public int statusCode;
    public int errorCode;
    public String message;
    public String token;
    public String sessionId;
    public boolean success;
    public String uploadUrl;
    public UploadRequestInfo requestInfo;
    public UploadBS2Info uploadInfo;

    public UploadResponseResult(boolean success) {
        this.success = success;
    }

    public UploadResponseResult(int requestCode, int cerrorCode, String message, boolean success) {
        this.requestCode = requestCode;
        this.errorCode = cerrorCode;
        this.message = message;
        this.success = success;
    }

    public UploadResponseResult(int requestCode, boolean success, String uploadUrl, String token, String sessionId) {
        this.success = success;
        this.requestCode = requestCode;
        this.message = token;
        this.sessionId = sessionId;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public String toString() {
        return "UploadResponseResult{" +
                "requestCode=" + requestCode +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", token='" + token + '\'' +
                ", sessionid='" + sessionId + '\'' +
                ", success=" + success +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadBS2Info=" + uploadInfo +
                ", requestInfo=" + requestInfo +
                '}';
    }
}
