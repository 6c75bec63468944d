/*
 * Declares the one-way notification a UDP socket's receiver gets, carrying a result code, the
 * source endpoint and the received data, with no reply callback.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.ReadOnlyBuffer;
import org.chromium.net.interfaces.IpEndPoint;

public interface UdpSocketReceiver extends Interface {

    Manager<UdpSocketReceiver, UdpSocketReceiver.Proxy> MANAGER = UdpSocketReceiver_Internal.MANAGER;

    void onReceived(int result, IpEndPoint sourceAddress, ReadOnlyBuffer data);


    interface Proxy extends UdpSocketReceiver, Interface.Proxy {
    }
}
