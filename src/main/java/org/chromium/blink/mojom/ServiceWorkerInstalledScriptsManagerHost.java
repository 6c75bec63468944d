/*
 * Declares a one-method interface that receives a Url, with its manager constant taken from
 * ServiceWorkerInstalledScriptsManagerHost_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

public interface ServiceWorkerInstalledScriptsManagerHost extends Interface {
    Manager<ServiceWorkerInstalledScriptsManagerHost, ServiceWorkerInstalledScriptsManagerHost.Proxy> a = ServiceWorkerInstalledScriptsManagerHost_Internal.a;

    void a(Url url);

    interface Proxy extends ServiceWorkerInstalledScriptsManagerHost, Interface.Proxy {
    }
}
