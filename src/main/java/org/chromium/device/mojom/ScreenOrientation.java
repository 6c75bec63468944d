/*
 * Declares a Mojo interface with its Proxy type, a manager a taken from
 * ScreenOrientation_Internal, and two methods named a, one taking an int plus a callback of one
 * Integer, one taking nothing.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ScreenOrientation extends Interface {

    public interface Proxy extends ScreenOrientation, Interface.Proxy { }

    Manager<ScreenOrientation, ScreenOrientation.Proxy> a = ScreenOrientation_Internal.a;

    

    void a(int orientation, LockOrientationResponse callback);


    void a();


    public interface LockOrientationResponse extends Callbacks.Callback1<Integer> {

    }

}
