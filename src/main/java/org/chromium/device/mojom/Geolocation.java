/*
 * Declares an interface with two overloads of one name: one takes a boolean, and the other takes a
 * callback that later receives a single Geoposition.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface Geolocation extends Interface {

    interface Proxy extends Geolocation, Interface.Proxy {
    }

    Manager<Geolocation, Geolocation.Proxy> MANAGER = Geolocation_Internal.a;

    void a(boolean highAccuracy);

    void a(QueryNextPositionResponse callback);

    interface QueryNextPositionResponse extends Callbacks.Callback1<Geoposition> {
    }
}
