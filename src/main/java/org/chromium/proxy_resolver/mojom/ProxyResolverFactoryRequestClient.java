/*
 * Mojo interface whose four calls are overloads of a, distinguished by their parameters: an int, a
 * String, an int with a String, and a host resolver request info with its client. None has a
 * response callback.
 */
package org.chromium.proxy_resolver.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.net.interfaces.HostResolverRequestClient;
import org.chromium.net.interfaces.HostResolverRequestInfo;

public interface ProxyResolverFactoryRequestClient extends Interface {

    interface Proxy extends ProxyResolverFactoryRequestClient, Interface.Proxy {
    }

    Manager<ProxyResolverFactoryRequestClient, ProxyResolverFactoryRequestClient.Proxy> a = ProxyResolverFactoryRequestClient_Internal.a;

    void a(int result);

    void a(String message);

    void a(int error, String message);

    void a(HostResolverRequestInfo requestInfo, HostResolverRequestClient requestClient);
}
