/*
 * Declares a method-less Mojo interface whose Proxy type and manager come from
 * AudioDecoder_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioDecoder extends Interface {

    interface Proxy extends AudioDecoder, Interface.Proxy {
    }

    Manager<AudioDecoder, AudioDecoder.Proxy> MANAGER = AudioDecoder_Internal.MANAGER;
}
