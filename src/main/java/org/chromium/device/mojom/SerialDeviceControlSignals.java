/*
 * Holds four device-side control signal flags as a 16-byte versioned binding struct that
 * a(Encoder) writes and decode reads back. All four flags share offset 8 and differ only in the
 * second argument, 0 to 3, so decode and encode must use the same index for each flag. equals and
 * hashCode cover all four flags.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerialDeviceControlSignals extends Struct {

    /**
     * Eight header bytes plus one block at offset 8 that holds all four flags.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader VERSION = VERSION_ARRAY[0];

    public boolean dtr;

    public boolean dsr;

    public boolean cts;

    public boolean ri;

    private SerialDeviceControlSignals(int version) {
        super(STRUCT_SIZE, version);
        this.dtr = false;
        this.dsr = false;
        this.cts = false;
        this.ri = false;
    }

    public SerialDeviceControlSignals() {
        this(0);
    }

    public static SerialDeviceControlSignals decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Paired with the call in finally, which runs whether decoding ends normally or by an
        // exception.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            // The constructor sets all four flags to false; each guard below then overwrites one
            // flag from the encoded data.
            SerialDeviceControlSignals result = new SerialDeviceControlSignals(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {

                result.dtr = decoder0.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {

                result.dsr = decoder0.a(8, 1);
            }
            if (mainDataHeader.b >= 0) {

                result.cts = decoder0.a(8, 2);
            }
            if (mainDataHeader.b >= 0) {

                result.ri = decoder0.a(8, 3);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(VERSION);
        // The index order dtr 0, dsr 1, cts 2, ri 3 must match decode; swapping two indices would
        // swap those signals after a round trip.
        encoder0.a(this.dtr, 8, 0);
        encoder0.a(this.dsr, 8, 1);
        encoder0.a(this.cts, 8, 2);
        encoder0.a(this.ri, 8, 3);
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
        SerialDeviceControlSignals other = (SerialDeviceControlSignals) object;
        if (this.dtr != other.dtr) {
            return false;
        }
        if (this.dsr != other.dsr) {
            return false;
        }
        if (this.cts != other.cts) {
            return false;
        }
        if (this.ri != other.ri) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the class hash and each flag in equals order, with 31 as the multiplier, so the
        // hash stays consistent with equals.
        return ((((((((getClass().hashCode() + 31) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.dtr)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.dsr)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.cts)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.ri);
    }

}
