/*
 * Carries one byte array as a versioned struct. a(Decoder) reads it from offset 8 of a 16-byte
 * block and a(Encoder) writes it at the same offset, while equals and hashCode go by the bytes'
 * content.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerializedArrayBufferContents extends Struct {

    private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};

    private static final DataHeader c = b[0];

    public byte[] a;
     private SerializedArrayBufferContents(int version) {
        super(16, version);
    }

     public SerializedArrayBufferContents() {
        this(0);
    }

    /**
     * A null decoder gives null; c() and d() bracket the read, with d() in finally so it runs even
     * if the read throws.
     */
    public static SerializedArrayBufferContents a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            SerializedArrayBufferContents retValue = new SerializedArrayBufferContents(mainDataHeader.b);
            
            if (mainDataHeader.b >= 0) {
                
                // The 0 and -1 match those passed when encoding, so a change on one side needs the
                // same change on the other.
                retValue.a = decoder0.b(8, 0, -1);
            }

            return retValue;
        } finally {
            decoder0.d();
        }
    }

     @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);
        
        encoder1.a(this.a, 8, 0, -1);
    }
    

     @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        SerializedArrayBufferContents other = (SerializedArrayBufferContents) object;
        // Arrays.equals compares contents, and two null arrays count as equal.
        if (!Arrays.equals(this.a, other.a)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        
        result = 31 * result + Arrays.hashCode(this.a);
        return result;
    }

}
