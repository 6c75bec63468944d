// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

import java.io.Closeable;

/** A handle carried in a message next to its bytes. */
public interface Handle extends Closeable {
    @Override
    void close();

    boolean isValid();

    /**
     * Unlike Mojo, the original stays valid.
     */
    default Handle pass() {
        return this;
    }
}
