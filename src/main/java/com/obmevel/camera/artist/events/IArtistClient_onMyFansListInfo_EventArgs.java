/*
 * Event payload with final fields for a fan-info query about one anchor, holding the result code,
 * both ids, a string-to-string info map and the request limit, each exposed through a getter.
 */
package com.obmevel.camera.artist.events;

import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

@DontProguardClass
public final class IArtistClient_onMyFansListInfo_EventArgs {
    private final int mResult;

    /**
     * 用户uid
     */
    private final long mUid;

    /**
     * 主播id
     */
    private final long mAnchorId;

    /**
     * 返回的粉丝信息
     */
    private final Map<String, String> mMInfo;

    /**
     * 本次请求个数
     */
    private final int mLimit;

    /**
     * The map argument MInfo is stored by reference in mMInfo, so its contents can still change
     * after this event is built.
     */
    public IArtistClient_onMyFansListInfo_EventArgs(int result, long uid, long anchorId, Map<String, String> MInfo, int limit) {
        mResult = result;
        mUid = uid;
        mAnchorId = anchorId;
        mMInfo = MInfo;
        mLimit = limit;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public Map<String, String> getMInfo() {
        return mMInfo;
    }

    public int getLimit() {
        return mLimit;
    }
}
