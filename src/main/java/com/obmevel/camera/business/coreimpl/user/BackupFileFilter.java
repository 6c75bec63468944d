/*
 * Accepts recent, small backup log files whose names start with a set prefix and end in .bak.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.yy.mobile.util.FP;

import java.io.File;
import java.io.FilenameFilter;

class BackupFileFilter implements FilenameFilter {
    /**
     * Must be set before use, since accept calls startsWith and equals on it.
     */
    String prefix;

    @Override
    public boolean accept(File dir, String name) {

        if (FP.empty(name)) return false;
        if (name.startsWith(prefix) && name.endsWith(".bak")) {
            File bakFile = new File(dir, name);
            long now = System.currentTimeMillis();
            //3天内时间创建的, 0-4M的日志.
            if (now - bakFile.lastModified() < (1000 * 60 * 60 * 24 * 3) && (bakFile.length() >> 20) <= 4) {
                return true;
            }

            //mediaSdk-trans 的日志, 3天内时间创建的,0-6M的日志.
            if (prefix.equals("mediaSdk-trans") && name.startsWith("mediaSdk-trans") && now - bakFile.lastModified() < (1000 * 60 * 60 * 24 * 3) && (bakFile.length() >> 20) <= 6) {
                return true;
            }

            return false;
        }
        return false;
    }
}
