/*
 * Logs a failed file put through MLog at error level under the LogUploadCoreImpl tag, with the
 * exception's text appended.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponseErrorListener;
import com.yy.mobile.util.log.MLog;

class LogPutErrorListener implements FileResponseErrorListener {
    @Override
    public void onErrorResponse(FileRequestException error) {
        MLog.error("LogUploadCoreImpl", "jdoe-saveCurrentLogUploadInfo File data put error." + error);
    }
}
