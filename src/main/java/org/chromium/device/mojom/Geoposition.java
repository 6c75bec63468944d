/*
 * Serialized record of 88 bytes. It holds a boolean at offset 8, an int at 12, seven doubles from
 * 16 through 64 in 8-byte steps, then references to a Time at 72 and a String at 80. The decoder
 * and the encoder walk the same offsets in the same order. Decoding rejects any int value that the
 * nested ErrorCode class does not accept.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.Time;

public final class Geoposition extends Struct {
    private static final DataHeader[] l = {new DataHeader(88, 0)};
    private static final DataHeader m = l[0];
    /**
     * These defaults hold only for instances built with new. A decoded instance overwrites every
     * field, because each one is read for header version 0 and above.
     */
    public double e = -1.0d;
    public double d = -10000.0d;
    public double f = -1.0d;
    public int j = 0;
    public String k;
    public double g = -1.0d;
    public double b = 200.0d;
    public double c = 200.0d;
    public double h = -1.0d;
    public Time i;
    public boolean a;

    public static final class ErrorCode {
        private ErrorCode() {
        }

        /**
         * Accepts exactly 0, 1, 2 and 3. Any other int is invalid.
         */
        public static boolean a(int value) {
            switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Throws the same exception type that decoding declares, so an out-of-range value aborts
         * decoding of the whole struct.
         */
        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }

    private Geoposition(int version) {
        super(88, version);
    }

    public Geoposition() {
        this(0);
    }

    public static Geoposition a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(l);
            Geoposition result = new Geoposition(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                result.a = decoder0.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {
                // The int is checked right after it is read. For example, a value of 4 throws
                // before any double is read, and the finally block still runs d().
                result.j = decoder0.e(12);
                ErrorCode.b(result.j);
            }
            if (mainDataHeader.b >= 0) {
                result.b = decoder0.h(16);
            }
            if (mainDataHeader.b >= 0) {
                result.c = decoder0.h(24);
            }
            if (mainDataHeader.b >= 0) {
                result.d = decoder0.h(32);
            }
            if (mainDataHeader.b >= 0) {
                result.e = decoder0.h(40);
            }
            if (mainDataHeader.b >= 0) {
                result.f = decoder0.h(48);
            }
            if (mainDataHeader.b >= 0) {
                result.g = decoder0.h(56);
            }
            if (mainDataHeader.b >= 0) {
                result.h = decoder0.h(64);
            }
            if (mainDataHeader.b >= 0) {
                // Time and String are read through references at offsets 72 and 80, using the same
                // offsets and false argument the encoder writes with.
                result.i = Time.a(decoder0.a(72, false));
            }
            if (mainDataHeader.b >= 0) {
                result.k = decoder0.k(80, false);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(m);
        encoder1.a(this.a, 8, 0);
        encoder1.a(this.j, 12);
        encoder1.a(this.b, 16);
        encoder1.a(this.c, 24);
        encoder1.a(this.d, 32);
        encoder1.a(this.e, 40);
        encoder1.a(this.f, 48);
        encoder1.a(this.g, 56);
        encoder1.a(this.h, 64);
        encoder1.a(this.i, 72, false);
        encoder1.a(this.k, 80, false);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Geoposition other = (Geoposition) object;
        return this.a == other.a && this.b == other.b && this.c == other.c && this.d == other.d && this.e == other.e && this.f == other.f && this.g == other.g && this.h == other.h && BindingsHelper.a(this.i, other.i) && this.j == other.j && BindingsHelper.a(this.k, other.k);
    }

    public int hashCode() {
        // Starting from classHash + 31, each field is folded in as hash * 31 + fieldHash in the
        // order a, b through h, i, j, k. This covers the same fields that equals compares.
        return ((((((((((((((((((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.a(this.b)) * 31) + BindingsHelper.a(this.c)) * 31) + BindingsHelper.a(this.d)) * 31) + BindingsHelper.a(this.e)) * 31) + BindingsHelper.a(this.f)) * 31) + BindingsHelper.a(this.g)) * 31) + BindingsHelper.a(this.h)) * 31) + BindingsHelper.a(this.i)) * 31) + BindingsHelper.d(this.j)) * 31) + BindingsHelper.a(this.k);
    }
}
