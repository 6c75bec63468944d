/*
 * Immutable pair of a beat's time and a quality value, held in MusicBeatConfig's beat list.
 */
package com.obmevel.camera.main.camera.record.game.http;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class BeatInfo {
    public final int time;
    public final float quality;

    public BeatInfo(int time, float quality) {
        this.time = time;
        this.quality = quality;
    }
}
