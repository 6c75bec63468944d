/*
 * Wraps a byte array a as a 16-byte Mojo struct whose only field, at offset 8, points to the
 * array. Decoding reads the header and then the bytes, and encode writes them back at the same
 * offset. equals and hashCode go by array contents, so two instances with identical bytes compare
 * equal and hash alike.
 */
package org.chromium.net.interfaces;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class IpAddress extends Struct {

    private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader c = b[0];

    public byte[] a;

    private IpAddress(int version) {
        super(16, version);
    }

    public IpAddress() {
        this(0);
    }

    // Decodes an instance, or returns null for a null decoder.
    public static IpAddress a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Depth is raised before reading and lowered in finally, even when a read throws.
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(b);
            IpAddress result = new IpAddress(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                // Flags 0 and length -1 are mirrored in encode, and -1 sets no required length for
                // the array.
                result.a = decoder0.readBytes(8, 0, -1);
            }

            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(c);
        encoder0.encode(a, 8, 0, -1);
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
        final IpAddress other = (IpAddress) object;
        if (!Arrays.equals(a, other.a)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + Arrays.hashCode(a);
        return result;
    }

}
