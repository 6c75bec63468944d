package com.obmevel.baseapi.upload;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 上传回调
 */

public interface UploadListener extends CoreMarker {
}
