/*
 * Declares a one-method interface taking an int color, like ColorChooser, with its manager from
 * ColorChooserClient_Internal.a and a Proxy subtype.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ColorChooserClient extends Interface {
    Interface.Manager<ColorChooserClient, ColorChooserClient.Proxy> a = ColorChooserClient_Internal.a;

    void a(int color);

    public interface Proxy extends ColorChooserClient, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
