/*
 * Mojo struct pairing an array of NfcRecord with a string, 24 bytes in all: the record array at
 * offset 8 and the string at offset 16. Decode and encode walk the same offsets, each record
 * occupying slot 8 * i + 8 inside the array. Equality compares records element by element and
 * compares the string through BindingsHelper.
 */
package org.chromium.device.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class NfcMessage extends Struct {

    private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
    private static final DataHeader d = c[0];

    public NfcRecord[] a;

    public String b;

    private NfcMessage(int version) {
        super(24, version);
    }

    public NfcMessage() {
        this(0);
    }


    public static NfcMessage a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        NfcMessage result = null;
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(c);
            result = new NfcMessage(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {
            
                {

                    Decoder decoder0 = decoder.a(8, false);
                    DataHeader arrayHeader = decoder0.b(-1);
                    // The array is sized from the array header's count, so a zero count yields an
                    // empty array rather than null.
                    result.a = new NfcRecord[arrayHeader.b];
                    for (int i1 = 0; i1 < arrayHeader.b; ++i1) {
                        // Element i sits at 8 * i + 8, so a three-record message reads slots 8, 16
                        // and 24.
                        Decoder decoder1 = decoder0.a(8 * i1 + 8, false);
                        
                        result.a[i1] = NfcRecord.a(decoder1);

                    }
                
                }

            }
            if (mainDataHeader.b >= 0) {
            
                // The string is read with true where the record array used false. The encoder
                // passes the same true at offset 16.
                result.b = decoder.k(16, true);

            }

        } finally {
            decoder.d();
        }
        return result;
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(d);
        
        if (a == null) {
            // A null record array is written with encoder0.a(8, false) instead of as a list of
            // elements.
            encoder0.a(8, false);
        } else {
            Encoder encoder1 = encoder0.a(a.length, 8, -1);
            for (int i0 = 0; i0 < a.length; ++i0) {

            encoder1.a((a[i0]), 8 * i0 + 8, false);

            }

        }
        
        encoder0.a(b, 16, true);
        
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
        NfcMessage other = (NfcMessage) object;
        // Arrays.deepEquals calls NfcRecord.equals for each element, and two null arrays count as
        // equal. deepHashCode below follows the same rule.
        if (!Arrays.deepEquals(this.a, other.a)) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + Arrays.deepHashCode(this.a);
        result = 31 * result + BindingsHelper.a(this.b);
        return result;
    }
}
