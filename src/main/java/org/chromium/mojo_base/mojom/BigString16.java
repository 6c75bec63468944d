/*
 * Wraps one nullable short array in a struct. encode writes the header and an array pointer at
 * offset 8, and decode reads them back under a depth guard. equals and hashCode treat the array by
 * content, so two instances holding equal code units match even if they are separate arrays.
 */
package org.chromium.mojo_base.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A possibly large UTF-16 string, as its code units. */
public final class BigString16 extends Struct {
    /**
     * 16 bytes are the 8-byte header plus one 8-byte pointer slot at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public short[] data;

    private BigString16(int version) {
        super(STRUCT_SIZE, version);
    }

    public BigString16() {
        this(0);
    }

    public static BigString16 deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static BigString16 decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            BigString16 result = new BigString16(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // ARRAY_NULLABLE lets a null pointer decode to null data, and
                // UNSPECIFIED_ARRAY_LENGTH accepts any element count.
                result.data = decoder.readShorts(8, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.data, 8, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BigString16 other = (BigString16) object;
        // Arrays.equals treats two null arrays as equal and otherwise compares element by element.
        if (!java.util.Arrays.equals(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // Arrays.hashCode gives 0 for null; for data {65} it gives 31 * 1 + 65 = 96, which is then
        // folded in with factor 31.
        result = 31 * result + java.util.Arrays.hashCode(this.data);
        return result;
    }
}
