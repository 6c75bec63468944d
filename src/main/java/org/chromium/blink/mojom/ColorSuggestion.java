/*
 * Wire struct pairing an int color with a String, encoded in 24 bytes with the int at offset 8 and
 * the string pointer at offset 16. a(Decoder) and a(Encoder) must use the same offsets. The
 * factory's params decode one of these for each element of their suggestion array.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ColorSuggestion extends Struct {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] c = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader d = c[0];

    public int a;
    public String b;

    private ColorSuggestion(int version) {
        super(STRUCT_SIZE, version);
    }

    public ColorSuggestion() {
        this(0);
    }

    /**
     * A null decoder gives null. c() and d() bracket the read, with d() in finally so it runs even
     * when a field read throws.
     */
    public static ColorSuggestion a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader header = decoder0.a(c);
            ColorSuggestion result = new ColorSuggestion(header.b);
            if (header.b >= 0) {

                result.a = decoder0.e(8);

            }
            if (header.b >= 0) {

                result.b = decoder0.k(16, false);

            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(d);
        encoder0.a(this.a, 8);

        encoder0.a(this.b, 16, false);

    }

    /**
     * Equal when the class matches, the ints match and BindingsHelper.a reports the strings equal.
     */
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

        ColorSuggestion other = (ColorSuggestion) object;
        if (this.a != other.a) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same two fields equals compares, plus the Class hash, which is identity-based and
     * may change between JVM runs.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.a);
        result = 31 * result + BindingsHelper.a(this.b);
        return result;
    }
}
