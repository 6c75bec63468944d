/*
 * Declares the notifications for a device being added, which carries its full InputDeviceInfo, or
 * removed, which carries only a string id.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface InputDeviceManagerClient extends Interface {

    Manager<InputDeviceManagerClient, InputDeviceManagerClient.Proxy> MANAGER =
            InputDeviceManagerClient_Internal.MANAGER;

    void onDeviceAdded(InputDeviceInfo device);

    void onDeviceRemoved(String deviceId);

    interface Proxy extends InputDeviceManagerClient, Interface.Proxy {}
}
