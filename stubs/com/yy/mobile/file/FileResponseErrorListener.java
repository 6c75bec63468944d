// Stand-in for YY's file-request library (com.yy.mobile.file): the error callback of a FileRequest.
package com.yy.mobile.file;

public interface FileResponseErrorListener {
    void onErrorResponse(FileRequestException error);
}
