/*
 * Declares only the UploadType enum, with the values LOG and FIFE.
 */
package com.obmevel.camera.upload.log;

public interface IUploadInfo {

    public enum UploadType {
        /** 日志*/
        LOG,
        FIFE
    }


}
