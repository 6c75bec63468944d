/*
 * Carries a cookie name and a matchType int as a 24-byte mojo struct. decode reads both and throws
 * for a matchType outside CookieMatchType, and equals and hashCode cover the same two fields.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class CookieManagerGetOptions extends Struct {

    /**
     * The slot for name at 8 takes 8 bytes and matchType at 16 takes 4, ending at 20, so the size
     * rounds up to 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String name;
    public int matchType;


    /**
     * matchType is left at Java's default of 0, which is CookieMatchType.EQUALS.
     */
    private CookieManagerGetOptions(int version) {
        super(STRUCT_SIZE, version);
    }

    public CookieManagerGetOptions() {
        this(0);
    }

    public static CookieManagerGetOptions decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            CookieManagerGetOptions result = new CookieManagerGetOptions(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {

                result.name = decoder.k(8, false);
            }

            if (mainDataHeader.b >= 0) {

                // A value such as 2 fails CookieMatchType.validate and throws
                // DeserializationException, and the finally call still runs.
                result.matchType = decoder.e(16);
                CookieMatchType.validate(result.matchType);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);


        // Uses the same offsets as decode and the same false flag for name, so changing either
        // side alone breaks decoding.
        encoder1.a(this.name, 8, false);


        encoder1.a(this.matchType, 16);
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
        CookieManagerGetOptions other = (CookieManagerGetOptions) object;
        if (!BindingsHelper.a(this.name, other.name)) {
            return false;
        }
        if (this.matchType != other.matchType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()  {
        // Mixes in name and then matchType after the class hash with a factor of 31, covering the
        // same fields that equals checks.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.name);
        result = 31 * result + BindingsHelper.d(this.matchType);
        return result;
    }
}
