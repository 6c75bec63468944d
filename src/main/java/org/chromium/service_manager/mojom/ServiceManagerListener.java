/*
 * Declares a Mojo interface of notifications that return void and take no callback. onInit
 * receives an array of RunningServiceInfo, and onServiceCreated receives a single one. The
 * remaining four take an Identity, and two of them also take an int pid.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ServiceManagerListener extends Interface {

    interface Proxy extends ServiceManagerListener, Interface.Proxy {
    }

    Manager<ServiceManagerListener, ServiceManagerListener.Proxy> MANAGER = ServiceManagerListener_Internal.a;

    void onInit(RunningServiceInfo[] runningServiceInfoArr);

    void onServiceCreated(RunningServiceInfo runningServiceInfo);

    void onServiceStarted(Identity identity, int pid);

    void onServicePidReceived(Identity identity, int pid);

    void onServiceFailedToStart(Identity identity);

    void onServiceStopped(Identity identity);
}
