// Stand-in for YY's file-request library (com.yy.mobile.file): a local file read or write run by FileRequestManager.
package com.yy.mobile.file;

public abstract class FileRequest<T> {
    protected FileResponseListener<T> successListener;
    protected FileResponseErrorListener errorListener;

    public void setSuccessListener(FileResponseListener<T> listener) {
        this.successListener = listener;
    }

    public void setErrorListener(FileResponseErrorListener listener) {
        this.errorListener = listener;
    }

    /** Does the file work; returns the result handed to the success listener. */
    protected abstract T perform() throws Exception;

    /** Runs the request and delivers the result or the error to the listeners. */
    public void run() {
        T result;
        try {
            result = perform();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(e instanceof FileRequestException ? (FileRequestException) e
                        : new FileRequestException(String.valueOf(e.getMessage()), e));
            }
            return;
        }
        if (successListener != null) {
            successListener.onResponse(result);
        }
    }
}
