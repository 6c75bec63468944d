package com.obmevel.camera.draft;

import com.obmevel.camera.opt.LocalVideo;
import com.obmevel.camera.opt.LocalVideoAccessor;
import com.yy.mobile.util.log.MLog;

/**
 * The store of local videos and drafts, read by id. The accessor is opened on first use, since it needs the
 * ObjectBox service to be up; while the store cannot be opened, nothing is found.
 */
public class DraftModel {
    private static final String TAG = "DraftModel";
    private LocalVideoAccessor accessor;

    /** The local video with this id, or null when there is none or the store is not available. */
    public LocalVideo getLocalVideo(long videoId) {
        LocalVideoAccessor store = accessor();
        return store == null ? null : store.getById(videoId);
    }

    /**
     * Synchronized so that two first calls at once open only one accessor.
     */
    private synchronized LocalVideoAccessor accessor() {
        if (accessor == null) {
            try {
                accessor = new LocalVideoAccessor();
            } catch (RuntimeException e) {
                MLog.error(TAG, e);
            }
        }
        return accessor;
    }
}
