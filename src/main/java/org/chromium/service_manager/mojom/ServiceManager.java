/*
 * Declares the ServiceManager Mojo interface, its Proxy type and its manager constant. The single
 * operation, addListener, hands over a ServiceManagerListener.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ServiceManager extends Interface {

    interface Proxy extends ServiceManager, Interface.Proxy {
    }

    Manager<ServiceManager, ServiceManager.Proxy> MANAGER = ServiceManager_Internal.a;

    void addListener(ServiceManagerListener serviceManagerListener);
}
