/*
 * Declares an interface with no methods; MANAGER, taken from CdmFactory_Internal, builds its
 * proxies and stubs.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface CdmFactory extends Interface {

    interface Proxy extends CdmFactory, Interface.Proxy {
    }

    Manager<CdmFactory, CdmFactory.Proxy> MANAGER = CdmFactory_Internal.MANAGER;
}
