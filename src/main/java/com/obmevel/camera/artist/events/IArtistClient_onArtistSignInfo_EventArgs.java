/*
 * Event payload with final fields for an artist sign-in info query. The constructor takes twelve
 * values in a fixed order and stores each in a final field. Every getter returns its field as is,
 * with no checks, defaults or conversions, so null collections or strings pass straight through to
 * readers.
 */
package com.obmevel.camera.artist.events;

import com.obmevel.camera.artist.IsSignin2EntValue;
import com.yy.mobile.util.DontProguardClass;

import java.util.Map;
import java.util.Set;

@DontProguardClass
public final class IArtistClient_onArtistSignInfo_EventArgs {
    private final int mResult;

    private final int mResCode;
    /**
     * 用户UID
     */
    private final long mUid;

    /**
     * 主播ID列表
     */
    private final Set<Long> mAnchorIdList;

    /**
     * 签到日期
     */
    private final String mDate;

    private final int mWFilter;

    private final int mQueryAnchorSigninInfo;

    private final int mQueryUserAnchorTotalInfo;

    private final int mQueryUserAnchorRank;

    private final int mIsOw;

    private final Map<Long, IsSignin2EntValue> mIsSigninInfo;

    private final String mAppdata;

    /**
     * Seven of the twelve parameters are int, and several of them sit next to each other (wFilter
     * through isOw), so arguments passed in the wrong order still compile; match this order
     * exactly.
     */
    public IArtistClient_onArtistSignInfo_EventArgs(
            int result,
            int resCode,
            long uid,
            Set<Long> anchorIdList,
            String date,
            int wFilter,
            int queryAnchorSigninInfo,
            int queryUserAnchorTotalInfo,
            int queryUserAnchorRank,
            int isOw,
            Map<Long, IsSignin2EntValue> isSigninInfo,
            String appdata) {
        mResult = result;
        mResCode = resCode;
        mUid = uid;
        mAnchorIdList = anchorIdList;
        mDate = date;
        mWFilter = wFilter;
        mQueryAnchorSigninInfo = queryAnchorSigninInfo;
        mQueryUserAnchorTotalInfo = queryUserAnchorTotalInfo;
        mQueryUserAnchorRank = queryUserAnchorRank;
        mIsOw = isOw;
        mIsSigninInfo = isSigninInfo;
        mAppdata = appdata;
    }

    public int getResult() {
        return mResult;
    }

    public int getResCode() {
        return mResCode;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * Returns the caller's set by reference; the final field fixes only the reference, not the
     * set's contents.
     */
    public Set<Long> getAnchorIdList() {
        return mAnchorIdList;
    }

    public String getDate() {
        return mDate;
    }

    public int getWFilter() {
        return mWFilter;
    }

    public int getQueryAnchorSigninInfo() {
        return mQueryAnchorSigninInfo;
    }

    public int getQueryUserAnchorTotalInfo() {
        return mQueryUserAnchorTotalInfo;
    }

    public int getQueryUserAnchorRank() {
        return mQueryUserAnchorRank;
    }

    public int getIsOw() {
        return mIsOw;
    }

    /**
     * Per-Long entries of IsSignin2EntValue, shared by reference with whoever built this event.
     */
    public Map<Long, IsSignin2EntValue> getIsSigninInfo() {
        return mIsSigninInfo;
    }

    public String getAppdata() {
        return mAppdata;
    }
}
