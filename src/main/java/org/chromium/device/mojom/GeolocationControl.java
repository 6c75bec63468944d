/*
 * Declares a single argument-free call with no reply, userDidOptIntoLocationServices, and takes
 * MANAGER from GeolocationControl_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface GeolocationControl extends Interface {

    public interface Proxy extends GeolocationControl, Interface.Proxy {
    }

    Interface.Manager<GeolocationControl, GeolocationControl.Proxy> MANAGER = GeolocationControl_Internal.MANAGER;

    void userDidOptIntoLocationServices();

}
