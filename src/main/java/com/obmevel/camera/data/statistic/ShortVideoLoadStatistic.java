/*
 * Duration sample preset with the key short_video_load_timecost.
 */
package com.obmevel.camera.data.statistic;

/**
 * 短视频加载耗时统计
 */
public class ShortVideoLoadStatistic extends CommonOptionSampling {
    public ShortVideoLoadStatistic() {
        setKey("short_video_load_timecost");
    }
}
