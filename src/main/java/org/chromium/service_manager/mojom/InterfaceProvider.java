/*
 * Declares the InterfaceProvider Mojo interface and its Proxy type, and exposes the manager built
 * in InterfaceProvider_Internal as the constant a.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.Interface;

public interface InterfaceProvider extends Interface {

    interface Proxy extends InterfaceProvider, Interface.Proxy {
    }

    Manager<InterfaceProvider, InterfaceProvider.Proxy> a = InterfaceProvider_Internal.a;
}
