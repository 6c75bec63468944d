/*
 * Declares a Mojo interface, its Proxy type and manager, and two overloads of a, one taking
 * volume.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioInputStream extends Interface {

    interface Proxy extends AudioInputStream, Interface.Proxy {
    }

    Manager<AudioInputStream, AudioInputStream.Proxy> MANAGER = AudioInputStream_Internal.a;

    void a();

    void a(double volume);
}
