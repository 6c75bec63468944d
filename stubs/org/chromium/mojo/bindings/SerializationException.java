// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/** Thrown when a value cannot be encoded. */
public class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }
}
