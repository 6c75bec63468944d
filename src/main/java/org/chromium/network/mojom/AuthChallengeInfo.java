/*
 * Carries an empty mojo struct of 8 bytes. It has no fields, so its encoder method passes only the
 * header info and decode only reads a header to take its version. Equality and hashing depend on
 * the class alone.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class AuthChallengeInfo extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(8, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private AuthChallengeInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public AuthChallengeInfo() {
        this(0);
    }

    /**
     * Returns null for a null decoder. The call before try is paired with the one in finally, so
     * the pair stays balanced even if reading the header throws.
     */
    public static AuthChallengeInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            AuthChallengeInfo result = new AuthChallengeInfo(mainDataHeader.b);
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        encoder0.a(DEFAULT_STRUCT_INFO);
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
        // With no fields to compare, any two instances are equal, and hashCode returns one value
        // for all of them, as equals requires.
        return true;
    }

    @Override
    public int hashCode()  {
        int result = 31 + getClass().hashCode();
        return result;
    }
}
