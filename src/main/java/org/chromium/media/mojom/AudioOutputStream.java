/*
 * Declares a three-method Mojo interface, one method taking a double, plus its Proxy type and the
 * Manager from AudioOutputStream_Internal.a.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioOutputStream extends Interface {

    Manager<AudioOutputStream, AudioOutputStream.Proxy> a = AudioOutputStream_Internal.a;

    void a();

    void a(double value);

    void b();

    public interface Proxy extends AudioOutputStream, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
