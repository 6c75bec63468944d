// Stand-in for YY's file-request library (com.yy.mobile.file): the failure handed to FileResponseErrorListener.
package com.yy.mobile.file;

public class FileRequestException extends Exception {
    public FileRequestException(String message) {
        super(message);
    }

    public FileRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
