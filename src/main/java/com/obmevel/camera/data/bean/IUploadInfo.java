/*
 * Marker interface that gives upload types as constants: 1 for video, 2 for image, 3 for wav.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public interface IUploadInfo {
    public static final int UPLOAD_IDTYPE_VIDEO = 1;
    public static final int UPLOAD_IDTYPE_IMAGE = 2;
    public static final int UPLOAD_IDTYPE_WAV = 3;
}
