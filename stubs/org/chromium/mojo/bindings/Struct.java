// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/** Base of the generated structs. Subclasses override encode or its shrunk name a. */
public abstract class Struct {
    private final int mEncodedBaseSize;
    private final int mVersion;

    protected Struct(int encodedBaseSize, int version) {
        mEncodedBaseSize = encodedBaseSize;
        mVersion = version;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * Subclasses must override one; otherwise these recurse until stack overflow.
     */
    protected void encode(Encoder encoder) {
        a(encoder);
    }

    /** Shrunk name of {@link #encode(Encoder)}. */
    protected void a(Encoder encoder) {
        encode(encoder);
    }

    /** The struct alone, as a message without header. */
    public Message serialize(Core core) {
        Encoder encoder = new Encoder(core, mEncodedBaseSize);
        encode(encoder);
        return encoder.getMessage();
    }

    /** The struct as the payload of a service message with the given header. */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        Encoder encoder = new Encoder(core, mEncodedBaseSize + header.getSize());
        header.encode(encoder);
        encode(encoder);
        return new ServiceMessage(encoder.getMessage(), header);
    }

    /** Shrunk name of {@link #serializeWithHeader}. */
    public ServiceMessage a(Core core, MessageHeader header) {
        return serializeWithHeader(core, header);
    }
}
