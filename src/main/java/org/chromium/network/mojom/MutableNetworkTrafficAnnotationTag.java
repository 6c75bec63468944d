/*
 * Holds one int in a 16-byte struct at offset 8 and converts it to and from the encoded form. A
 * null decoder yields null. equals compares only the int, and hashCode combines the class with the
 * int.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MutableNetworkTrafficAnnotationTag extends Struct {

    private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
    private static final DataHeader c = b[0];
    public int a;

    public MutableNetworkTrafficAnnotationTag() {
        this(0);
    }

    private MutableNetworkTrafficAnnotationTag(int version) {
        super(16, version);
    }

    /**
     * The header's b becomes the instance's version, and the int is read whenever that version is
     * 0 or more.
     */
    public static MutableNetworkTrafficAnnotationTag a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Paired with the call in finally, which runs even if reading the header or the int
        // throws.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            MutableNetworkTrafficAnnotationTag result = new MutableNetworkTrafficAnnotationTag(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                result.a = decoder0.e(8);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(c);
        // Offset 8 must match the offset the decoder reads from.
        encoder0.a(this.a, 8);
    }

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
        MutableNetworkTrafficAnnotationTag other = (MutableNetworkTrafficAnnotationTag) object;
        if (this.a != other.a) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(a);
        return result;
    }
}
