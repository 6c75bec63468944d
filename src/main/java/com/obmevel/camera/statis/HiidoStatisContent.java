package com.obmevel.camera.statis;

import android.os.SystemClock;

import com.yy.hiidostatis.api.StatisContent;

public abstract class HiidoStatisContent extends StatisContent {

    private long startTime;

    private long currentElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 启用计时器
     */
    public void start() {
        startTime = currentElapsedTime();
    }
}
