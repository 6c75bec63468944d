/*
 * Declares a seven-method interface whose calls all return void and carry ints, a TimeDelta,
 * strings, a boolean or an int array; MANAGER in WatchTimeRecorder_Internal supplies the proxies
 * and stubs that carry these calls as messages.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.common.mojom.TimeDelta;

public interface WatchTimeRecorder extends
        org.chromium.mojo.bindings.Interface {

    public interface Proxy extends
            WatchTimeRecorder,
            org.chromium.mojo.bindings.Interface.Proxy {

    }

    Manager<WatchTimeRecorder, WatchTimeRecorder.Proxy> manager = WatchTimeRecorder_Internal.MANAGER;

    void onError(int value);

    void recordWatchTime(int key, TimeDelta watchTime);

    void setAudioDecoderName(String name);

    void setAutoplayInitiated(boolean enabled);

    void finalizeWatchTime(int[] keys);

    void updateUnderflowCount(int value);

    void setVideoDecoderName(String name);

}
