/*
 * Declares an interface whose one method takes a network traffic annotation tag and an
 * InterfaceRequest for Geolocation. It hands over a Geolocation endpoint instead of returning a
 * result.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface PublicIpAddressGeolocationProvider extends Interface {

    interface Proxy extends PublicIpAddressGeolocationProvider, Interface.Proxy {
    }

    Manager<PublicIpAddressGeolocationProvider, PublicIpAddressGeolocationProvider.Proxy> MANAGER = PublicIpAddressGeolocationProvider_Internal.a;

    void a(org.chromium.network.mojom.MutablePartialNetworkTrafficAnnotationTag annotationTag, InterfaceRequest<Geolocation> geolocationRequest);
}
