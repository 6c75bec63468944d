// Stand-in for Bilibili Boxing's boxing_impl.BoxingResHelper: the picker's resource choices.
package com.bilibili.boxing_impl;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;

public class BoxingResHelper {
    /** The config's camera icon, else the library's own (R.drawable.ic_boxing_camera_white). */
    public static int getCameraRes() {
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        if (config != null && config.getCameraRes() > 0) {
            return config.getCameraRes();
        }
        try {
            return Class.forName("com.bilibili.boxing_impl.R$drawable").getField("ic_boxing_camera_white").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
