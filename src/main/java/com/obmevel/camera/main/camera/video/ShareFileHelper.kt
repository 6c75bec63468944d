/*
 * Checks that the file exists, then builds a share request for the given platform and passes it
 * with the callback to the share service from the service manager. If the check fails, the
 * callback's onError gets the same platform.
 */
package com.obmevel.camera.main.camera.video

import com.obmevel.baseapi.service.share.IShareService
import com.obmevel.baseapi.service.share.wrapper.PlatformDef
import com.obmevel.baseapi.service.share.wrapper.ShareCallback
import com.obmevel.baseapi.service.share.wrapper.ShareRequest
import com.obmevel.basesdk.service.ServiceManager
import java.io.File

object ShareFileHelper {

    fun shareFile(platform: PlatformDef, filePath: String, callBack: ShareCallback) {
        // An empty path fails here without building a File, and goes straight to onError.
        if(filePath.isNotEmpty() && File(filePath).exists()) {
            val request = ShareRequest()
            request.platform = platform
            request.filePath = filePath
            request.priority = 6
            request.text = ""
            //imagePath为空
            request.imagePath = ""
            ServiceManager.getInstance().getService(IShareService::class.java)
                    .shareWithCallbackAndTag(request, callBack, null)
        } else {
            callBack.onError(platform, Throwable("share file not exists "))
        }
    }

}
