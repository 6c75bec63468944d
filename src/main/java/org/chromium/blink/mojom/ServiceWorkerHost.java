/*
 * Declares the host methods as overloads of a, told apart only by parameter types, plus one
 * callback interface per reply shape. Most methods take a reply callback; a(Url) and a(Url,
 * byte[]) take none.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

public interface ServiceWorkerHost extends Interface {
    Manager<ServiceWorkerHost, ServiceWorkerHost.Proxy> a = ServiceWorkerHost_Internal.a;

    void a(String uuid, ServiceWorkerHost.FocusClientResponse t);

    void a(String uuid, ServiceWorkerHost.GetClientResponse t);

    void a(String uuid, Url url, ServiceWorkerHost.NavigateClientResponse t);

    /**
     * The reply is a single ServiceWorkerClientInfo array, so all matching clients arrive
     * together.
     */
    void a(ServiceWorkerClientQueryOptions options, ServiceWorkerHost.GetClientsResponse t);

    void a(ServiceWorkerHost.ClaimClientsResponse t);

    void a(ServiceWorkerHost.SkipWaitingResponse t);

    void a(Url url);

    void a(Url url, ServiceWorkerHost.OpenNewTabResponse t);

    void a(Url url, ServiceWorkerHost.OpenPaymentHandlerWindowResponse t);

    void a(Url url, byte[] t);

    /**
     * The reply carries two values, an Integer and a String.
     */
    interface ClaimClientsResponse extends Callbacks.Callback2<Integer, String> {
    }

    interface FocusClientResponse extends Callbacks.Callback1<ServiceWorkerClientInfo> {
    }

    interface GetClientResponse extends Callbacks.Callback1<ServiceWorkerClientInfo> {
    }

    interface GetClientsResponse extends Callbacks.Callback1<ServiceWorkerClientInfo[]> {
    }

    /**
     * Navigate, open-tab and payment-window calls share this reply shape: a Boolean, a client
     * record and a String.
     */
    interface NavigateClientResponse extends Callbacks.Callback3<Boolean, ServiceWorkerClientInfo, String> {
    }

    interface OpenNewTabResponse extends Callbacks.Callback3<Boolean, ServiceWorkerClientInfo, String> {
    }

    interface OpenPaymentHandlerWindowResponse extends Callbacks.Callback3<Boolean, ServiceWorkerClientInfo, String> {
    }

    interface Proxy extends ServiceWorkerHost, Interface.Proxy {
    }

    interface SkipWaitingResponse extends Callbacks.Callback1<Boolean> {
    }
}
