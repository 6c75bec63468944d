/*
 * Event payload with final fields for the result of one artist sign-in, carrying the signing user,
 * the anchor, a sequence value and the counters and rank returned with it. Values are stored as
 * passed and read back through plain getters; nothing here validates or derives a number.
 */
package com.obmevel.camera.artist.events;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public final class IArtistClient_onArtistSign_EventArgs {
    private final int mResult;

    private final int mResCode;

    /**
     * 签到用户ID
     */
    private final long mUid;

    /**
     * 主播ID
     */
    private final long mAnchorId;

    private final int mSeq;
    /**
     * 连续签到次数
     */
    private final int mContCount;
    /**
     * 用户经验值
     */
    private final int mUserExperience;

    /**
     * 主播今天总共被签到的次数
     */
    private final int mAnchorTodaySignCount;

    /**
     * 此用户对此主播，累积的签到次数
     */
    private final int mUserForAnchorTotalCount;

    /**
     * 最大的连续签到次数
     */
    private final int mMaxContSignCount;

    /**
     * 用户在此主播处的排名
     */
    private final int mRank;

    /**
     * Eleven positional parameters: two ints, two longs (uid then anchorId), then seven ints.
     * Swapping uid and anchorId, or any two of the trailing ints, compiles without error and
     * mislabels the data, so keep call sites in this exact order.
     */
    public IArtistClient_onArtistSign_EventArgs(int result, int resCode, long uid, long anchorId, int seq,
                                                int contCount, int userExperience, int anchorTodaySignCount,
                                                int userForAnchorTotalCount, int maxContSignCount, int rank) {
        mResult = result;
        mResCode = resCode;
        mUid = uid;
        mAnchorId = anchorId;
        mSeq = seq;
        mContCount = contCount;
        mUserExperience = userExperience;
        mAnchorTodaySignCount = anchorTodaySignCount;
        mUserForAnchorTotalCount = userForAnchorTotalCount;
        mMaxContSignCount = maxContSignCount;
        mRank = rank;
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

    public long getAnchorId() {
        return mAnchorId;
    }

    /**
     * Returned exactly as received; this class gives mSeq no meaning of its own.
     */
    public int getSeq() {
        return mSeq;
    }

    public int getContCount() {
        return mContCount;
    }

    public int getUserExperience() {
        return mUserExperience;
    }

    public int getAnchorTodaySignCount() {
        return mAnchorTodaySignCount;
    }

    public int getUserForAnchorTotalCount() {
        return mUserForAnchorTotalCount;
    }

    public int getMaxContSignCount() {
        return mMaxContSignCount;
    }

    public int getRank() {
        return mRank;
    }
}
