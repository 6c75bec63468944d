package com.obmevel.jswebview.web.client;

import com.obmevel.jswebview.web.model.SubscribeInfo;

import java.util.List;

/**
 * 订阅主播回调
 */
public interface SubscribeListener {
    /**
     * 请求订阅列表
     *
     * @param uid
     * @param checkResult
     * @param isSuccess
     */
    public void onGetSubscribeList(long uid, List<SubscribeInfo> checkResult, boolean isSuccess);

    /**
     * 请求订阅
     *
     * @param sid
     * @param isSuccess
     * @param context
     */
    public void onSubscribeResult(long sid, boolean isSuccess, String context);

    /**
     * 取消订阅
     *
     * @param sid
     * @param isSuccess
     */
    public void onUnSubscribeResult(long sid, boolean isSuccess);

    /**
     * 查询订阅数量
     *
     * @param sid
     * @param numCount
     */
    public void onQuerySubscribeNumResult(long sid, long numCount);
}
