/*
 * Marker interface holding the UploadType enum; BaseUploadInfo defaults to LOG.
 */
package com.obmevel.baseapi.upload;

public interface IUploadInfo {
    enum UploadType{
        LOG,
        FIFE
    }
}
