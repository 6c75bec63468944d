/*
 * Represents an end-of-stream video frame as a mojo struct with no fields, so its 8 bytes are only
 * the data header. decode reads and validates that header, and encode only lays it out. Any two
 * instances compare equal and share a hash code, since only the class takes part in equals and
 * hashCode.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class EosVideoFrameData extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(8, 0)
            };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    public EosVideoFrameData() {
        this(0);
    }

    private EosVideoFrameData(int version) {
        super(STRUCT_SIZE, version);
    }

    public static EosVideoFrameData decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            // The header's version is stored on the new instance, although no field depends on it.
            EosVideoFrameData result = new EosVideoFrameData(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);

            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // The returned encoder is not used, because the call itself is what places this empty
        // struct.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();


        return result;
    }
}
