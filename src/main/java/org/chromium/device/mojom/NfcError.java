/*
 * Mojo struct carrying one int error value, 16 bytes in all, with the int at offset 8. Decoding
 * reads the value and passes it to NfcErrorType.b before returning, and equality and hashing
 * depend only on the class and that int.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class NfcError extends Struct {

    private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader c = b[0];

    public int a;

    private NfcError(int version) {
        super(16, version);
    }

    public NfcError() {
        this(0);
    }


    /**
     * Returns null for a null decoder. The d() call sits in the finally block, so it runs even
     * when reading the header or the NfcErrorType.b check throws.
     */
    public static NfcError a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        NfcError result = null;
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(b);
            result = new NfcError(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {
            
                result.a = decoder.e(8);
                NfcErrorType.b(result.a);

            }

        } finally {
            decoder.d();
        }
        return result;
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(c);
        
        // Writes the int at offset 8, the same offset the decoder reads from.
        encoder0.a(a, 8);
        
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
        NfcError other = (NfcError) object;
        if (this.a != other.a) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.a);
        return result;
    }
}
