/*
 * Holds an x,y pair of floats as a 16-byte Mojo struct: the 8-byte header, then x at offset 8 and
 * y at offset 12. encode writes and decode reads those same offsets, so the two must stay in step.
 * deserialize wraps a Message in a Decoder for decode, which returns null for a null decoder.
 * equals and hashCode work on the exact class and both coordinates.
 */
package org.chromium.gfx.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A point in floating coordinates. */
public final class PointF extends Struct {
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public float x;
    public float y;

    private PointF(int version) {
        super(STRUCT_SIZE, version);
    }

    public PointF() {
        this(0);
    }

    public static PointF deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static PointF decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Lowered again in the finally block, so the depth count stays balanced if a read throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            // The private constructor records the version from the wire header, while the public
            // one fixes it at 0.
            PointF result = new PointF(mainDataHeader.elementsOrVersion);
            // Both coordinates belong to version 0, the only version listed, so a version-0 header
            // gets both read.
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.x = decoder.readFloat(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.y = decoder.readFloat(12);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.x, 8);
        encoder0.encode(this.y, 12);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PointF other = (PointF) object;
        // Float comparison with !=: a NaN coordinate makes two distinct instances unequal, while
        // 0.0f and -0.0f compare equal.
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes 31 * result plus a field's hash, starting from 31 plus the class
        // hash.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.x);
        result = 31 * result + BindingsHelper.hashCode(this.y);
        return result;
    }
}
