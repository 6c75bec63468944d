/*
 * Carries an empty 8-byte mojo struct. decode keeps only the header's version, the encoder method
 * passes only the header info, and every instance equals every other.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class CertVerifyResult extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(8, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private CertVerifyResult(int version) {
        super(STRUCT_SIZE, version);
    }

    public CertVerifyResult() {
        this(0);
    }

    /**
     * A null decoder gives null. The finally block keeps the call before try balanced even if
     * reading the header throws.
     */
    public static CertVerifyResult decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            CertVerifyResult result = new CertVerifyResult(mainDataHeader.b);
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
        // With no fields, reaching here means both objects have the same class, so they are equal.
        // hashCode gives all instances one value to match.
        return true;
    }

    @Override
    public int hashCode()  {
        int result = 31 + getClass().hashCode();
        return result;
    }
}
