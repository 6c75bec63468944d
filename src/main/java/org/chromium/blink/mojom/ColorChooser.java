/*
 * Declares a one-method interface taking an int color, with its manager from
 * ColorChooser_Internal.a and a Proxy subtype.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ColorChooser extends Interface {
    Interface.Manager<ColorChooser, ColorChooser.Proxy> a = ColorChooser_Internal.a;

    void a(int color);

    public interface Proxy extends ColorChooser, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
