/*
 * A 64-byte struct bundling a Sensor interface, a SensorClient interface request, a shared buffer
 * handle, a long, an int checked by ReportingMode.b, a nested SensorConfiguration and two doubles.
 * Encode and decode use the same fixed offsets 8, 16, 20, 24, 32, 40, 48 and 56, so moving a field
 * means changing both. Equality and hashing cover all eight fields in declaration order.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.SharedBufferHandle;

public final class SensorInitParams extends Struct {
    /**
     * 64 bytes: the 8-byte header plus fields up to the double at offset 56, which takes 8 bytes.
     */
    private static final DataHeader[] i = new DataHeader[] { new DataHeader(64, 0) };
    private static final DataHeader j = SensorInitParams.i[0];
    public Sensor a;
    public InterfaceRequest<SensorClient> b;
    public SharedBufferHandle c;
    public long d;
    public int e;
    public SensorConfiguration f;
    public double g;
    public double h;

    public static SensorInitParams a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader header = decoder.a(SensorInitParams.i);
            SensorInitParams params = new SensorInitParams(header.b);
            if (header.b >= 0) {
                // Each field is read only when header.b is non-negative; otherwise it keeps the
                // value the constructor gave it.
                params.a = decoder.a(8, false, Sensor.a);
            }
            if (header.b >= 0) {
                params.b = decoder.h(16, false);
            }
            if (header.b >= 0) {
                params.c = decoder.g(20, false);
            }
            if (header.b >= 0) {
                params.d = decoder.g(24);
            }
            if (header.b >= 0) {
                params.e = decoder.e(32);
                // The return value is ignored; a throw aborts the whole decode, and d() still runs
                // in finally.
                ReportingMode.b(params.e);
            }
            if (header.b >= 0) {
                // The nested struct is read through the decoder obtained for offset 40;
                // SensorConfiguration.a returns null if that decoder is null.
                params.f = SensorConfiguration.a(decoder.a(40, false));
            }
            if (header.b >= 0) {
                params.g = decoder.h(48);
            }
            if (header.b >= 0) {
                params.h = decoder.h(56);
            }
            return params;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder dataEncoder = encoder.a(SensorInitParams.j);
        dataEncoder.a(this.a, 8, false, Sensor.a);
        dataEncoder.a(this.b, 16, false);
        dataEncoder.a(this.c, 20, false);
        dataEncoder.a(this.d, 24);
        dataEncoder.a(this.e, 32);
        dataEncoder.a(this.f, 40, false);
        dataEncoder.a(this.g, 48);
        dataEncoder.a(this.h, 56);
    }

    private SensorInitParams(int version) {
        super(64, version);
        // c starts as InvalidHandle.a rather than null, so a default-built struct holds that
        // handle until c is assigned.
        this.c = InvalidHandle.a;
    }

    public SensorInitParams() {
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
        SensorInitParams other = (SensorInitParams) object;
        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        if (!BindingsHelper.a(this.c, other.c)) {
            return false;
        }
        // Primitive fields are compared with !=, so for g and h, 0.0 equals -0.0 and NaN never
        // matches another instance.
        if (this.d != other.d) {
            return false;
        }
        if (this.e != other.e) {
            return false;
        }
        if (!BindingsHelper.a(this.f, other.f)) {
            return false;
        }
        if (this.g != other.g) {
            return false;
        }
        if (this.h != other.h) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from the class hash plus 31, each step multiplies by 31 and adds the next
        // field's hash. With eight fields, the class hash ends up multiplied by 31 to the eighth
        // power.
        return (((((((((this.getClass().hashCode() + 31) * 31
                + BindingsHelper.a(this.a)) * 31
                + BindingsHelper.a(this.b)) * 31
                + BindingsHelper.a(this.c)) * 31
                + BindingsHelper.b(this.d)) * 31
                + BindingsHelper.d(this.e)) * 31
                + BindingsHelper.a(this.f)) * 31
                + BindingsHelper.a(this.g)) * 31
                + BindingsHelper.a(this.h));
    }
}
