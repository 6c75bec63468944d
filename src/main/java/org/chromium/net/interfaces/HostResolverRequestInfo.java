/*
 * Carries one Mojo struct of four fields: a string a, a short b, an int c checked as an address
 * family, and a boolean d. The 24-byte layout puts the string pointer at offset 8, the short at
 * 16, the boolean as bit 0 of the byte at 18 and the int at 20. Decode and encode therefore visit
 * the fields by offset rather than by declaration order, putting d before c.
 */
package org.chromium.net.interfaces;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class HostResolverRequestInfo extends Struct {

    /**
     * Only version 0 at 24 bytes is listed; f is that header, reused by encode.
     */
    private static final DataHeader[] e = new DataHeader[]{new DataHeader(24, 0)};
    private static final DataHeader f = e[0];


    public String a;
    public short b;
    public int c;
    public boolean d;

    private HostResolverRequestInfo(int version) {
        super(24, version);
    }

    public HostResolverRequestInfo() {
        this(0);
    }

    // Decodes an instance, or returns null for a null decoder; the family in c is validated.
    public static HostResolverRequestInfo a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(e);
            HostResolverRequestInfo result =
                    new HostResolverRequestInfo(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                // The false argument marks the string as non-nullable.
                result.a = decoder0.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.b = decoder0.readShort(16);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.d = decoder0.readBoolean(18, 0);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.c = decoder0.readInt(20);
                // A wire value of 3 makes AddressFamily.a return false, so AddressFamily.b throws
                // DeserializationException and the whole decode stops.
                AddressFamily.b(result.c);
            }

            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(f);
        encoder0.encode(this.a, 8, false);
        encoder0.encode(this.b, 16);
        encoder0.encode(this.d, 18, 0);
        // No range check on this side; the 0-to-2 rule for c is applied only by the decoder.
        encoder0.encode(this.c, 20);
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
        final HostResolverRequestInfo other = (HostResolverRequestInfo) object;
        if (!BindingsHelper.equals(this.a, other.a)) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        if (this.d != other.d) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Field hashes are combined in declaration order a, b, c, d, unlike the wire order.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.a);
        result = 31 * result + BindingsHelper.hashCode(this.b);
        result = 31 * result + BindingsHelper.hashCode(this.c);
        result = 31 * result + BindingsHelper.hashCode(this.d);
        return result;
    }

}
