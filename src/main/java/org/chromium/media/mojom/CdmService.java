/*
 * Declares the CdmService Mojo interface with two one-way calls, loadCdm and createCdmFactory, a
 * Proxy subtype for callers, and MANAGER taken from CdmService_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.common.mojom.FilePath;
import org.chromium.service_manager.mojom.InterfaceProvider;

public interface CdmService extends Interface  {


    public interface Proxy extends CdmService, Interface.Proxy {
    }

    public static final Interface.Manager<CdmService, CdmService.Proxy> MANAGER =  CdmService_Internal.MANAGER;


    void loadCdm(FilePath path);

    void createCdmFactory(InterfaceRequest<CdmFactory> factoryRequest, 
            InterfaceProvider serviceProvider);
}
