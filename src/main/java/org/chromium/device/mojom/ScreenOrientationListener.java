/*
 * Declares the listener contract that the proxy and stub in ScreenOrientationListener_Internal
 * implement: two no-argument calls sent as types 0 and 1, and a query answered through a callback
 * of one Boolean.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ScreenOrientationListener extends Interface {

    public interface Proxy extends ScreenOrientationListener, Interface.Proxy { }

    Manager<ScreenOrientationListener, ScreenOrientationListener.Proxy> a = ScreenOrientationListener_Internal.a;

    

    void a();

    
    void b();

    
    void a(ScreenOrientationListener.IsAutoRotateEnabledByUserResponse callback);

    
    public interface IsAutoRotateEnabledByUserResponse extends org.chromium.mojo.bindings.Callbacks.Callback1<Boolean> { }

}
