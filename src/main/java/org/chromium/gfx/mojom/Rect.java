/*
 * Encodes an integer rectangle, origin x,y and extent width,height, as a 24-byte Mojo struct: an
 * 8-byte header, then four ints at offsets 8, 12, 16 and 20. decode validates the header, builds
 * an instance carrying the header's version and fills the fields. encode writes the same offsets
 * in the same order. equals requires the exact class and all four fields equal, and hashCode folds
 * the class hash and each field in with multiplier 31.
 */
package org.chromium.gfx.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A rectangle: origin and size. */
public final class Rect extends Struct {
    /**
     * 24 = 8 header bytes + 4 ints of 4 bytes each; adding a field means growing this value and
     * the offsets together.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int x;
    public int y;
    public int width;
    public int height;

    private Rect(int version) {
        super(STRUCT_SIZE, version);
    }

    public Rect() {
        this(0);
    }

    public static Rect deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Rect decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Undone in the finally block, so the depth count is restored even when header validation
        // or a read throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            // The instance records the version from the wire header rather than 0, unlike the
            // public constructor.
            Rect result = new Rect(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.x = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.y = decoder.readInt(12);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // width and height are read as plain signed ints, and nothing here rejects
                // negative values.
                result.width = decoder.readInt(16);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.height = decoder.readInt(20);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // The offsets below count from the start of the header this call writes, which is why the
        // first field sits at 8.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.x, 8);
        encoder0.encode(this.y, 12);
        encoder0.encode(this.width, 16);
        encoder0.encode(this.height, 20);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Rect other = (Rect) object;
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order x, y, width, height, so swapping two different values,
        // such as width and height, usually changes the hash.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.x);
        result = 31 * result + BindingsHelper.hashCode(this.y);
        result = 31 * result + BindingsHelper.hashCode(this.width);
        result = 31 * result + BindingsHelper.hashCode(this.height);
        return result;
    }
}
