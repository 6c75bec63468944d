/*
 * Carries two ints, usage and format, as a fixed 16-byte Mojo struct: an 8-byte data header, then
 * usage at offset 8 and format at offset 12. encode writes the header and both fields, and decode
 * reads them back from the same offsets, so the two methods must change together. deserialize
 * wraps a Message in a Decoder and hands it to decode. equals and hashCode look only at the exact
 * class and the two field values.
 */
package org.chromium.gfx.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A buffer usage with its pixel format. */
public final class BufferUsageAndFormat extends Struct {
    /**
     * 8 header bytes plus two 4-byte ints gives 16, the size the header must state when it is
     * validated on decode.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int usage;
    public int format;

    private BufferUsageAndFormat(int version) {
        super(STRUCT_SIZE, version);
    }

    public BufferUsageAndFormat() {
        this(0);
    }

    public static BufferUsageAndFormat deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static BufferUsageAndFormat decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Paired with the decrease in the finally block, so the decoder's depth count is restored
        // even when a read throws.
        decoder.increaseStackDepth();
        try {
            // Checks the incoming header against the single version-0 entry before any field is
            // read.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            BufferUsageAndFormat result = new BufferUsageAndFormat(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.usage = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.format = decoder.readInt(12);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes this struct's header and returns an encoder for the struct, so offsets 8 and 12
        // count from the start of the header.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.usage, 8);
        encoder0.encode(this.format, 12);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BufferUsageAndFormat other = (BufferUsageAndFormat) object;
        if (this.usage != other.usage) {
            return false;
        }
        if (this.format != other.format) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with the class hash, so a struct of another class holding equal ints still gets
        // its own starting value.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.usage);
        result = 31 * result + BindingsHelper.hashCode(this.format);
        return result;
    }
}
