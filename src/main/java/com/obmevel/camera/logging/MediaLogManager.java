package com.obmevel.camera.logging;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * The media SDK's log of this process: a folder per process flag ("main", "upload", ...) under the app's
 * external files, yoyi/logs/media/&lt;flag&gt;. Set up once per process.
 */
public class MediaLogManager {
    private static final MediaLogManager INSTANCE = new MediaLogManager();

    private String processFlag;
    private File logDir;

    public static MediaLogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initMediaLog(Context context, String flag) {
        // The first flag wins. Later calls, even with another flag or context, change nothing.
        if (processFlag != null) {
            return;
        }
        processFlag = flag;
        File root = context.getExternalFilesDir(null);
        // External storage may be unavailable, in which case getExternalFilesDir returns null and
        // the internal files folder is used.
        if (root == null) {
            root = context.getFilesDir();
        }
        // For example, flag "upload" gives <root>/yoyi/logs/media/upload.
        logDir = new File(root, "yoyi" + File.separator + "logs" + File.separator + "media" + File.separator + flag);
        // A failed mkdirs is only logged; logDir is still set, and getLogDir returns it.
        if (!logDir.exists() && !logDir.mkdirs()) {
            MLog.error("MediaLogManager", "cannot create " + logDir);
        }
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public File getLogDir() {
        return logDir;
    }
}
