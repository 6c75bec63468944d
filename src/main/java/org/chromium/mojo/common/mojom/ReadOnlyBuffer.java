/*
 * Carries a byte array in a versioned struct of size 16. Decoding reads the array at 8 and
 * encoding writes it at 8, both with the extra arguments 0 and -1. Equality and hashing use
 * Arrays.equals and Arrays.hashCode, so byte contents, not array identity, decide the result.
 */
package org.chromium.mojo.common.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ReadOnlyBuffer extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public byte[] a;

    private ReadOnlyBuffer(int version) {
        super(16, version);
    }

    public ReadOnlyBuffer() {
        this(0);
    }

    public static ReadOnlyBuffer a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            ReadOnlyBuffer result = new ReadOnlyBuffer(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {
                // Read for any non-negative version, with the same 8, 0 and -1 arguments that the
                // encoder passes.
                result.a = decoder0.b(8, 0, -1);
            }

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);

        encoder1.a(this.a, 8, 0, -1);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        ReadOnlyBuffer other = (ReadOnlyBuffer) object;
        // Arrays.equals treats two null arrays as equal, and a null array as different from a
        // non-null one, including an empty one.
        if (!Arrays.equals(this.a, other.a))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        // Arrays.hashCode gives 0 for a null array.
        result = 31 * result + Arrays.hashCode(this.a);
        return result;
    }
}
