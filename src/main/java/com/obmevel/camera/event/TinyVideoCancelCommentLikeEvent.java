/*
 * All values are set once by the constructor into final fields. uid is an int here, while resId
 * and commentId are longs.
 */
package com.obmevel.camera.event;

import java.util.Map;

/**
 * Answer to cancelling a like on a video comment.
 */
public final class TinyVideoCancelCommentLikeEvent {
    public final int result;
    public final long resId;
    public final long commentId;
    public final int uid;
    /**
     * The map is kept as passed in, so later changes the sender makes to it are visible here.
     */
    public final Map<String, String> extendInfo;

    public TinyVideoCancelCommentLikeEvent(int result, long resId, long commentId, int uid,
                                           Map<String, String> extendInfo) {
        this.result = result;
        this.resId = resId;
        this.commentId = commentId;
        this.uid = uid;
        this.extendInfo = extendInfo;
    }
}
