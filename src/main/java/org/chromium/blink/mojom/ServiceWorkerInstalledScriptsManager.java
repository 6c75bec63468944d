/*
 * Declares a one-method interface that receives a ServiceWorkerScriptInfo, with its manager
 * constant taken from ServiceWorkerInstalledScriptsManager_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ServiceWorkerInstalledScriptsManager extends Interface {
    Manager<ServiceWorkerInstalledScriptsManager, ServiceWorkerInstalledScriptsManager.Proxy> a = ServiceWorkerInstalledScriptsManager_Internal.a;

    void a(ServiceWorkerScriptInfo scriptInfo);

    interface Proxy extends ServiceWorkerInstalledScriptsManager, Interface.Proxy {
    }
}
