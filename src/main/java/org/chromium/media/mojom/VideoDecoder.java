/*
 * Declares a decoder interface with five methods. One takes a config, a low-delay flag and an int,
 * and answers with Boolean, Boolean and Integer. One takes a buffer and answers with an Integer.
 * One takes only a no-value callback. Two are reply-less: one takes overlay info, the other client
 * endpoints, a releaser request, a media-log consumer handle and command buffer ids.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.DataPipe;

public interface VideoDecoder extends Interface {


    void a(VideoDecoderConfig config, boolean lowDelay, int outputCb,
            InitializeResponse callback);

    void a(DecoderBuffer buffer, DecodeResponse callback);

    void a(ResetResponse callback);

    void a(OverlayInfo overlayInfo);

    void a(AssociatedInterfaceNotSupported client,
            AssociatedInterfaceNotSupported clientReceiver,
            InterfaceRequest<VideoFrameHandleReleaser> releaserReceiver,
            DataPipe.ConsumerHandle mediaLogReceiver,
            CommandBufferId commandBufferIds);

    interface InitializeResponse extends Callbacks.Callback3<Boolean, Boolean, Integer> {
    }

    interface DecodeResponse extends Callbacks.Callback1<Integer> {
    }

    interface ResetResponse extends Callbacks.Callback0 {
    }


    interface Proxy extends VideoDecoder, Interface.Proxy {
    }

    Manager<VideoDecoder, VideoDecoder.Proxy> a = VideoDecoder_Internal.a;

}
