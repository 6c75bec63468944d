/*
 * Carries one SharedBufferHandle, three ints and four longs, encoded into a 56-sized layout and
 * decoded back field by field. Decoding and encoding walk the fields in the same position order.
 * That order differs from the declaration and equals order in one place: c at 12 comes before b at
 * 16.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.SharedBufferHandle;

public final class SharedBufferVideoFrameData extends Struct {

    private static final DataHeader[] i =
            new DataHeader[] {new DataHeader(56, 0)};
    private static final DataHeader j = i[0];

    /**
     * Starts as InvalidHandle.a rather than null, so a fresh instance never holds null here;
     * decoding replaces it.
     */
    public SharedBufferHandle a;

    /**
     * Written at 12, which places it before b at 16 in the layout, although b comes first in
     * equals and hashCode.
     */
    public int c;

    public long b;

    public int d;

    public int e;

    public long f;

    public long g;

    public long h;


    private SharedBufferVideoFrameData(int version) {
        super(56, version);
        this.a= InvalidHandle.a;
    }

    public SharedBufferVideoFrameData() {
        this(0);
    }

    public static SharedBufferVideoFrameData a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader header = decoder0.a(i);
            SharedBufferVideoFrameData result =
                    new SharedBufferVideoFrameData(
                    header.b);
            // Positions used: handle at 8, ints at 12, 24 and 28, and longs at 16, 32, 40 and 48.
            // The last long ends at 48 + 8 = 56, the size in the header table and the constructor.
            if (header.b >= 0) {

                result.a= decoder0.g(8, false);
            }
            if (header.b >= 0) {

                result.c= decoder0.e(12);
            }
            if (header.b >= 0) {

                result.b= decoder0.g(16);
            }
            if (header.b >= 0) {

                result.d= decoder0.e(24);
            }
            if (header.b >= 0) {

                result.e= decoder0.e(28);
            }
            if (header.b >= 0) {

                result.f= decoder0.g(32);
            }
            if (header.b >= 0) {

                result.g= decoder0.g(40);
            }
            if (header.b >= 0) {

                result.h= decoder0.g(48);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    /**
     * Uses the same positions as the decoder. Moving a field means changing both methods and, if
     * the end moves, the 56 in both places.
     */
    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(j);
        encoder0.a(this.a, 8, false);
        encoder0.a(this.c, 12);
        encoder0.a(this.b, 16);
        encoder0.a(this.d, 24);
        encoder0.a(this.e, 28);
        encoder0.a(this.f, 32);
        encoder0.a(this.g, 40);
        encoder0.a(this.h, 48);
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
        SharedBufferVideoFrameData other = (SharedBufferVideoFrameData) object;
        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }
        if (this.b != other.b) {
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
        if (this.g != other.g) {
            return false;
        }
        if (this.h != other.h) {
            return false;
        }
        return true;
    }


    /**
     * Longs go through BindingsHelper.b and ints through BindingsHelper.d. Every field that equals
     * compares is folded in, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClass().hashCode()));
        result = prime * result + BindingsHelper.a(this.a);
        result = prime * result + BindingsHelper.b(this.b);
        result = prime * result + BindingsHelper.d(this.c);
        result = prime * result + BindingsHelper.d(this.d);
        result = prime * result + BindingsHelper.d(this.e);
        result = prime * result + BindingsHelper.b(this.f);
        result = prime * result + BindingsHelper.b(this.g);
        result = prime * result + BindingsHelper.b(this.h);
        return result;
    }

}
