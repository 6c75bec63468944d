/*
 * Browse reporter built on BaseStatisticReporter. It tags reports with type 1 and sends the
 * pending TVideoInfo entries together with the last exposure position. While data remains, it
 * reschedules with a delay of 300. The timer starts in the constructor.
 */
package com.obmevel.camera.data.statistic;

import com.obmevel.camera.data.statistic.model.TVideoInfo;
import com.obmevel.camera.data.statistic.model.UserVideoBrowseInfo;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserVideoBrowseStatistic extends BaseStatisticReporter {
    private List<TVideoInfo> browseList = Collections.synchronizedList(new ArrayList<TVideoInfo>());
    private List<TVideoInfo> pendingList = Collections.synchronizedList(new ArrayList<TVideoInfo>());
    private int lastExposurePos = 0;
    private long delay = 300;

    private UserVideoBrowseStatistic(){
        startTimer();
    }

    @Override
    protected int getStatisticType() {
        return 1;
    }

    @Override
    protected RequestParam createRequestParam() {
        return new DefaultRequestParam();
    }

    @Override
    protected void createStatisticInfo() {
        info = new UserVideoBrowseInfo();
    }

    @Override
    protected boolean hasNoData() {
        // Only pendingList decides whether a tick sends; entries in browseList alone do not
        // trigger a report.
        return pendingList.isEmpty();
    }

    @Override
    protected void fillStatisticBody() {
        ((UserVideoBrowseInfo)info).jData.iLastExposurePos = lastExposurePos;
        ((UserVideoBrowseInfo)info).jData.vBrowseInfo.clear();
        ((UserVideoBrowseInfo)info).jData.vBrowseInfo.addAll(pendingList);
        // Both lists are emptied after copying, so each pending entry goes out in one batch only.
        pendingList.clear();
        browseList.clear();
    }

    @Override
    protected long getDelay() {
        return delay;
    }
}
