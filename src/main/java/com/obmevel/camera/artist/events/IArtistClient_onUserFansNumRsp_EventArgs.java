/*
 * Fan-count response holding a result code, a uid and a count in public final fields, all set once
 * in the constructor.
 */
package com.obmevel.camera.artist.events;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public final class IArtistClient_onUserFansNumRsp_EventArgs {
    /**
     * 结果
     */
    public final int mResult;

    public final long mUid;

    /**
     * 粉丝数
     */
    public final int mCount;

    public IArtistClient_onUserFansNumRsp_EventArgs(int result, long uid, int count) {
        mResult = result;
        mUid = uid;
        mCount = count;
    }
}
