/*
 * Initializes only media logging for its process. Logs are tagged with the process-name suffix
 * after the package name and colon, or with "main" when there is none.
 */
package com.obmevel.camera.process;

import android.content.Context;

import com.obmevel.camera.logging.MediaLogManager;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UploadProcessInit implements ProcessInit {

    @Override
    public void init(Context context, String processName, boolean bIsDebug) {
        String temp = processName.replace(context.getPackageName(), "");
        String flag = "main";
        if (temp != null && !"".equals(temp)) {
            flag = temp.replace(":", "");
        }
        MediaLogManager.getInstance().initMediaLog(context, flag);
    }
}
