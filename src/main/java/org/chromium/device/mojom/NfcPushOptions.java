/*
 * Mojo struct of three options packed into 24 bytes: an int target at offset 8, a boolean read and
 * written with 12 and 0, and a double at offset 16. The int fills bytes 8 to 11 and the double
 * fills 16 to 23. Decoding checks the int with NfcPushTarget.b, so a target such as 3 makes the
 * whole decode throw DeserializationException.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class NfcPushOptions extends Struct {

    private static final DataHeader[] d = new DataHeader[]{new DataHeader(24, 0)};
    private static final DataHeader e = d[0];

    public int a;

    public boolean c;

    public double b;

    private NfcPushOptions(int version) {
        super(24, version);
    }

    public NfcPushOptions() {
        this(0);
    }


    /**
     * Returns null for a null decoder. The d() call in the finally block runs even if the target
     * check throws partway through.
     */
    public static NfcPushOptions a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        NfcPushOptions result = null;
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(d);
            result = new NfcPushOptions(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {
            
                result.a = decoder.e(8);
                NfcPushTarget.b(result.a);

            }
            if (mainDataHeader.b >= 0) {
            
                // The boolean uses the pair 12 and 0, and the encoder writes the same pair, so
                // both sides agree on where the flag lives.
                result.c = decoder.a(12, 0);

            }
            if (mainDataHeader.b >= 0) {
            
                result.b = decoder.h(16);

            }

        } finally {
            decoder.d();
        }
        return result;
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(e);
        
        encoder0.a(a, 8);
        
        encoder0.a(c, 12, 0);
        
        encoder0.a(b, 16);
        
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
        NfcPushOptions other = (NfcPushOptions) object;
        if (this.a != other.a) {
            return false;
        }
        // Doubles are compared with !=, so 0.0 equals -0.0, and a NaN value never equals another
        // instance's NaN.
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.a);
        result = 31 * result + BindingsHelper.a(this.b);
        result = 31 * result + BindingsHelper.a(this.c);
        return result;
    }
}
