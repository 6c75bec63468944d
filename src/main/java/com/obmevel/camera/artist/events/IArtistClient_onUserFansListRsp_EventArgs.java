/*
 * Fan-list response whose fields are public final and read directly; the constructor is its only
 * code.
 */
package com.obmevel.camera.artist.events;

import com.obmevel.camera.artist.FansData;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public final class IArtistClient_onUserFansListRsp_EventArgs {
    /**
     * 结果
     */
    public final int mResult;

    public final long mUid;

    /**
     * 粉丝列表
     */
    public final List<FansData> mFansDataList;

    /**
     * 请求偏移量
     */
    public final int mOffset;

    /**
     * 列表大小
     */
    public final int mListSize;

    /**
     * Offset and listSize are kept as given; nothing checks that listSize matches the list's
     * actual size.
     */
    public IArtistClient_onUserFansListRsp_EventArgs(int result, long uid, List<FansData> fansDataList, int offset, int listSize) {
        mResult = result;
        mUid = uid;
        mFansDataList = fansDataList;
        mOffset = offset;
        mListSize = listSize;
    }
}
