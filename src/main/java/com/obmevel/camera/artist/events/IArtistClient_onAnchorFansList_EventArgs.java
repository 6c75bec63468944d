/*
 * Event payload with final fields for an anchor's paged fan list: the constructor stores the
 * result code, anchor id, list, page number and page size, and each getter returns one of them
 * unchanged.
 */
package com.obmevel.camera.artist.events;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;
import java.util.Map;

@DontProguardClass
public final class IArtistClient_onAnchorFansList_EventArgs {
    /**
     * 返回结果
     */
    private final int mResult;

    /**
     * 主播id
     */
    private final long mAnchorId;

    /**
     * 粉丝列表
     */
    private final List<Map<String, String>> mFansList;

    /**
     * 请求的页数
     */
    private final int mPageNo;

    /**
     * 请求页显示的条数
     */
    private final int mPageSize;

    public IArtistClient_onAnchorFansList_EventArgs(int resultInfo, long anchorId, List<Map<String, String>> fansList, int pageNo, int pageSize) {
        mResult = resultInfo;
        mAnchorId = anchorId;
        mFansList = fansList;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    /**
     * Returns the list reference handed to the constructor, not a copy, so later changes by
     * whoever built it show through here.
     */
    public List<Map<String, String>> getFansList() {
        return mFansList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
