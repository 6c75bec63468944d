/*
 * Serializable struct holding a single double, written at offset 8 after an 8-byte header in a
 * 16-byte block; encode and decode use the same offset. Equality and hashing depend only on that
 * double.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SensorConfiguration extends Struct {
    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16, 0) };
    private static final DataHeader c = SensorConfiguration.b[0];
    public double a;

    /**
     * Returns null for a null decoder. Otherwise c() and d() bracket the read, so d() runs even if
     * it throws; the double is read whenever header.b is non-negative.
     */
    public static SensorConfiguration a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader header = decoder.a(SensorConfiguration.b);
            SensorConfiguration configuration = new SensorConfiguration(header.b);
            if (header.b >= 0) {
                configuration.a = decoder.h(8);
            }
            return configuration;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        encoder.a(SensorConfiguration.c).a(this.a, 8);
    }

    private SensorConfiguration(int version) {
        super(16, version);
    }

    public SensorConfiguration() {
        this(0);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null
                || object.getClass() != this.getClass()) {
            return false;
        }
        SensorConfiguration other = (SensorConfiguration) object;
        // Comparing doubles with != means 0.0 and -0.0 count as equal, while two distinct
        // instances that both hold NaN are unequal.
        if (this.a != other.a) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.getClass().hashCode() + 31) * 31
                + BindingsHelper.a(this.a));
    }
}
