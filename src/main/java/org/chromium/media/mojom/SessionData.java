/*
 * Holds a byte array and a string and converts them to and from a 24-sized struct layout. Equality
 * and hashing go by value.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SessionData extends Struct {

    private static final DataHeader[] c =
            new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader d = c[0];

    /**
     * Compared and hashed by content through Arrays, so two instances holding different arrays
     * with the same bytes are equal.
     */
    public byte[] a;

    public String b;


    private SessionData(int version) {
        super(24, version);
    }

    public SessionData() {
        this(0);
    }

    public static SessionData a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader header = decoder0.a(c);
            SessionData result =
                    new SessionData(
                    header.b);
            if (header.b >= 0) {

                // The arguments 8, 0 and -1 mirror the encoder call below, so a change to one must
                // be made in both.
                result.a= decoder0.b(8, 0, -1);
            }
            if (header.b >= 0) {

                result.b= decoder0.k(16, false);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(d);
        encoder0.a(this.a, 8, 0, -1);
        encoder0.a(this.b, 16, false);
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        SessionData other = (SessionData) object;
        if (!Arrays.equals(this.a, other.a)) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        return true;
    }


    /**
     * Arrays.hashCode gives 0 for a null array and 1 for an empty one. Arrays.equals also tells
     * these two apart, so hashing stays consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClass().hashCode()));
        result = prime * result + Arrays.hashCode(this.a);
        result = prime * result + BindingsHelper.a(this.b);
        return result;
    }

}
