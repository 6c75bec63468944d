package com.obmevel.camera.data.statistic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of a statistics report: who sent it (tId), its type, where (lInfo) and the sampling size (appType).
 * Subclasses add their jData. tId and lInfo are created here, so a new report never has them null.
 */
public class StatisticModel {

    @SerializedName("tId")
    public TVideoInfoUserInfo tId;

    @SerializedName("iType")
    public int iType;

    @SerializedName("lInfo")
    public TVideoInfoLocation lInfo;

    @SerializedName("appType")
    public int appType;

    /**
     * Gson also builds through this no-argument constructor, so a parsed report starts with both
     * parts and JSON values then replace them.
     */
    public StatisticModel() {
        tId = new TVideoInfoUserInfo();
        lInfo = new TVideoInfoLocation();
    }
}
