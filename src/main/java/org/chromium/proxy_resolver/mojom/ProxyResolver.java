/*
 * Mojo interface with no calls; MANAGER binds it to ProxyResolver_Internal for building proxies
 * and stubs.
 */
package org.chromium.proxy_resolver.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ProxyResolver extends Interface {

    interface Proxy extends ProxyResolver, Interface.Proxy {
    }

    Manager<ProxyResolver, ProxyResolver.Proxy> MANAGER = ProxyResolver_Internal.MANAGER;
}
