// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.filter;

import android.content.Context;

/** The player's filter set; keeps the background music settings. */
public class VideoFilter {
    public String musicPath;
    public float videoRate;
    public float musicRate;
    public int musicStartTime;

    public VideoFilter(Context context) {
    }

    public void setMusicInfo(String path, float videoRate, float musicRate, int startTime) {
        this.musicPath = path;
        this.videoRate = videoRate;
        this.musicRate = musicRate;
        this.musicStartTime = startTime;
    }
}
