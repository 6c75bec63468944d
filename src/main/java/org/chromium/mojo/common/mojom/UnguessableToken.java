/*
 * Holds two longs in a versioned struct of size 24. Decoding reads them at 8 and 16 with
 * decoder0.g, and encoding writes them at the same two positions in the same order. Equality
 * requires both longs to match. hashCode folds in the class hash and then each long through
 * BindingsHelper.b.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class UnguessableToken extends Struct {

    /**
     * Single header entry with size 24, room for the header plus two longs at 8 and 16.
     */
    private static final DataHeader[] c = new DataHeader[] { new DataHeader(24,
            0) };
    private static final DataHeader d = c[0];

    public long a;
    public long b;

    private UnguessableToken(int version) {
        super(24, version);
    }

    public UnguessableToken() {
        this(0);
    }

    public static UnguessableToken a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(c);
            UnguessableToken result = new UnguessableToken(mainDataHeader.b);

            // Both version checks use the same condition, so the two longs are read together for
            // any non-negative version.
            if (mainDataHeader.b >= 0) {
                result.a = decoder0.g(8);
            }
            if (mainDataHeader.b >= 0) {
                result.b = decoder0.g(16);
            }

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        // Field a goes to 8 and field b to 16, mirroring the decode order.
        Encoder encoder1 = encoder0.a(d);

        encoder1.a(this.a, 8);
        encoder1.a(this.b, 16);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        UnguessableToken other = (UnguessableToken) object;
        if (this.a != other.a)
            return false;
        if (this.b != other.b)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is ((31 + class hash) * 31 + hash of a) * 31 + hash of b, so swapping a and b
        // changes the result.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.b(this.a);
        result = 31 * result + BindingsHelper.b(this.b);
        return result;
    }
}
