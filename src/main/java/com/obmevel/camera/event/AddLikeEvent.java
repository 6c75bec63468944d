package com.obmevel.camera.event;

import java.util.Map;

/**
 * Answer to a like request: whether it succeeded, the shared/comment flags, extra info and the
 * resource id.
 */
public final class AddLikeEvent {
    public final boolean isSuccess;
    public final boolean isShared;
    public final boolean isComment;
    /**
     * The map is kept as passed, not copied, so later changes by the sender show here.
     */
    public final Map<String, String> extendInfo;
    public final long resId;

    public AddLikeEvent(boolean isSuccess, boolean isShared, boolean isComment,
                        Map<String, String> extendInfo, long resId) {
        this.isSuccess = isSuccess;
        this.isShared = isShared;
        this.isComment = isComment;
        this.extendInfo = extendInfo;
        this.resId = resId;
    }
}
