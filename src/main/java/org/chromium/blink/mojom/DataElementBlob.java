/*
 * Wire struct holding a Blob interface handle and two longs. It is 32 bytes long, with the handle
 * at offset 8 and the longs at 16 and 24. a(Decoder) and a(Encoder) use the same offsets, and both
 * pass Blob.MANAGER so the handle is read and written as a Blob. equals and hashCode cover all
 * three fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class DataElementBlob extends Struct {

    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] d = new DataHeader[]{
            new DataHeader(STRUCT_SIZE, 0)
    };
    private static final DataHeader e = d[0];

    public Blob a;
    public long b;
    public long c;

    private DataElementBlob(int version) {
        super(STRUCT_SIZE, version);
    }

    public DataElementBlob() {
        this(0);
    }

    /**
     * A null decoder gives null. c() and d() bracket the read, with d() in finally so it runs even
     * if reading the handle or a long throws.
     */
    public static DataElementBlob a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader header = decoder0.a(d);
            DataElementBlob result = new DataElementBlob(header.b);
            if (header.b >= 0) {

                result.a = decoder0.a(8, false, Blob.MANAGER);

            }
            if (header.b >= 0) {

                result.b = decoder0.g(16);

            }
            if (header.b >= 0) {

                result.c = decoder0.g(24);

            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(e);
        encoder0.a(this.a, 8, false, Blob.MANAGER);

        encoder0.a(this.b, 16);

        encoder0.a(this.c, 24);

    }

    /**
     * Compares the handle through BindingsHelper.a and each long with !=, after checking the
     * concrete class.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        DataElementBlob other = (DataElementBlob) object;
        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        return true;
    }

    /**
     * The handle is hashed with BindingsHelper.a and each long with BindingsHelper.b. The Class
     * hash in front is identity-based and can differ between JVM runs.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.a);
        result = 31 * result + BindingsHelper.b(this.b);
        result = 31 * result + BindingsHelper.b(this.c);
        return result;
    }
}
