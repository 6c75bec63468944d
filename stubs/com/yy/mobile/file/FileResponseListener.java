// Stand-in for YY's file-request library (com.yy.mobile.file): the success callback of a FileRequest.
package com.yy.mobile.file;

public interface FileResponseListener<T> {
    void onResponse(T response);
}
