/*
 * Declares four one-way callbacks that share the name a and differ only in parameter types, and
 * exposes the binding manager from ProxyResolverRequestClient_Internal.
 */
package org.chromium.proxy_resolver.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.net.interfaces.HostResolverRequestClient;
import org.chromium.net.interfaces.HostResolverRequestInfo;

public interface ProxyResolverRequestClient extends Interface {
    Interface.Manager<ProxyResolverRequestClient, ProxyResolverRequestClient.Proxy> a = ProxyResolverRequestClient_Internal.a;

    /**
     * A call is matched to its overload only by argument types, such as (int, String) here against
     * (int, ProxyInfo) below.
     */
    void a(int code, String message);

    void a(int result, ProxyInfo proxyInfo);

    void a(String message);

    void a(HostResolverRequestInfo requestInfo, HostResolverRequestClient requestClient);

    /**
     * Joins this interface with the bindings Proxy type for the sending side.
     */
    public interface Proxy extends ProxyResolverRequestClient, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
