/*
 * Holds one record of eight fields and converts it to and from a 56-byte Mojo struct. The static
 * a(Decoder) reads each field from a fixed offset, and the instance a(Encoder) writes the same
 * fields back at the same offsets. The two must stay paired, or a value would land in the wrong
 * field. equals and hashCode cover all eight fields, and decoding rejects a client type outside 0
 * to 2.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.TimeTicks;
import org.chromium.network.mojom.RequestContextFrameType;
import org.chromium.url.mojom.Url;

public final class ServiceWorkerClientInfo extends Struct {

    /**
     * The 56 matches the size passed to super in the constructor; decoding hands this array to
     * decoder0.a, and encoding writes j, its only element.
     */
    private static final DataHeader[] i = new DataHeader[]{new DataHeader(56, 0)};
    private static final DataHeader j = i[0];

    public int c;
    public int d;
    public int f;
    public Url a;
    public String b;
    public TimeTicks g;
    public TimeTicks h;
    public boolean e;

    /**
     * These defaults apply to new and decoded objects alike (d starts at 1, f at 2, e at false),
     * though decoding then overwrites every field.
     */
    private ServiceWorkerClientInfo(int version) {
        super(56, version);
        this.d = 1;
        this.e = false;
        this.f = 2;
    }

    public ServiceWorkerClientInfo() {
        this(0);
    }

    public static ServiceWorkerClientInfo a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // The finally block pairs this call with decoder0.d(), so d() runs even when a field fails
        // to decode and the exception propagates.
        decoder0.c();
        try {
            DataHeader header = decoder0.a(i);
            ServiceWorkerClientInfo result = new ServiceWorkerClientInfo(header.b);

            // Every guard tests version >= 0, so each field is read for any version the header
            // reports, including 0.
            if (header.b >= 0) {
                result.a = Url.decode(decoder0.a(8, false));
            }

            if (header.b >= 0) {
                result.b = decoder0.k(16, false);
            }

            if (header.b >= 0) {
                result.c = decoder0.e(24);
                // Throws DeserializationException unless the value is 0, 1 or 2, which aborts the
                // whole decode.
                ServiceWorkerClientType.b(result.c);
            }

            if (header.b >= 0) {
                result.d = decoder0.e(28);
                PageVisibilityState.b(result.d);
            }

            if (header.b >= 0) {
                result.e = decoder0.a(32, 0);
            }

            if (header.b >= 0) {
                result.f = decoder0.e(36);
                RequestContextFrameType.b(result.f);
            }

            if (header.b >= 0) {
                result.g = TimeTicks.a(decoder0.a(40, false));
            }

            if (header.b >= 0) {
                result.h = TimeTicks.a(decoder0.a(48, false));
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        // Offsets mirror the decoder: 8-byte slots at 8 and 16, four-byte ints at 24, 28 and 36,
        // the boolean as bit 0 at 32, and two more 8-byte slots at 40 and 48; 48 plus 8 gives the
        // 56-byte size.
        Encoder encoder0 = encoder.a(j);

        encoder0.a(this.a, 8, false);

        encoder0.a(this.b, 16, false);

        encoder0.a(this.c, 24);

        encoder0.a(this.d, 28);

        encoder0.a(this.e, 32, 0);

        encoder0.a(this.f, 36);

        encoder0.a(this.g, 40, false);

        encoder0.a(this.h, 48, false);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ServiceWorkerClientInfo other = (ServiceWorkerClientInfo) object;

        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }

        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }

        if (this.c != other.c) {
            return false;
        }

        if (this.d != other.d) {
            return false;
        }

        if (this.e != other.e) {
            return false;
        }

        if (this.f != other.f) {
            return false;
        }

        if (!BindingsHelper.a(this.g, other.g)) {
            return false;
        }

        if (!BindingsHelper.a(this.h, other.h)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Starts from 1, folds in the class hash and then each field in the order equals checks
        // them, multiplying by 31 each step; after the class step the result is 31 +
        // getClass().hashCode().
        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.a(this.a);

        result = 31 * result + BindingsHelper.a(this.b);

        result = 31 * result + BindingsHelper.d(this.c);

        result = 31 * result + BindingsHelper.d(this.d);

        result = 31 * result + BindingsHelper.a(this.e);

        result = 31 * result + BindingsHelper.d(this.f);

        result = 31 * result + BindingsHelper.a(this.g);

        result = 31 * result + BindingsHelper.a(this.h);

        return result;
    }
}
