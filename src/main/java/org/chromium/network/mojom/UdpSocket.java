/*
 * Declares the UDP socket operations a client can invoke and the callback types that receive their
 * results. Most operations take a callback that gets an Integer result, and the Bind and Connect
 * callbacks also get an IpEndPoint. a(int) and a(int, int) take no callback. All operations are
 * overloads of one name, told apart only by their parameter types.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.ReadOnlyBuffer;
import org.chromium.net.interfaces.IpAddress;
import org.chromium.net.interfaces.IpEndPoint;

public interface UdpSocket extends Interface {

    Manager<UdpSocket, UdpSocket.Proxy> MANAGER = UdpSocket_Internal.a;

    interface JoinGroupResponse extends Callbacks.Callback1<Integer> { }

    /**
     * The JoinGroup and LeaveGroup overloads differ only in the callback type, so passing a bare
     * null as the callback is an ambiguous call that does not compile; pass a typed callback or
     * cast the null.
     */
    void a(IpAddress groupAddress, JoinGroupResponse callback);


    interface LeaveGroupResponse extends Callbacks.Callback1<Integer> { }

    void a(IpAddress groupAddress, LeaveGroupResponse callback);


    interface SendToResponse extends Callbacks.Callback1<Integer> { }

    void a(IpEndPoint destAddr, ReadOnlyBuffer data, MutableNetworkTrafficAnnotationTag trafficAnnotation, SendToResponse callback);


    interface BindResponse extends Callbacks.Callback2<Integer, IpEndPoint> { }

    void a(IpEndPoint localAddr, UdpSocketOptions options, BindResponse callback);


    interface ConnectResponse extends Callbacks.Callback2<Integer, IpEndPoint> { }

    void a(IpEndPoint remoteAddr, UdpSocketOptions options, ConnectResponse callback);


    void a(int number);


    interface SendResponse extends Callbacks.Callback1<Integer> { }

    void a(ReadOnlyBuffer data, MutableNetworkTrafficAnnotationTag trafficAnnotation, SendResponse callback);


    interface SetBroadcastResponse extends Callbacks.Callback1<Integer> { }

    void a(boolean broadcast, SetBroadcastResponse callback);


    void a(int name, int value);


    @Override
    void close();


    interface Proxy extends UdpSocket, Interface.Proxy {
    }
}
