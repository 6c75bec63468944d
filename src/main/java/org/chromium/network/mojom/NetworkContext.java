/*
 * Mojo interface whose seven calls are all overloads of a, told apart only by their parameter
 * types. Two of the calls take a Callback0 response, which carries no values and only signals that
 * the call finished.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.common.mojom.Time;

public interface NetworkContext extends Interface {

    interface Proxy extends NetworkContext, Interface.Proxy {
    }

    /**
     * The Manager type pairs this interface with its Proxy subinterface, which proxies and stubs
     * are built against.
     */
    Manager<NetworkContext, NetworkContext.Proxy> MANAGER = NetworkContext_Internal.a;

    void a(InterfaceRequest<UrlLoaderFactory> interfaceRequest, int value);

    void a(InterfaceRequest<CookieManager> interfaceRequest);

    void a(InterfaceRequest<RestrictedCookieManager> interfaceRequest, int firstValue, int secondValue);

    void a(Time time, NetworkContext.ClearNetworkingHistorySinceResponse clearNetworkingHistorySinceResponse);

    void a(String name, NetworkConditions networkConditions);

    void a(InterfaceRequest<UdpSocket> interfaceRequest, UdpSocketReceiver udpSocketReceiver);

    void a(String name, Time time, boolean flag, NetworkContext.AddHstsForTestingResponse addHstsForTestingResponse);

    interface AddHstsForTestingResponse extends Callbacks.Callback0 {
    }

    interface ClearNetworkingHistorySinceResponse extends Callbacks.Callback0 {
    }
}
