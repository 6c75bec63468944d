/*
 * Wraps one SubscribeListener and forwards each of its four callbacks to it unchanged.
 * SubscribeClient builds a new instance per registration, giving each one a distinct list entry
 * that it can find again through proxyMap.
 */
package com.obmevel.jswebview.web.client;

import com.obmevel.jswebview.web.model.SubscribeInfo;

import java.util.List;

public class SubscribeClientProxy implements SubscribeListener {

    /**
     * Never null when built by SubscribeClient.register, which returns early on a null listener.
     */
    private SubscribeListener delegate;

    public SubscribeClientProxy(SubscribeListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onGetSubscribeList(long uid, List<SubscribeInfo> subscribeInfoList, boolean result) {
        delegate.onGetSubscribeList(uid, subscribeInfoList, result);
    }

    @Override
    public void onSubscribeResult(long sid, boolean result, String msg) {
        delegate.onSubscribeResult(sid, result, msg);
    }

    @Override
    public void onUnSubscribeResult(long sid, boolean result) {
        delegate.onUnSubscribeResult(sid, result);
    }

    @Override
    public void onQuerySubscribeNumResult(long ssid, long numCount) {
        delegate.onQuerySubscribeNumResult(ssid, numCount);
    }
}
