/*
 * Callbacks for like results: whether an add succeeded, was stored or hit a limit, a resid's like
 * count, and whether a user is liked, with a fan count.
 */
package com.obmevel.camera.data.core;

import com.obmevel.basesdk.core.ICoreClient;

import java.util.Map;

public interface ILikeClient extends ICoreClient  {

    void onAddLikeResult(boolean isSucceed,
                         boolean isAddToDb,
                         boolean isLimitLiked,
                         Map<String, String> onAddLikeResult,
                         long resid);

    void onQueryLikedCountResult(long uid, long type, long resid, long count);

    void onIsLikeResult(boolean isLike, long uid, long sid, long fansCount);

}
