/*
 * Declares an interface with no methods of its own, providing only its proxy type and manager.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface VideoEncodeAcceleratorClient extends Interface {

    interface Proxy extends VideoEncodeAcceleratorClient, Interface.Proxy {
    }

    Manager<VideoEncodeAcceleratorClient, VideoEncodeAcceleratorClient.Proxy> MANAGER = VideoEncodeAcceleratorClient_Internal.MANAGER;
}
