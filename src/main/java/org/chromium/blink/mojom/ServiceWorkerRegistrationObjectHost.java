/*
 * Declares the Mojo interface for acting on a service worker registration: update, unregister, and
 * reading or changing navigation preload. Each method answers asynchronously through its callback
 * interface. Every callback receives an Integer and a String, and getNavigationPreloadState's
 * callback also receives a NavigationPreloadState. The manager field is taken from
 * ServiceWorkerRegistrationObjectHost_Internal.MANAGER.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ServiceWorkerRegistrationObjectHost extends Interface {



    interface SetNavigationPreloadHeaderResponse extends Callbacks.Callback2<Integer, String> {}

    interface GetNavigationPreloadStateResponse extends Callbacks.Callback3<Integer, String, NavigationPreloadState> {}

    interface EnableNavigationPreloadResponse extends Callbacks.Callback2<Integer, String> {}

    interface UnregisterResponse extends Callbacks.Callback2<Integer, String> {}

    interface UpdateResponse extends Callbacks.Callback2<Integer, String> {}



    void getNavigationPreloadState(GetNavigationPreloadStateResponse callback);

    void enableNavigationPreload(

            boolean enable, EnableNavigationPreloadResponse callback);

    void update(UpdateResponse callback);

    void unregister(UnregisterResponse callback);

    void setNavigationPreloadHeader(

            String value, SetNavigationPreloadHeaderResponse callback);



    Manager<ServiceWorkerRegistrationObjectHost, ServiceWorkerRegistrationObjectHost.Proxy> manager = ServiceWorkerRegistrationObjectHost_Internal.MANAGER;


    interface Proxy extends ServiceWorkerRegistrationObjectHost, Interface.Proxy {}
}
