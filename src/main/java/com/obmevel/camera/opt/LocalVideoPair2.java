package com.obmevel.camera.opt;

/**
 * desc : 用于事件通知
 */
public class LocalVideoPair2 {
    /**
     * Carries the entity after migration and the entity it replaced, posted together as one change
     * event.
     */
    public final LocalVideo newVideo;
    public final LocalVideo oldVideo;

    public LocalVideoPair2(LocalVideo newDb, LocalVideo oldDb) {
        this.newVideo = newDb;
        this.oldVideo = oldDb;
    }
}
