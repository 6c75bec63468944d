/*
 * Declares a listener that receives a cookie and an int cause. Its manager is the one built in
 * CookieChangeListener_Internal.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;

public interface CookieChangeListener extends Interface {

    static final Manager<CookieChangeListener, CookieChangeListener.Proxy> manager =
            CookieChangeListener_Internal.manager;



    void onCookieChange(CanonicalCookie cookie, int cause);


    static interface Proxy extends CookieChangeListener, Interface.Proxy {
    }
}
