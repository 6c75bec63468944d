package org.chromium.media.mojom;

import org.chromium.mojo.common.mojom.TimeDelta;

/**
 * One-way calls for recording media watch time; none of these methods returns a reply.
 */
public interface WatchTimeRecorder extends
        org.chromium.mojo.bindings.Interface {

    public interface Proxy extends
            WatchTimeRecorder,
            org.chromium.mojo.bindings.Interface.Proxy {

    }

    Manager<WatchTimeRecorder, WatchTimeRecorder.Proxy> manager = WatchTimeRecorder_Internal.manager;

    void recordValue(int value);

    /**
     * The key is a plain int; it is meant to hold a WatchTimeKey value.
     */
    void recordWatchTime(int key, TimeDelta watchTime);

    void setName(String name);

    void setEnabled(boolean enabled);

    /**
     * Takes an array of keys, so several keys can be finished in one call.
     */
    void finishWatchTime(int[] keys);

    void updateValue(int value);

    void setSecondaryName(String name);

}
