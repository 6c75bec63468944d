/*
 * Declares an interface with one query. The method returns nothing, so its Boolean answer reaches
 * the caller through the IsHighAccuracyLocationBeingCapturedResponse callback.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface GeolocationConfig extends Interface {

    interface Proxy extends GeolocationConfig, Interface.Proxy {
    }

    Manager<GeolocationConfig, GeolocationConfig.Proxy> MANAGER = GeolocationConfig_Internal.MANAGER;

    void isHighAccuracyLocationBeingCaptured(GeolocationConfig.IsHighAccuracyLocationBeingCapturedResponse callback);

    interface IsHighAccuracyLocationBeingCapturedResponse extends Callbacks.Callback1<Boolean> {
    }
}
