package com.obmevel.camera.event;

/**
 * Answer to an is-liked query: whether the resource is liked, the result code, resource and user.
 */
public final class IsLikedEvent {
    public final boolean isLiked;
    /**
     * The result code is kept apart from isLiked; read each on its own.
     */
    public final long result;
    public final long resId;
    public final long uid;

    public IsLikedEvent(boolean isLiked, long result, long resId, long uid) {
        this.isLiked = isLiked;
        this.result = result;
        this.resId = resId;
        this.uid = uid;
    }
}
