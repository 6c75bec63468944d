/*
 * Duration sample for one keyed operation. When timing completes, onTimeout records the network
 * name, the event time and the elapsed cost returned by the base class. sendToContainer then
 * stamps the uid and queues a clone of this model into the StatisticNewDataContainer held by
 * StatisticManager. Subclasses only need to set the key, as ShortVideoLoadStatistic does.
 */
package com.obmevel.camera.data.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmevel.basesdk.login.LoginUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.yy.mobile.statistic.StatisticDataModelBase;
import com.yy.mobile.statistic.StatisticNewDataContainer;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;

public class CommonOptionSampling extends DurationStatisticDataModel {
    /**统计key*/
    @SerializedName("key")
    @Expose
    private String key;
    /**uid*/
    @SerializedName("uid")
    @Expose
    private long uid;
    /**网络类型*/
    @SerializedName("network")
    @Expose
    private String network;
    /**耗时*/
    @SerializedName("cost")
    @Expose
    private long cost;
    /**耗时统计所用时间*/
    @SerializedName("eventtime")
    @Expose
    private long eventTime;

    protected String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected long onTimeout() {
        // When not running, nothing is recorded and the fields keep their previous values.
        if (!isRunning()) {
            return 0;
        }
        this.key = getKey();
        this.network = NetworkUtils.getNetworkName(BasicConfig.getInstance().getAppContext());
        eventTime = System.currentTimeMillis();
        // The cost comes from the base class's onTimeout return value; this override itself always
        // returns 0.
        cost = super.onTimeout();
        return 0;
    }

    @Override
    protected void sendToContainer() {
        try {
            uid = LoginUtils.getSdkLongValue();
            MLog.info("Stub", getKey() + " end timecost=" + cost);
            // Only costs strictly between 0 and 30000 ms are queued; for example, 450 is added,
            // while 0 or 30000 is dropped.
            if (cost > 0 && cost < 1000 * 30) {//超过30秒认为异常，不上报
                // A clone is queued, so later changes to this object's fields do not alter the
                // stored sample.
                StatisticManager.getInstance().getContainer(StatisticNewDataContainer.class).addData((StatisticDataModelBase) this.clone());
            }
        } catch (CloneNotSupportedException e) {
            MLog.error("CostCommonOptionSampling", e);
        }
    }

    @Override
    protected String getActionName(){
        return "CommonOptionSampling";
    }

    @Override
    public String toString() {
        return " key =" + key + " uid =" + uid + " network =" + network + " cost =" + cost + " eventtime =" + eventTime;
    }
}
