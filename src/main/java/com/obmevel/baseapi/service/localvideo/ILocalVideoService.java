/*
 * Lifecycle service contract for local videos keyed by a long id: report exposure, delete, change
 * the path, and fetch path, title and duration as LocalVideoInfo.
 */
package com.obmevel.baseapi.service.localvideo;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.expose.ExposeEvent;

/**
 * Local Video Service.
 */
public interface ILocalVideoService extends ServiceLifecycle {

    boolean reportExpose(ExposeEvent event);

    void delete(long id);

    void updateVideoPath(long id, String path);

    LocalVideoInfo getVideo(long id);


    class LocalVideoInfo {
        public String path;
        public String title;
        public int duration;
    }
}
