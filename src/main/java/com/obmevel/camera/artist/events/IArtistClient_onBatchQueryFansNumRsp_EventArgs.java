/*
 * Event payload for a batch fan-count query: a result code, a uid and a map, each kept exactly as
 * passed to the constructor.
 */
package com.obmevel.camera.artist.events;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

@DontProguardClass
public final class IArtistClient_onBatchQueryFansNumRsp_EventArgs {
    /**
     * 结果
     */
    private final int mResult;

    private final long mUid;

    /**
     * Keys and values stay Uint32 wrappers, not Java ints, and the map is held by reference.
     */
    private final Map<Uint32, Uint32> mFansnumlist;

    public IArtistClient_onBatchQueryFansNumRsp_EventArgs(int result, long uid, Map<Uint32, Uint32> fansnumlist) {
        mResult = result;
        mUid = uid;
        mFansnumlist = fansnumlist;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public Map<Uint32, Uint32> getFansnumlist() {
        return mFansnumlist;
    }
}
