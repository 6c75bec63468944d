/*
 * Mojo interface with no calls of its own. MANAGER links it to RestrictedCookieManager_Internal,
 * whose stub handles only control messages.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;

public interface RestrictedCookieManager extends Interface {

    interface Proxy extends RestrictedCookieManager, Interface.Proxy {
    }

    Manager<RestrictedCookieManager, RestrictedCookieManager.Proxy> MANAGER = RestrictedCookieManager_Internal.MANAGER;
}
