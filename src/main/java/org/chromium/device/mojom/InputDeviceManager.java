/*
 * Declares a Mojo interface whose methods answer through one-argument callbacks carrying
 * InputDeviceInfo arrays, plus a Proxy type that joins it with Interface.Proxy.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface InputDeviceManager extends Interface {

    Manager<InputDeviceManager, InputDeviceManager.Proxy> MANAGER = InputDeviceManager_Internal.a;

    interface GetDevicesResponse extends Callbacks.Callback1<InputDeviceInfo[]> {
    }

    /**
     * The two overloads share the name a and differ only in their parameters.
     */
    void a(GetDevicesResponse callback);

    interface GetDevicesAndSetClientResponse extends Callbacks.Callback1<InputDeviceInfo[]> {
    }

    void a(AssociatedInterfaceNotSupported client,
            GetDevicesAndSetClientResponse callback);

    interface Proxy extends InputDeviceManager, Interface.Proxy {}
}
