/*
 * Mojo interface with one call. It takes a URL string, a request to bind a ProxyResolver and a
 * ProxyResolverFactoryRequestClient, and it has no response callback.
 */
package org.chromium.proxy_resolver.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface ProxyResolverFactory extends Interface {

    interface Proxy extends ProxyResolverFactory, Interface.Proxy {
    }

    Manager<ProxyResolverFactory, ProxyResolverFactory.Proxy> MANAGER = ProxyResolverFactory_Internal.a;

    void a(String url, InterfaceRequest<ProxyResolver> resolverRequest, ProxyResolverFactoryRequestClient requestClient);
}
