// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.defs;

import android.content.Context;

import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.obj.Property;

public class StatisAPI {
    private StatisOption option;

    public void init(Context context, StatisOption option) {
        this.option = option;
    }

    /**
     * Empty here, like each report method below, so nothing is sent, unlike the real SDK.
     */
    public void reportDo(long uid) {
    }

    public void reportRun(long uid) {
    }

    public void reportSuccess(long uid, String actId, String type, long duration, String parm) {
    }

    public void reportFailure(long uid, String actId, String type, String failCode, String failMsg, String parm) {
    }

    public void reportTimesEvent(long uid, String eid, String label, Property property) {
    }

    public void reportStatisticContent(String act, com.yy.hiidostatis.api.StatisContent content) {
    }
}
