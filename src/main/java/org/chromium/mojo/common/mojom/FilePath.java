/*
 * A struct with no fields. Decoding reads only the 8-byte header and keeps its version, and
 * encoding writes only the header. Any two instances of the same class compare equal and share a
 * hash.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class FilePath extends Struct {

    private static final DataHeader[] a = new DataHeader[] { new DataHeader(8,
            0) };
    private static final DataHeader b = a[0];

    private FilePath(int version) {
        super(8, version);
    }

    public FilePath() {
        this(0);
    }

    /**
     * Returns null for a null decoder; otherwise the result carries only the version from the
     * header.
     */
    public static FilePath a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(a);
            FilePath result = new FilePath(mainDataHeader.b);

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        // Only the header b is written, since no fields follow it.
        encoder0.a(b);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With no fields, every instance hashes to 31 + getClass().hashCode().
        int result = 1;
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
