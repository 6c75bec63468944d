// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/** Base of the generated unions, encoded inline in 16 bytes. Subclasses override encode or its shrunk name a. */
public abstract class Union {
    /**
     * Overriding neither recurses until stack overflow.
     */
    protected void encode(Encoder encoder, int offset) {
        a(encoder, offset);
    }

    /** Shrunk name of {@link #encode(Encoder, int)}. */
    protected void a(Encoder encoder, int offset) {
        encode(encoder, offset);
    }

    /** The union alone, as a message without header. */
    public Message serialize(Core core) {
        Encoder encoder = new Encoder(core, BindingsHelper.UNION_SIZE);
        encoder.claimMemory(BindingsHelper.UNION_SIZE);
        encode(encoder, 0);
        return encoder.getMessage();
    }
}
