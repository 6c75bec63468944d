/*
 * Declares the Mojo interface on which registration changes are delivered. onUpdateFound takes no
 * arguments, and setVersionAttributes passes a changedMask with installing, waiting and active
 * object infos. Neither method takes a reply callback.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ServiceWorkerRegistrationObject extends Interface {



    void onUpdateFound();


    void setVersionAttributes(

            int changedMask,

            org.chromium.blink.mojom.ServiceWorkerObjectInfo installingInfo,

            org.chromium.blink.mojom.ServiceWorkerObjectInfo waitingInfo,

            org.chromium.blink.mojom.ServiceWorkerObjectInfo activeInfo);



    Manager<ServiceWorkerRegistrationObject, ServiceWorkerRegistrationObject.Proxy> manager = ServiceWorkerRegistrationObject_Internal.MANAGER;


    interface Proxy extends ServiceWorkerRegistrationObject, Interface.Proxy {}
}
