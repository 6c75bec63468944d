/*
 * Encodes a pair of an IpAddress a and a short b as a 24-byte Mojo struct: an 8-byte header, a
 * pointer at offset 8 to the nested IpAddress, and the short at offset 16. Decoding follows the
 * pointer and hands the nested struct to IpAddress.a before reading b, and encode writes both at
 * the same offsets. AddressList stores arrays of these.
 */
package org.chromium.net.interfaces;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class IpEndPoint extends Struct {

    private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
    private static final DataHeader d = c[0];

    public IpAddress a;
    public short b;

    private IpEndPoint(int version) {
        super(24, version);
    }

    public IpEndPoint() {
        this(0);
    }

    // Decodes an instance, or returns null for a null decoder.
    public static IpEndPoint a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(c);
            IpEndPoint result = new IpEndPoint(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {

                // false marks the address pointer as non-nullable; the decoder it returns is
                // positioned on the nested struct that IpAddress.a then reads.
                result.a = IpAddress.a(decoder0.readPointer(8, false));
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.b = decoder0.readShort(16);
            }

            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Offsets must match the decoder: 8 for the address pointer, 16 for b.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(d);
        encoder0.encode(this.a, 8, false);
        encoder0.encode(this.b, 16);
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
        final IpEndPoint other = (IpEndPoint) object;
        // The nested address is compared through BindingsHelper.equals, while the short is
        // compared directly.
        if (!BindingsHelper.equals(this.a, other.a)) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.a);
        result = 31 * result + BindingsHelper.hashCode(this.b);
        return result;
    }

}
