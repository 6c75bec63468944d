/*
 * Defines a struct with no fields. Decoding reads only the header and keeps its b value as the
 * version, and encoding writes only the header. As a result, every instance equals every other.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SubsampleEntry extends Struct {

    private static final DataHeader[] a =
            new DataHeader[] {new DataHeader(8, 0)};
    private static final DataHeader b = a[0];


    private SubsampleEntry(int version) {
        super(8, version);
    }

    public SubsampleEntry() {
        this(0);
    }

    /**
     * The version comes from decoder0.a(a).b; d() in finally pairs with c() even if reading the
     * header throws.
     */
    public static SubsampleEntry a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            SubsampleEntry result =
                    new SubsampleEntry(
                    decoder0.a(a).b);
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        encoder.a(b);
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
        return true;
    }


    /**
     * Only the class hash is folded in, giving 31 + getClass().hashCode() for every instance,
     * which matches equals treating all instances as equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClass().hashCode()));
        return result;
    }

}
