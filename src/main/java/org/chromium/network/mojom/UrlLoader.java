/*
 * Declares one-way URL loader controls: following a redirect, setting a priority, pausing and
 * resuming body reads from the network, and processing the response; none takes a reply callback.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;

public interface UrlLoader extends Interface {

    Manager<UrlLoader, UrlLoader.Proxy> MANAGER = UrlLoader_Internal.MANAGER;

    void followRedirect();


    void setPriority(int priority, int intraPriorityValue);


    void pauseReadingBodyFromNet();


    void resumeReadingBodyFromNet();

    void processResponse();


    interface Proxy extends UrlLoader, Interface.Proxy {
    }
}
