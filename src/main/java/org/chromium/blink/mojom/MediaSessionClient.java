/*
 * Declares a message interface with no methods, exposing a manager taken from
 * MediaSessionClient_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface MediaSessionClient extends Interface {

    interface Proxy extends MediaSessionClient, Interface.Proxy {
    }

    Manager<MediaSessionClient, MediaSessionClient.Proxy> a = MediaSessionClient_Internal.a;
}
