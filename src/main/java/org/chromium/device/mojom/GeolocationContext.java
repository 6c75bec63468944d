/*
 * Declares the geolocation context calls, binding a Geolocation request and setting or clearing a
 * Geoposition override, with MANAGER taken from the internal class.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface GeolocationContext extends Interface {

    public interface Proxy extends GeolocationContext, Interface.Proxy {
    }

    Interface.Manager<GeolocationContext, GeolocationContext.Proxy> MANAGER = GeolocationContext_Internal.MANAGER;

    void bindGeolocation(InterfaceRequest<Geolocation> request);

    void setOverride(Geoposition geoposition);

    void clearOverride();

}
