package com.obmevel.camera.main.camera.media.event;

/**
 * Bus event without data: ForeBackgroundMonitor posts it on the default RxBus when the app comes back from the
 * background to the foreground (just before its FlagHolder(true)), so media screens can refresh what they show.
 */
public class MediaUtil {
}
