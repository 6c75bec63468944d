/*
 * Carries a mojo struct with no fields, 8 bytes in all. The header's version is the only data
 * decode takes, and the encoder method passes only the header info. Equality and hashing depend on
 * the class alone.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class AuthCredentials extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(8, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private AuthCredentials(int version) {
        super(STRUCT_SIZE, version);
    }

    public AuthCredentials() {
        this(0);
    }

    /**
     * A null decoder gives null. The finally block makes the call paired with the one before try
     * run even when reading the header throws.
     */
    public static AuthCredentials decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            AuthCredentials result = new AuthCredentials(mainDataHeader.b);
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
        // Any instance equals any other of this class, and hashCode is the same constant-per-class
        // value for all of them, which keeps the two consistent.
        return true;
    }

    @Override
    public int hashCode()  {
        int result = 31 + getClass().hashCode();
        return result;
    }
}
