/*
 * Declares a client interface with two reply-less methods: one receives a frame, a flag and a
 * token; the other a single active flag.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.UnguessableToken;

public interface VideoDecoderClient extends Interface {


    void a(
            VideoFrame frame,
            boolean canReadWithoutStalling,
            UnguessableToken videoFrameHandle);

    void a(boolean active);

    interface Proxy extends VideoDecoderClient, Interface.Proxy {
    }

    Manager<VideoDecoderClient, VideoDecoderClient.Proxy> a = VideoDecoderClient_Internal.MANAGER;

}
