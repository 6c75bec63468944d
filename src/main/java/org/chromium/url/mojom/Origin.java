/*
 * Carries a web origin across a mojo message pipe as a 32-byte struct: an 8-byte header, then the
 * scheme and host strings at offsets 8 and 16, the port in the two bytes at 24, and the unique
 * flag in bit 0 of byte 26. deserialize wraps a Message in a Decoder for decode, which checks the
 * header against the single known version and reads each field from the offset that encode writes
 * it to. equals and hashCode cover the same four fields, so equal decoded origins hash alike.
 */
package org.chromium.url.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A web origin: scheme, host and port, or a unique origin. */
public final class Origin extends Struct {
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public String scheme;
    public String host;
    public short port;
    public boolean unique;

    private Origin(int version) {
        super(STRUCT_SIZE, version);
    }

    public Origin() {
        this(0);
    }

    public static Origin deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Origin decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Depth is raised before reading and lowered in finally, so it is restored even when
        // header validation throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            Origin result = new Origin(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The true flag marks the string as nullable, so a null scheme round-trips as
                // null.
                result.scheme = decoder.readString(8, true);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.host = decoder.readString(16, true);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Port is a signed 16-bit value, so a wire value of 65535 reads back as -1.
                result.port = decoder.readShort(24);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.unique = decoder.readBoolean(26, 0);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes the header from DEFAULT_STRUCT_INFO; the offsets below count from the start of
        // the struct, so 8 is the first byte after the header.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.scheme, 8, true);
        encoder0.encode(this.host, 16, true);
        encoder0.encode(this.port, 24);
        encoder0.encode(this.unique, 26, 0);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Origin other = (Origin) object;
        if (!BindingsHelper.equals(this.scheme, other.scheme)) {
            return false;
        }
        if (!BindingsHelper.equals(this.host, other.host)) {
            return false;
        }
        if (this.port != other.port) {
            return false;
        }
        if (this.unique != other.unique) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.scheme);
        result = 31 * result + BindingsHelper.hashCode(this.host);
        result = 31 * result + BindingsHelper.hashCode(this.port);
        result = 31 * result + BindingsHelper.hashCode(this.unique);
        return result;
    }
}
