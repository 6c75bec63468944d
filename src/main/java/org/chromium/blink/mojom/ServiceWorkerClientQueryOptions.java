/*
 * Holds a boolean and a client-type integer and converts them to and from a 16-byte Mojo struct.
 * The decoder reads, and the encoder writes, the boolean as bit 0 at offset 8 and the integer at
 * offset 12; 12 plus 4 ends at 16. Decoding throws unless the integer is 0, 1 or 2.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ServiceWorkerClientQueryOptions extends Struct {

    private static final DataHeader[] c = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader d = c[0];

    public boolean a;
    public int b;

    /**
     * Both defaults apply to new objects: a is false and b is 0, which is itself a valid client
     * type.
     */
    private ServiceWorkerClientQueryOptions(int version) {
        super(16, version);
        this.a = false;
        this.b = 0;
    }

    public ServiceWorkerClientQueryOptions() {
        this(0);
    }

    public static ServiceWorkerClientQueryOptions a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // The finally block guarantees decoder0.d() follows this call even if the enum check
        // throws.
        decoder0.c();
        try {
            DataHeader header = decoder0.a(c);
            ServiceWorkerClientQueryOptions result = new ServiceWorkerClientQueryOptions(header.b);

            // The >= 0 test admits every version, so both fields are always read.
            if (header.b >= 0) {
                result.a = decoder0.a(8, 0);
            }

            if (header.b >= 0) {
                result.b = decoder0.e(12);
                // An out-of-range b stops decoding here with a DeserializationException.
                ServiceWorkerClientType.b(result.b);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(d);

        encoder0.a(this.a, 8, 0);

        encoder0.a(this.b, 12);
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
        ServiceWorkerClientQueryOptions other = (ServiceWorkerClientQueryOptions) object;

        if (this.a != other.a) {
            return false;
        }

        if (this.b != other.b) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Same 31-based fold as equals' field order: class hash first, then a, then b.
        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.a(this.a);

        result = 31 * result + BindingsHelper.d(this.b);

        return result;
    }
}
