/*
 * Receives the result of a file put, casts the untyped response to FilePutResult, and logs it at
 * info level under the LogUploadCoreImpl tag.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.FilePutResult;
import com.yy.mobile.util.log.MLog;

class LogPutResponseListener implements FileResponseListener {
    @Override
    public void onResponse(Object response) {
        onLogPutResult((FilePutResult)response);
    }

    public void onLogPutResult(FilePutResult response) {
        MLog.info("LogUploadCoreImpl", "jdoe-saveCurrentLogUploadInfo File data put %s", response);
    }
}
