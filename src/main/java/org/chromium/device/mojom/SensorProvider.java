/*
 * Declares SensorProvider, whose only method, getSensor, takes an int type and replies through a
 * two-argument callback carrying an Integer and a SensorInitParams.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SensorProvider extends Interface  {
    public interface GetSensorResponse extends Callbacks.Callback2<Integer, SensorInitParams >  {
    }

    interface Proxy extends SensorProvider, Interface.Proxy {
    }

    Manager<SensorProvider, SensorProvider.Proxy> a = SensorProvider_Internal.MANAGER;

    void getSensor(int type, GetSensorResponse callback);

}
