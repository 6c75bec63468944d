/*
 * Declares a mojo interface with one call, isKeySystemSupported, which takes a key system string
 * and replies through a callback carrying a boolean, an int array and a second boolean.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface KeySystemSupport extends Interface {

    interface Proxy extends KeySystemSupport, Interface.Proxy {
    }

    Manager<KeySystemSupport, KeySystemSupport.Proxy> MANAGER = KeySystemSupport_Internal.manager;

    void isKeySystemSupported(String keySystem, KeySystemSupport.IsKeySystemSupportedResponse callback);

    interface IsKeySystemSupportedResponse extends Callbacks.Callback3<Boolean, int[], Boolean> {
    }
}
