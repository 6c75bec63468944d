/*
 * Declares the single call for listing serial devices: getDevices answers asynchronously through a
 * GetDevicesResponse callback that receives an array of SerialDeviceInfo, and MANAGER links to
 * SerialDeviceEnumerator_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SerialDeviceEnumerator extends Interface {

    Manager<SerialDeviceEnumerator, SerialDeviceEnumerator.Proxy> MANAGER = SerialDeviceEnumerator_Internal.MANAGER;

    void getDevices(GetDevicesResponse callback);

    interface GetDevicesResponse extends Callbacks.Callback1<SerialDeviceInfo[]> {
    }

    interface Proxy extends SerialDeviceEnumerator, Interface.Proxy {
    }

}
