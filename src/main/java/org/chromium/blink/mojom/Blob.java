/*
 * Declares a Mojo interface with no methods of its own, bound through MANAGER.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface Blob extends Interface {

    interface Proxy extends Blob, Interface.Proxy {
    }

    Manager<Blob, Blob.Proxy> MANAGER = Blob_Internal.MANAGER;
}
