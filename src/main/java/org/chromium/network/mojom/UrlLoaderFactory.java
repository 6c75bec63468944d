/*
 * Declares the two calls a loader factory accepts and exposes the shared MANAGER from
 * UrlLoaderFactory_Internal, which builds this interface's Proxy and Stub.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface UrlLoaderFactory extends Interface {
    public static final Manager<UrlLoaderFactory, UrlLoaderFactory.Proxy> MANAGER = UrlLoaderFactory_Internal.MANAGER;

    /**
     * The Proxy implementation names i, i2 and i3 routingId, requestId and options.
     */
    void createLoaderAndStart(InterfaceRequest<UrlLoader> urlLoader, int i, int i2, int i3, UrlRequest urlRequest, UrlLoaderClient urlLoaderClient, MutableNetworkTrafficAnnotationTag mutableNetworkTrafficAnnotationTag);

    void cloneLoaderFactory(InterfaceRequest<UrlLoaderFactory> interfaceRequest);
    interface Proxy extends UrlLoaderFactory, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
