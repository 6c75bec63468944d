/*
 * Declares the encode-accelerator interface. Two methods answer through a callback and two are
 * one-way, and its manager comes from the companion internal class.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface VideoEncodeAccelerator extends Interface {

    interface Proxy extends VideoEncodeAccelerator, Interface.Proxy {
    }

    Manager<VideoEncodeAccelerator, VideoEncodeAccelerator.Proxy> MANAGER = VideoEncodeAccelerator_Internal.MANAGER;

    void initialize(int inputFormat, org.chromium.gfx.mojom.Size inputVisibleSize, int outputProfile, int initialBitrate, VideoEncodeAcceleratorClient client, InitializeResponse callback);

    void encode(VideoFrame frame, boolean forceKeyframe, EncodeResponse callback);

    void useOutputBitstreamBuffer(int bitstreamBufferId, org.chromium.mojo.system.SharedBufferHandle bufferHandle);

    void requestEncodingParametersChange(int bitrate, int framerate);

    /**
     * The reply to encode carries no values.
     */
    interface EncodeResponse extends Callbacks.Callback0 {
    }

    /**
     * The reply to initialize passes one Boolean to the callback.
     */
    interface InitializeResponse extends Callbacks.Callback1<Boolean> {
    }
}
