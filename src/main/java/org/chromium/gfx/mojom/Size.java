/*
 * Carries an integer width and height as a 16-byte Mojo struct: a header, then width at offset 8
 * and height at offset 12. deserialize hands a Decoder over a Message to decode, which validates
 * the header and reads both ints. encode writes them at the matching offsets. equals and hashCode
 * consider only the exact class and the two ints.
 */
package org.chromium.gfx.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A width and a height. */
public final class Size extends Struct {
    /**
     * 8 header bytes plus two 4-byte ints; decode and encode depend on this layout.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int width;
    public int height;

    private Size(int version) {
        super(STRUCT_SIZE, version);
    }

    public Size() {
        this(0);
    }

    public static Size deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Size decode(Decoder decoder) {
        if (decoder == null) {
            // A null decoder yields a null Size rather than an exception.
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            // The private constructor stores the header's version, while the public one fixes it
            // at 0.
            Size result = new Size(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.width = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.height = decoder.readInt(12);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes this struct's header and returns an encoder for the struct, so offsets 8 and 12
        // count from the header's first byte.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.width, 8);
        encoder0.encode(this.height, 12);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Size other = (Size) object;
        // The fields are plain ints, so equality is exact: width 3 and height 4 match only another
        // Size of 3 by 4.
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
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.width);
        result = 31 * result + BindingsHelper.hashCode(this.height);
        return result;
    }
}
