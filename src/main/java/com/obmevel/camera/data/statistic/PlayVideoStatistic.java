/*
 * Play-video reporter built on BaseStatisticReporter. It tags reports with type 2, copies the
 * queued PlayVideoStatisticInfoData entries into a PlayVideoStatisticInfo body and posts with
 * default request params. The timer starts in the constructor.
 */
package com.obmevel.camera.data.statistic;

import com.obmevel.camera.data.statistic.model.PlayVideoStatisticInfo;
import com.obmevel.camera.data.statistic.model.PlayVideoStatisticInfoData;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoStatistic extends BaseStatisticReporter {
    private List<PlayVideoStatisticInfoData> dataList = new ArrayList<>();
    private PlayVideoStatisticInfoData currentData = new PlayVideoStatisticInfoData();
    /**
     * With a delay of 0, each tick schedules the next one with no wait for as long as data
     * remains.
     */
    private long delay = 0;

    private PlayVideoStatistic(){
        startTimer();
    }

    @Override
    protected boolean hasNoData() {
        return dataList.isEmpty();
    }

    @Override
    protected RequestParam createRequestParam() {
        return new DefaultRequestParam();
    }

    @Override
    protected void createStatisticInfo() {
        info = new PlayVideoStatisticInfo();
    }

    @Override
    protected int getStatisticType() {
        return 2;
    }

    @Override
    protected void fillStatisticBody() {
        ((PlayVideoStatisticInfo)info).jData.playVideoStatisticInfoData = new ArrayList<>();
        ((PlayVideoStatisticInfo)info).jData.playVideoStatisticInfoData.addAll(dataList);
        // Clearing right after copying means each queued entry goes out in exactly one batch.
        dataList.clear();
    }

    @Override
    protected long getDelay() {
        return delay;
    }
}
