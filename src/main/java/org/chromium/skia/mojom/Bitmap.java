/*
 * Carries a bitmap over Mojo as a 24-byte struct: an 8-byte header, then width, height and a
 * pointer to the pixel bytes. decode validates the header and reads each field at a fixed offset.
 * encode writes them back at the same offsets. equals and hashCode compare pixel contents, not
 * array identity, so two separately decoded copies of the same bitmap are equal.
 */
package org.chromium.skia.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A bitmap: its size and its pixels. */
public final class Bitmap extends Struct {
    /**
     * The layout adds up to 24 bytes: 8 for the header, width at offset 8 (4 bytes), height at
     * offset 12 (4 bytes), and the pixelData pointer at offset 16 (8 bytes). Changing a field's
     * type or order means changing these offsets and this size together.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int width;
    public int height;
    public byte[] pixelData;

    private Bitmap(int version) {
        super(STRUCT_SIZE, version);
    }

    public Bitmap() {
        this(0);
    }

    public static Bitmap deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Bitmap decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            Bitmap result = new Bitmap(mainDataHeader.elementsOrVersion);
            // All three fields belong to version 0, so each guard admits any version from 0 upward
            // and every field is read.
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.width = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.height = decoder.readInt(12);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The pixel array is nullable and has no fixed length, so a missing array decodes
                // as null.
                result.pixelData = decoder.readBytes(16, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.width, 8);
        encoder0.encode(this.height, 12);
        // The offsets and array flags must match those used in decode, or a round trip would
        // misread the fields.
        encoder0.encode(this.pixelData, 16, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Bitmap other = (Bitmap) object;
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        // Arrays.equals compares the bytes themselves and treats two null arrays as equal. For
        // example, two 2x1 bitmaps holding {1, 2} are equal even when they are different array
        // objects.
        if (!java.util.Arrays.equals(this.pixelData, other.pixelData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.width);
        result = 31 * result + BindingsHelper.hashCode(this.height);
        // Arrays.hashCode hashes by content, so bitmaps that are equal under equals produce the
        // same hash.
        result = 31 * result + java.util.Arrays.hashCode(this.pixelData);
        return result;
    }
}
