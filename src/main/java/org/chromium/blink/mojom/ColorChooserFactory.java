/*
 * Declares the one-way call that opens a color chooser, with its manager bound to
 * ColorChooserFactory_Internal.a.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface ColorChooserFactory extends Interface {


    Manager<ColorChooserFactory, ColorChooserFactory.Proxy> a = ColorChooserFactory_Internal.a;

    /**
     * Returns nothing, so no reply comes back to the caller.
     */
    void a(InterfaceRequest<ColorChooser> chooser,
            ColorChooserClient client, int color, ColorSuggestion[] suggestions);

    interface Proxy extends ColorChooserFactory, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
