/*
 * Declares a Mojo interface whose single method hands over an InterfaceFactory request together
 * with an InterfaceProvider; its manager a is taken from MediaService_Internal.a.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.service_manager.mojom.InterfaceProvider;

public interface MediaService extends Interface {


    public interface Proxy extends MediaService, Interface.Proxy {}

    Manager<MediaService, MediaService.Proxy> a = MediaService_Internal.a;

    public void a(InterfaceRequest<InterfaceFactory> factory, InterfaceProvider interfaceProvider);
}
