/*
 * Like operations keyed by resid: add, add without limit, cancel, count query, like check and
 * liking or unliking a tiny video comment, each returning void.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.core.CoreMarker;

public interface ILikeCore extends CoreMarker {

    void addLike(long resid, long srcuid);

    void addUnlimitLike(long resid, long srcuid);

    void cancelLike(long resid);

    void queryLikedCount(long resid, long type);

    void isLike(long route, long resid, long uid);


    /**
     * 小视频评论喜欢或取消喜欢
     * @param resid
     * @param isLike
     */
    void cancelTinyVideoCommentLike(long resid, long isLike);
}
