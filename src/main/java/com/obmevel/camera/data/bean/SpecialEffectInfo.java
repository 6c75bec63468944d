/*
 * Describes one special effect: its ids, alpha, color, start and end points, time range and config
 * file path; it is Serializable.
 */
package com.obmevel.camera.data.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class SpecialEffectInfo implements Serializable {

    /**
     * These annotations repeat the field names, so renaming a field keeps its JSON key; the three
     * fields without annotations use their own names.
     */
    @SerializedName("effectId")
    public int effectId;

    @SerializedName("imgId")
    public String imgId;

    @SerializedName("alpha")
    public int alpha;

    @SerializedName("color")
    public String color;

    @SerializedName("startX")
    public int startX;

    @SerializedName("startY")
    public int startY;

    @SerializedName("endX")
    public int endX;

    @SerializedName("endY")
    public int endY;

    /**
     * 特效开始时间
     */
    public long startTime;

    /**
     * 特效结束时间
     */
    public long endTime;

    /**
     * 特效配置文件的路径
     */
    public String effectConfigPath;
}
