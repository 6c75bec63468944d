/*
 * Declares the Connector Mojo interface, its Proxy type and its manager constant. It has six
 * overloaded operations. Four of them end in a response callback. Each callback type declared at
 * the bottom is a two-argument callback: the first argument is an Integer, and the second is an
 * Identity, except for QueryServiceResponse, whose second argument is a String. The other two
 * operations take interface requests, and one of them also takes an InterfaceProvider, with no
 * reply.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.MessagePipeHandle;

public interface Connector extends Interface {

    interface Proxy extends Connector, Interface.Proxy {
    }

    Manager<Connector, Connector.Proxy> MANAGER = Connector_Internal.a;

    void a(Identity identity, String interfaceName, MessagePipeHandle handle, Connector.BindInterfaceResponse callback);

    void a(Identity identity, Connector.QueryServiceResponse callback);

    void a(Identity identity, Connector.StartServiceResponse callback);

    void a(Identity identity, MessagePipeHandle handle, InterfaceRequest<org.chromium.service_manager.mojom.PidReceiver> pidReceiverRequest, Connector.StartServiceWithProcessResponse callback);

    void a(InterfaceRequest<org.chromium.service_manager.mojom.Connector> connectorRequest);

    void a(String name, Identity identity, InterfaceRequest<org.chromium.service_manager.mojom.InterfaceProvider> interfaceRequest, org.chromium.service_manager.mojom.InterfaceProvider interfaceProvider);

    interface BindInterfaceResponse extends Callbacks.Callback2<Integer, Identity> {
    }

    interface QueryServiceResponse extends Callbacks.Callback2<Integer, String> {
    }

    interface StartServiceResponse extends Callbacks.Callback2<Integer, Identity> {
    }

    interface StartServiceWithProcessResponse extends Callbacks.Callback2<Integer, Identity> {
    }
}
