/*
 * Declares a single method that takes an InterfaceRequest for a UrlLoaderFactory; field a holds
 * the value of PrefetchUrlLoaderService_Internal.MANAGER.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.network.mojom.UrlLoaderFactory;

public interface PrefetchUrlLoaderService extends Interface {


    Interface.Manager<PrefetchUrlLoaderService, PrefetchUrlLoaderService.Proxy> a = PrefetchUrlLoaderService_Internal.MANAGER;

    void bindUrlLoaderFactory(InterfaceRequest<UrlLoaderFactory> interfaceRequest);

    interface Proxy extends PrefetchUrlLoaderService, Interface.Proxy {
    }
}
