/*
 * Immutable audio-strength sample at a point in time, searched by
 * MusicBeatConfig.findRhythmInfoPcm. The two ratio fields are read by Gson from the snake_case
 * JSON keys, while time and strength use their own field names.
 */
package com.obmevel.camera.main.camera.record.game.http;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class PcmInfo {
    public final int time;
    public final float strength;

    @SerializedName("strength_ratio")
    public final float strengthRatio;
    @SerializedName("smooth_strength_ratio")
    public final float smoothStrengthRatio;

    public PcmInfo(int time, float strength, float strengthRatio, float smoothStrengthRatio) {
        this.time = time;
        this.strength = strength;
        this.strengthRatio = strengthRatio;
        this.smoothStrengthRatio = smoothStrengthRatio;
    }
}
