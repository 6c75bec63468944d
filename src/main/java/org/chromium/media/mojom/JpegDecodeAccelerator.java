/*
 * Declares a mojo interface for decoding JPEG data, whose calls go through a proxy built by
 * MANAGER and whose answers come back through callbacks. decode takes a bitstream struct plus a
 * shared output buffer, while decodeWithFd passes raw untyped handles with an explicit offset,
 * size and coded width. Both decode calls answer with two integers, initialize answers with one
 * boolean, and reset takes no callback.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface JpegDecodeAccelerator extends Interface {

    interface Proxy extends JpegDecodeAccelerator, Interface.Proxy {
    }

    Manager<JpegDecodeAccelerator, JpegDecodeAccelerator.Proxy> MANAGER = JpegDecodeAccelerator_Internal.MANAGER;

    void initialize(JpegDecodeAccelerator.InitializeResponse callback);

    void decode(BitstreamBuffer bitstreamBuffer, org.chromium.gfx.mojom.Size size, org.chromium.mojo.system.SharedBufferHandle outputBuffer, int outputBufferId, JpegDecodeAccelerator.DecodeResponse callback);

    void decodeWithFd(int bitstreamBufferId, org.chromium.mojo.system.UntypedHandle bitstreamHandle, int bitstreamOffset, int bitstreamSize, int codedWidth, org.chromium.mojo.system.UntypedHandle outputHandle, int outputBufferId, JpegDecodeAccelerator.DecodeWithFdResponse callback);

    void reset();

    interface DecodeResponse extends Callbacks.Callback2<Integer, Integer> {
    }

    interface DecodeWithFdResponse extends Callbacks.Callback2<Integer, Integer> {
    }

    interface InitializeResponse extends Callbacks.Callback1<Boolean> {
    }
}
