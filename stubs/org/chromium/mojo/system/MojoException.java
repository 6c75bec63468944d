// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

/** An error reported by the Mojo core. */
public class MojoException extends RuntimeException {
    public MojoException(String message) {
        super(message);
    }
}
