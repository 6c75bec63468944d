package com.obmevel.camera.statis;

import android.os.SystemClock;

import com.obmevel.basesdk.hiido.HiidoStatisticHelper;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.StatisAPI;

public abstract class HiidoStatisContent extends StatisContent {

    /**
     * Zero means start() was never called, so report() adds no duration.
     */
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

    /**
     * Sends this content to the statistics SDK under its class name, with the time since {@link #start()} as
     * "dur" when the timer was started.
     */
    public void report() {
        // For example, start at 10000 ms and report at 12500 ms puts dur="2500". startTime is not
        // reset, so a second report measures from the same start.
        if (startTime > 0) {
            put("dur", String.valueOf(currentElapsedTime() - startTime));
        }
        StatisAPI api = HiidoStatisticHelper.getStatisAPI();
        // Without a shared API object, a new one is created for this report.
        if (api == null) {
            api = HiidoSDK.instance().createNewStatisApi();
        }
        api.reportStatisticContent(getClass().getSimpleName(), this);
    }
}
