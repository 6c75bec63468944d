/*
 * Declares a Mojo interface pairing Url values with Blob objects: register takes both, resolve
 * answers a Url with a Blob through ResolveResponse, and revoke takes only a Url.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.network.mojom.UrlLoaderFactory;
import org.chromium.url.mojom.Url;

public interface BlobUrlStore extends Interface {

    interface Proxy extends BlobUrlStore, Interface.Proxy {
    }

    Manager<BlobUrlStore, BlobUrlStore.Proxy> MANAGER = BlobUrlStore_Internal.MANAGER;

    void register(Blob blob, Url url, BlobUrlStore.RegisterResponse callback);

    void revoke(Url url);

    void resolve(Url url, BlobUrlStore.ResolveResponse callback);

    /**
     * Takes an InterfaceRequest instead of a callback, so the loader factory is bound on the other
     * end of that pipe.
     */
    void resolveAsUrlLoaderFactory(Url url, InterfaceRequest<UrlLoaderFactory> urlLoaderFactoryRequest);

    interface RegisterResponse extends Callbacks.Callback0 {
    }

    interface ResolveResponse extends Callbacks.Callback1<Blob> {
    }
}
