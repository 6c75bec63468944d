// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.MessagePipeHandle;

/** In this in-process runtime an interface sent in a message travels as this handle, holding the object. */
final class LocalInterfaceHandle implements MessagePipeHandle {
    final Interface target;

    LocalInterfaceHandle(Interface target) {
        this.target = target;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isValid() {
        // Unlike Mojo handles, stays valid after close.
        return true;
    }
}
