/*
 * Declares a one-method Mojo client interface with its Proxy type, and takes its Manager from
 * AudioOutputStreamClient_Internal.a.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioOutputStreamClient extends Interface {

    Manager<AudioOutputStreamClient, AudioOutputStreamClient.Proxy> a = AudioOutputStreamClient_Internal.a;

    void a();

    public interface Proxy extends AudioOutputStreamClient, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
