/*
 * Immutable pair of a newly stored video and the record it was copied from, posted as an event.
 */
package com.obmevel.camera.opt;

/**
 * desc : 用于事件通知
 */
public class LocalVideoChange {
    public final LocalVideo newVideo;
    public final LocalVideo oldVideo;

    public LocalVideoChange(LocalVideo newDb, LocalVideo oldDb) {
        this.newVideo = newDb;
        this.oldVideo = oldDb;
    }
}
