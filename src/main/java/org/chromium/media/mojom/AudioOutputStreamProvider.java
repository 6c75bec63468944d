/*
 * Declares a single acquire call, which takes a stream request, a client and AudioParameters and
 * answers later through an AcquireResponse callback carrying an AudioDataPipe.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface AudioOutputStreamProvider extends Interface {

    /**
     * Re-exports AudioOutputStreamProvider_Internal.MANAGER.
     */
    Interface.Manager<org.chromium.media.mojom.AudioOutputStreamProvider, org.chromium.media.mojom.AudioOutputStreamProvider.Proxy> MANAGER = org.chromium.media.mojom.AudioOutputStreamProvider_Internal.MANAGER;

    public interface Proxy extends org.chromium.media.mojom.AudioOutputStreamProvider, Interface.Proxy {
    }

    public interface AcquireResponse extends Callbacks.Callback1<org.chromium.media.mojom.AudioDataPipe> {}

    void acquire(InterfaceRequest<AudioOutputStream> audioStreamRequest, AudioOutputStreamClient client, AudioParameters params, AudioOutputStreamProvider.AcquireResponse callback);

}
