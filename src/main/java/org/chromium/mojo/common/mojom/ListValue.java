/*
 * Encodes and decodes an array of Value objects as a versioned struct of size 16. Decoding reads
 * one nested array, whose header gives the element count, and builds each element with Value.a at
 * a stride of 16. Encoding writes the elements back with the same stride. Equality and hashing use
 * Arrays.deepEquals and Arrays.deepHashCode, so element contents, not array identity, decide the
 * result.
 */
package org.chromium.mojo.common.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ListValue extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public Value[] a;

    private ListValue(int version) {
        super(16, version);
    }

    public ListValue() {
        this(0);
    }

    public static ListValue a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            ListValue result = new ListValue(mainDataHeader.b);

            // The array is read for any non-negative version, and its length comes from the nested
            // header si1.
            if (mainDataHeader.b >= 0) {
                Decoder decoder1 = decoder0.a(8, false);
                {
                    DataHeader si1 = decoder1.b(-1);
                    result.a = new Value[si1.b];
                    for (int i1 = 0; i1 < si1.b; ++i1) {
                        // Element i is read at 8 + 16 * i, so the fourth element (i = 3) is read
                        // at 56.
                        result.a[i1] = Value.a(decoder1, 8 + 16 * i1);
                    }
                }
            }

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);

        // A null array gets a single call with 8. An empty array takes the else branch with length
        // 0, and the loop writes nothing.
        if (this.a == null) {
            encoder1.a(8, false);
        } else {
            Encoder encoder2 = encoder1.b(this.a.length, 8, -1);
            for (int i0 = 0; i0 < this.a.length; ++i0) {
                encoder2.a(this.a[i0], 8 + 16 * i0, false);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        ListValue other = (ListValue) object;
        // deepEquals treats two null arrays as equal, and a null array as different from a
        // non-null one.
        if (!Arrays.deepEquals(this.a, other.a))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        // deepHashCode gives 0 for a null array.
        result = 31 * result + Arrays.deepHashCode(this.a);
        return result;
    }
}
