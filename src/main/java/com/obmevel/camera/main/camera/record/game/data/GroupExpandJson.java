/*
 * Holds decoded group options; recommend is RECOMMEND (1) for recommended groups and NORMAL (0)
 * otherwise, with NORMAL as the default.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class GroupExpandJson {
    /**
     * 0 – 正常
     * 1 – 推荐
     */
    public static final int NORMAL = 0;

    public static final int RECOMMEND = 1;

    public int recommend = NORMAL;
}
