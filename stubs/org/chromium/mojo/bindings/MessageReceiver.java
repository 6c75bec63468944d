// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.io.Closeable;

/** Takes messages. Implementations override accept or its shrunk name a. */
public interface MessageReceiver extends Closeable {
    /**
     * Overriding neither recurses until stack overflow.
     */
    default boolean accept(Message message) {
        return a(message);
    }

    /** Shrunk name of {@link #accept}. */
    default boolean a(Message message) {
        return accept(message);
    }

    @Override
    void close();
}
