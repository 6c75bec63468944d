/*
 * Holds four values for a 24-byte bindings struct and converts them to and from the encoded form.
 * Decoding reads each field at a fixed offset and checks the integer b with CookieSameSiteFilter.
 * Encoding writes the fields back at the same offsets. equals and hashCode both use all four
 * fields in the same order, so two instances that are equal also hash alike.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.Time;

public final class CookieOptions extends Struct {

    /**
     * The single header gives size 24 and version 0; the decoder takes the whole array, while the
     * encoder uses its one element through f.
     */
    private static final DataHeader[] e = new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader f = e[0];
    public boolean a;
    public int b;
    public boolean c;
    public Time d;

    public CookieOptions() {
        this(0);
    }

    /**
     * The public constructor also runs through here, so a new instance starts with a and c true
     * and b at 2, and d left null.
     */
    private CookieOptions(int version) {
        super(24, version);
        this.a = true;
        this.b = 2;
        this.c = true;
    }

    public static CookieOptions a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // This call is paired with the one in the finally block, so the second one runs even when
        // a read or the enum check throws.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(e);
            CookieOptions result = new CookieOptions(mainDataHeader.b);
            // The header's b is passed to the constructor as the version; every field below is
            // read whenever it is 0 or more.
            if (mainDataHeader.b >= 0) {
                // Both booleans share the byte at offset 8: a is bit 0 and c is bit 1, the same
                // positions the encoder writes them to.
                result.a = decoder0.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {
                result.c = decoder0.a(8, 1);
            }
            if (mainDataHeader.b >= 0) {
                result.b = decoder0.e(12);
                // A value outside 0 to 2 makes this throw DeserializationException, so a struct
                // with an unknown filter is never returned.
                CookieSameSiteFilter.b(result.b);
            }
            if (mainDataHeader.b >= 0) {
                result.d = Time.a(decoder0.a(16, true));
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        // Offsets and bits must stay in step with the decoder: booleans at 8 (bits 0 and 1), the
        // int at 12, the Time at 16.
        Encoder encoder0 = encoder.a(f);
        encoder0.a(this.a, 8, 0);
        encoder0.a(this.c, 8, 1);
        encoder0.a(this.b, 12);
        encoder0.a(this.d, 16, true);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        CookieOptions other = (CookieOptions) object;
        if (this.a != other.a) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        if (!BindingsHelper.a(this.d, other.d)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(a);
        result = 31 * result + BindingsHelper.d(b);
        result = 31 * result + BindingsHelper.a(c);
        result = 31 * result + BindingsHelper.a(d);
        return result;
    }
}
