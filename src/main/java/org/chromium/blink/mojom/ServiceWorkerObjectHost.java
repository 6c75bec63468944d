/*
 * Declares the Mojo interface for a service worker object host. It has a one-way
 * postMessageToServiceWorker and a terminateForTesting whose reply carries no values, plus the
 * manager that builds proxies and stubs.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ServiceWorkerObjectHost extends Interface {



    interface TerminateForTestingResponse extends Callbacks.Callback0 {}



    void postMessageToServiceWorker(

            org.chromium.blink.mojom.TransferableMessage message, org.chromium.url.mojom.Origin sentFrom);

    void terminateForTesting(TerminateForTestingResponse callback);



    Manager<ServiceWorkerObjectHost, ServiceWorkerObjectHost.Proxy> manager = ServiceWorkerObjectHost_Internal.MANAGER;


    interface Proxy extends ServiceWorkerObjectHost, Interface.Proxy {}
}
