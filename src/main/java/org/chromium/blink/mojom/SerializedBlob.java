/*
 * Holds two strings, a long and a Blob as a 40-byte versioned struct, laid out in 8-byte slots at
 * offsets 8, 16, 24 and 32. a(Decoder) and a(Encoder) handle the fields in that order and at those
 * offsets, and the Blob slot goes through Blob.MANAGER on both sides. equals and hashCode cover
 * all four fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerializedBlob extends Struct {

    private static final DataHeader[] e = new DataHeader[] {new DataHeader(40, 0)};

    private static final DataHeader f = e[0];

    public String a;
    public String b;
    public long c;
    public Blob d;
     private SerializedBlob(int version) {
        super(40, version);
    }

     public SerializedBlob() {
        this(0);
    }

    public static SerializedBlob a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            // The header is checked against e, which holds size 40 and version 0, and the version
            // read is kept in the result.
            DataHeader mainDataHeader = decoder0.a(e);
            SerializedBlob retValue = new SerializedBlob(mainDataHeader.b);
            
            if (mainDataHeader.b >= 0) {
                
                retValue.a = decoder0.k(8, false);
            }
            if (mainDataHeader.b >= 0) {
                
                retValue.b = decoder0.k(16, false);
            }
            if (mainDataHeader.b >= 0) {
                
                // The long fills the whole slot from 24 to 32, leaving the last slot for the Blob.
                retValue.c = decoder0.g(24);
            }
            if (mainDataHeader.b >= 0) {
                
                // Blob.MANAGER and the false flag are passed identically on decode and encode.
                retValue.d = decoder0.a(32, false, Blob.MANAGER);
            }

            return retValue;
        } finally {
            decoder0.d();
        }
    }

     @Override
    protected final void a(Encoder encoder0) {
        // Writes the fields in the same order and at the same offsets as decoding reads them; a
        // new field would need both sides and the size 40 to change together.
        Encoder encoder1 = encoder0.a(f);
        
        encoder1.a(this.a, 8, false);
        
        encoder1.a(this.b, 16, false);
        
        encoder1.a(this.c, 24);
        
        encoder1.a(this.d, 32, false, Blob.MANAGER);
    }
    

     @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        SerializedBlob other = (SerializedBlob) object;
        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        // The long is compared directly, while the strings and the Blob go through
        // BindingsHelper.a.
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
        
        result = 31 * result + BindingsHelper.a(this.a);
        result = 31 * result + BindingsHelper.a(this.b);
        // The long hashes through BindingsHelper.b, and the other fields through BindingsHelper.a.
        result = 31 * result + BindingsHelper.b(this.c);
        result = 31 * result + BindingsHelper.a(this.d);
        return result;
    }

}
