/*
 * Holds per-game options decoded from GameBean.expandJson: an optional guide, an itemEnable flag,
 * and a dependOnDevice flag that GameBean.isDeviceSupport reads.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class ItemExpandJson {

    public static final int ITEM_ENABLE = 1;
    public static final int ITEM_UNABLE = 0;

    public static final int DEPEND_ON_DEVICE_YES = 1;
    public static final int DEPEND_ON_DEVICE_NO = 0;

    public GuideForGame guide;

    /**
     * Starts at -1, a value outside both ITEM_ENABLE and ITEM_UNABLE.
     */
    public int itemEnable = -1;
    /**
     * 资源是否依赖设备
     * 1 - 依赖
     * 0 - 不依赖
     */
    public int dependOnDevice = DEPEND_ON_DEVICE_NO;

    @Override
    public String toString() {
        return "ItemExpandJson{" +
                "guide=" + guide +
                "itemEnable="+itemEnable +
                "dependOnDevice="+dependOnDevice +
                '}';
    }
}
