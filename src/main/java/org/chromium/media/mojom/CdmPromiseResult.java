/*
 * Defines a fieldless message struct that is just its 8-byte header on the wire.
 * deserialize(Message) hands a new Decoder to a, which validates the header against VERSION_ARRAY
 * and builds an instance with the decoded version, restoring the decoder's stack depth in finally.
 * encode writes the header back, and equality depends only on the class.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class CdmPromiseResult extends Struct {
    private static final int STRUCT_SIZE = 8;
    /**
     * Only the version-0, 8-byte header is listed, so any other size or version fails validation.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private CdmPromiseResult(int version) {
        super(STRUCT_SIZE, version);
    }

    public CdmPromiseResult() {
        this(0);
    }

    public static CdmPromiseResult deserialize(Message message) {
        return a(new Decoder(message));
    }

    /**
     * Returns null for a null decoder; otherwise either returns an instance or lets the validation
     * exception propagate.
     */
    public static CdmPromiseResult a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CdmPromiseResult result = new CdmPromiseResult(mainDataHeader.elementsOrVersion);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // There are no fields, so same class means equal.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        return result;
    }
}
