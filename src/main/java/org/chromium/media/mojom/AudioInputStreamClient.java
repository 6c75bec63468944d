/*
 * Declares a Mojo interface, its Proxy type and manager from AudioInputStreamClient_Internal, and
 * two overloads of a, one taking muted.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioInputStreamClient extends Interface {

    interface Proxy extends AudioInputStreamClient, Interface.Proxy {
    }

    Manager<AudioInputStreamClient, AudioInputStreamClient.Proxy> MANAGER = AudioInputStreamClient_Internal.a;

    void a();

    void a(boolean muted);
}
