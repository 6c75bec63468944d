/*
 * Serializes a list of IpEndPoint values to and from the Mojo wire format as a 16-byte struct. The
 * struct is an 8-byte header followed by one pointer, at offset 8, to an array of pointers, each
 * leading to an encoded IpEndPoint. Decoding in a reads the struct header, then the array header,
 * then each element, handing each one to IpEndPoint.a. encode writes the same layout back, and
 * equals and hashCode compare the array element by element.
 */
package org.chromium.net.interfaces;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class AddressList extends Struct {

    /**
     * Decoding accepts only this header, 16 bytes at version 0; c is the same header, reused when
     * encoding.
     */
    private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader c = b[0];

    public IpEndPoint[] a;

    private AddressList(int version) {
        super(16, version);
    }

    public AddressList() {
        this(0);
    }

    // Decodes an instance, or returns null for a null decoder.
    public static AddressList a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(b);
            AddressList result = new AddressList(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                Decoder decoder1 = decoder0.readPointer(8, false);
                DataHeader arrayHeader = decoder1.readDataHeaderForPointerArray(-1);
                result.a =
                        new IpEndPoint[arrayHeader.elementsOrVersion];
                for (int i = 0; i < arrayHeader.elementsOrVersion; ++i) {
                    // Each pointer slot is 8 bytes and follows the 8-byte array header, so element
                    // 2 is read at 8 * 2 + 8 = 24.
                    Decoder decoder2 = decoder1.readPointer(8 * i + 8, false);
                    result.a[i] = IpEndPoint.a(decoder2);
                }
            }

            return result;
        } finally {
            // Runs in finally so the depth stays balanced when a nested decode throws.
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(c);
        if (a == null) {
            encoder0.encodeNullPointer(8, false);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(a.length, 8, -1);
            for (int i = 0; i < a.length; ++i) {
                encoder1.encode(a[i], 8 * i + 8, false);
            }
        }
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
        final AddressList other = (AddressList) object;
        if (!Arrays.deepEquals(a, other.a)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + Arrays.deepHashCode(a);
        return result;
    }

}
