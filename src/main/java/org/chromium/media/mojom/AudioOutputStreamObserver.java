/*
 * Declares an observer interface with started, stopped and mute-state callbacks, a matching Proxy
 * type, and the Manager from AudioOutputStreamObserver_Internal.MANAGER.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioOutputStreamObserver extends Interface {

    Manager<AudioOutputStreamObserver, AudioOutputStreamObserver.Proxy> a = AudioOutputStreamObserver_Internal.MANAGER;

    void onStarted();

    void onMuteStateChanged(boolean value);

    void onStopped();

    public interface Proxy extends AudioOutputStreamObserver, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
