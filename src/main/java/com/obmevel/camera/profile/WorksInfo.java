/*
 * Holds what every works entry shares: its type and a height-to-width ratio.
 */
package com.obmevel.camera.profile;

import com.yy.mobile.util.log.MLog;

public class WorksInfo {
    public String worksType = null;//作品类型
    public float dpi = 750f/1000f;

    /**
     * "720*1280" gives 1280/720≈1.78; null, a single part or non-numeric text logs and returns
     * 0.75.
     */
    public float parseDpiRatio(String s) {
        try {
            String[] ss = s.split("\\*");
            float v = Float.parseFloat(ss[0]);
            float h = Float.parseFloat(ss[1]);
            return h / v;
        } catch (Throwable e) {
            MLog.error("WorksInfo", e);
            return 750f/1000f;
        }
    }
}
