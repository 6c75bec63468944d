/*
 * Declares an interface with no methods of its own and exposes the Manager from
 * FingerprintObserver_Internal as field a.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface FingerprintObserver extends Interface {

    interface Proxy extends FingerprintObserver, Interface.Proxy {
    }

    Manager<FingerprintObserver, FingerprintObserver.Proxy> a = FingerprintObserver_Internal.a;
}
