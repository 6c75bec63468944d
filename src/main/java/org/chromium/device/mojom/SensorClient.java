/*
 * Declares the SensorClient interface, with two no-argument methods that expect no reply; its
 * Manager comes from SensorClient_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface SensorClient extends Interface  {
    interface Proxy extends SensorClient, Interface.Proxy {
    }

    Manager<SensorClient, SensorClient.Proxy> a = SensorClient_Internal.a;

    void b();

    void a();

}
