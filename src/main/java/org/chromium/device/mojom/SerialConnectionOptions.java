/*
 * Carries serial port settings as a versioned binding struct: a(Encoder) writes six public fields
 * into a 32-byte block, and the static decode reads them back from the same offsets. decode passes
 * dataBits, parityBit and stopBits through the SerialDataBits, SerialParityBit and SerialStopBits
 * validators, so a returned instance only holds values those validators accept. equals and
 * hashCode cover the same six fields, so two instances that encode alike compare equal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerialConnectionOptions extends Struct {

    /**
     * Encoded size in bytes, header included; the highest field offset used below is 24.
     */
    private static final int STRUCT_SIZE = 32;
    /**
     * Single-entry version table holding version 0 at 32 bytes; decode hands the whole array to
     * the decoder, while a(Encoder) writes VERSION, its only element.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader VERSION = VERSION_ARRAY[0];

    public int bitrate;

    public int dataBits;

    public int parityBit;

    public int stopBits;

    public boolean hasCtsFlowControl;

    public boolean hasDsrFlowControl;

    private SerialConnectionOptions(int version) {
        super(STRUCT_SIZE, version);
        this.bitrate = 0;
        this.dataBits = 0;
        this.parityBit = 0;
        this.stopBits = 0;
        this.hasDsrFlowControl = false;
    }

    public SerialConnectionOptions() {
        this(0);
    }

    public static SerialConnectionOptions decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // The call in finally pairs with this one, so it runs even when a validate call below
        // throws DeserializationException.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            // The header value given to the constructor is the same one that each guard below
            // compares with 0.
            SerialConnectionOptions result = new SerialConnectionOptions(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {

                result.bitrate = decoder0.e(8);
            }
            if (mainDataHeader.b >= 0) {

                result.dataBits = decoder0.e(12);
                // Throws DeserializationException for values other than 0, 1 or 2; a dataBits of
                // 3, for example, aborts the decode and no instance is returned.
                SerialDataBits.validate(result.dataBits);
            }
            if (mainDataHeader.b >= 0) {

                result.parityBit = decoder0.e(16);
                SerialParityBit.validate(result.parityBit);
            }
            if (mainDataHeader.b >= 0) {

                result.stopBits = decoder0.e(20);
                SerialStopBits.validate(result.stopBits);
            }
            if (mainDataHeader.b >= 0) {

                // Both flow-control flags share offset 24 and are told apart by the second
                // argument, 0 and 1; a(Encoder) uses the same pairs.
                result.hasCtsFlowControl = decoder0.a(24, 0);
            }
            if (mainDataHeader.b >= 0) {

                result.hasDsrFlowControl = decoder0.a(24, 1);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(VERSION);
        // Offsets 8, 12, 16, 20 and 24 must match those in decode field for field, or a round trip
        // would put values into the wrong fields.
        encoder0.a(this.bitrate, 8);
        encoder0.a(this.dataBits, 12);
        encoder0.a(this.parityBit, 16);
        encoder0.a(this.stopBits, 20);
        encoder0.a(this.hasCtsFlowControl, 24, 0);
        encoder0.a(this.hasDsrFlowControl, 24, 1);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        SerialConnectionOptions other = (SerialConnectionOptions) object;
        if (this.bitrate != other.bitrate) {
            return false;
        }
        if (this.dataBits != other.dataBits) {
            return false;
        }
        if (this.parityBit != other.parityBit) {
            return false;
        }
        if (this.stopBits != other.stopBits) {
            return false;
        }
        if (this.hasCtsFlowControl != other.hasCtsFlowControl) {
            return false;
        }
        if (this.hasDsrFlowControl != other.hasDsrFlowControl) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the class hash and the six fields in equals order, multiplying by 31 between
        // terms, so objects equal under equals get the same hash.
        return ((((((((((((getClass().hashCode() + 31) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.bitrate)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.dataBits)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.parityBit)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.stopBits)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.hasCtsFlowControl)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.hasDsrFlowControl);
    }

}
