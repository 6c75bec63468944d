/*
 * Declares a one-way interface with the single call notifyHardwareReset; MANAGER comes from
 * CdmProxyClient_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface CdmProxyClient extends Interface {

    interface Proxy extends CdmProxyClient, Interface.Proxy {
    }

    Manager<CdmProxyClient, CdmProxyClient.Proxy> MANAGER = CdmProxyClient_Internal.MANAGER;

    void notifyHardwareReset();
}
