/*
 * Declares the Service Mojo interface. onStart takes an Identity and replies with a callback that
 * carries an InterfaceRequest for a Connector and an associated-request value. onBindInterface
 * takes a BindSourceInfo, an interface name and a raw message pipe, and replies through a callback
 * with no arguments.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.MessagePipeHandle;

public interface Service extends Interface {

    interface Proxy extends Service, Interface.Proxy {
    }

    Manager<Service, Service.Proxy> MANAGER = Service_Internal.manager;

    void onStart(Identity info, OnStartResponse callback);

    void onBindInterface(BindSourceInfo sourceInfo, String interfaceName, MessagePipeHandle interfaceRequest, OnBindInterfaceResponse callback);

    interface OnBindInterfaceResponse extends Callbacks.Callback0 {
    }

    interface OnStartResponse extends Callbacks.Callback2<InterfaceRequest<Connector>, AssociatedInterfaceRequestNotSupported> {
    }
}
