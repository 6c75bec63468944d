/*
 * Tells whether the device's OpenGL ES version code, read through the app context from
 * BasicConfig, is below 0x30001; checkLessThan30 also logs the answer.
 */
package com.obmevel.camera.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class RecordUtils {

    public static   boolean checkLessThan30() {
        boolean isLess = isLessThan30();
        MLog.info("RecordUtil", "isLessThan30:" + isLess);
        return isLess;
    }

    public static  boolean isLessThan30() {
        return com.obmevel.basesdk.util.OpenGlUtils.getGlEsVersion(BasicConfig.getInstance().getAppContext()) < 0x30001;
    }

}
