/*
 * Holds one input device's description as a Mojo struct and converts it to and from its wire form.
 * decode reads a validated header, then reads each field at a fixed byte offset. encode writes the
 * same fields at the same offsets, so the two methods must change together. equals and hashCode
 * compare and combine the same twelve fields in the same order, which keeps equal objects at equal
 * hashes.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class InputDeviceInfo extends Struct {

    /**
     * Layout: an 8-byte header, two 8-byte string pointers at 8 and 16, two 4-byte ints at 24 and
     * 28, then one byte at 32 holding all eight flags as bits. That is 33 bytes, rounded up to a
     * multiple of eight, giving 40.
     */
    private static final int STRUCT_SIZE = 40;
    /**
     * Only a version-0 header of 40 bytes is listed, and encode writes this single header.
     */
    private static final DataHeader[] HEADERS = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_HEADER = HEADERS[0];

    public String name;
    public String path;
    public int subsystem;
    public int type;
    public boolean flag0;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public boolean flag5;
    public boolean flag6;
    public boolean flag7;

    /**
     * Private so that decode can record the version read from the wire, while public construction
     * fixes it at 0.
     */
    private InputDeviceInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public InputDeviceInfo() {
        this(0);
    }

    /**
     * Returns null for a null decoder. Otherwise it raises the stack depth for the whole read and
     * lowers it in finally, so the count stays balanced even when a read or validation throws.
     */
    public static InputDeviceInfo decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader si0 = decoder0.readAndValidateDataHeader(HEADERS);
            InputDeviceInfo result = new InputDeviceInfo(si0.elementsOrVersion);

            // Every field dates from version 0, so each guard holds for any nonnegative version
            // and all twelve fields are read.
            if (si0.elementsOrVersion >= 0) {
                // The false argument declares the string non-nullable for the decoder's pointer
                // check; path at offset 16 is read the same way.
                result.name = decoder0.readString(8, false);
            }
            if (si0.elementsOrVersion >= 0) {
                result.path = decoder0.readString(16, false);
            }
            if (si0.elementsOrVersion >= 0) {
                result.subsystem = decoder0.readInt(24);
                InputDeviceSubsystem.b(result.subsystem);
            }
            if (si0.elementsOrVersion >= 0) {
                result.type = decoder0.readInt(28);
                InputDeviceType.validate(result.type);
            }
            if (si0.elementsOrVersion >= 0) {
                // All eight flags share the byte at offset 32, and the second argument is the bit
                // index, so flag3 is bit 3, mask 0x08.
                result.flag0 = decoder0.readBoolean(32, 0);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag1 = decoder0.readBoolean(32, 1);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag2 = decoder0.readBoolean(32, 2);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag3 = decoder0.readBoolean(32, 3);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag4 = decoder0.readBoolean(32, 4);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag5 = decoder0.readBoolean(32, 5);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag6 = decoder0.readBoolean(32, 6);
            }
            if (si0.elementsOrVersion >= 0) {
                result.flag7 = decoder0.readBoolean(32, 7);
            }
            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // The offsets below must match decode exactly; moving one on only one side makes the two
        // ends read different fields.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_HEADER);

        encoder0.encode(this.name, 8, false);
        encoder0.encode(this.path, 16, false);
        encoder0.encode(this.subsystem, 24);
        encoder0.encode(this.type, 28);
        encoder0.encode(this.flag0, 32, 0);
        encoder0.encode(this.flag1, 32, 1);
        encoder0.encode(this.flag2, 32, 2);
        encoder0.encode(this.flag3, 32, 3);
        encoder0.encode(this.flag4, 32, 4);
        encoder0.encode(this.flag5, 32, 5);
        encoder0.encode(this.flag6, 32, 6);
        encoder0.encode(this.flag7, 32, 7);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Uses exact class comparison rather than instanceof, in line with the class hash that
        // hashCode mixes in.
        if (getClass() != object.getClass()) {
            return false;
        }

        InputDeviceInfo other = (InputDeviceInfo) object;

        if (!BindingsHelper.equals(this.name, other.name)) {
            return false;
        }
        if (!BindingsHelper.equals(this.path, other.path)) {
            return false;
        }
        if (this.subsystem != other.subsystem) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.flag0 != other.flag0) {
            return false;
        }
        if (this.flag1 != other.flag1) {
            return false;
        }
        if (this.flag2 != other.flag2) {
            return false;
        }
        if (this.flag3 != other.flag3) {
            return false;
        }
        if (this.flag4 != other.flag4) {
            return false;
        }
        if (this.flag5 != other.flag5) {
            return false;
        }
        if (this.flag6 != other.flag6) {
            return false;
        }
        if (this.flag7 != other.flag7) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from the class hash, then folds in each field with the usual multiply-by-31 step,
        // in the same order that equals checks them.
        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(this.name);
        result = 31 * result + BindingsHelper.hashCode(this.path);
        result = 31 * result + BindingsHelper.hashCode(this.subsystem);
        result = 31 * result + BindingsHelper.hashCode(this.type);
        result = 31 * result + BindingsHelper.hashCode(this.flag0);
        result = 31 * result + BindingsHelper.hashCode(this.flag1);
        result = 31 * result + BindingsHelper.hashCode(this.flag2);
        result = 31 * result + BindingsHelper.hashCode(this.flag3);
        result = 31 * result + BindingsHelper.hashCode(this.flag4);
        result = 31 * result + BindingsHelper.hashCode(this.flag5);
        result = 31 * result + BindingsHelper.hashCode(this.flag6);
        return 31 * result + BindingsHelper.hashCode(this.flag7);
    }
}
