/*
 * Holds four host-side control signal flags as a 16-byte versioned binding struct that a(Encoder)
 * writes and decode reads back. All four share offset 8 with indices 0 to 3, which decode and
 * encode must keep identical per flag. equals and hashCode cover all four flags.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerialHostControlSignals extends Struct {

    /**
     * Eight header bytes plus one block at offset 8 holding the four flags.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader VERSION = VERSION_ARRAY[0];

    public boolean dtr;

    public boolean rts;

    public boolean brk;

    public boolean cts;

    private SerialHostControlSignals(int version) {
        super(STRUCT_SIZE, version);
        // dtr and brk are not assigned here, but they start false as Java boolean fields do, so
        // all four flags begin false.
        this.rts = false;
        this.cts = false;
    }

    public SerialHostControlSignals() {
        this(0);
    }

    public static SerialHostControlSignals decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Paired with the call in finally, which runs whether decoding ends normally or by an
        // exception.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            SerialHostControlSignals result = new SerialHostControlSignals(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {

                // Each flag comes from offset 8 under its own index: dtr 0, rts 1, brk 2, cts 3.
                result.dtr = decoder0.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {

                result.rts = decoder0.a(8, 1);
            }
            if (mainDataHeader.b >= 0) {

                result.brk = decoder0.a(8, 2);
            }
            if (mainDataHeader.b >= 0) {

                result.cts = decoder0.a(8, 3);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(VERSION);
        // Indices must match decode; writing rts under 2, for example, would make it read back as
        // brk.
        encoder0.a(this.dtr, 8, 0);
        encoder0.a(this.rts, 8, 1);
        encoder0.a(this.brk, 8, 2);
        encoder0.a(this.cts, 8, 3);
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
        SerialHostControlSignals other = (SerialHostControlSignals) object;
        if (this.dtr != other.dtr) {
            return false;
        }
        if (this.rts != other.rts) {
            return false;
        }
        if (this.brk != other.brk) {
            return false;
        }
        if (this.cts != other.cts) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the class hash and the four flags in equals order with 31 as the multiplier, so
        // the hash stays consistent with equals.
        return ((((((((getClass().hashCode() + 31) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.dtr)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.rts)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.brk)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.cts);
    }

}
