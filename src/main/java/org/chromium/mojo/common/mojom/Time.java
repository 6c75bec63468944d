/*
 * Holds one long in a versioned struct of size 16 and moves it to and from the binding format.
 * Decoding reads the long at 8 with decoder0.g, and encoding writes it back at 8. Equality and
 * hashing depend on the class and that long.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class Time extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public long a;

    private Time(int version) {
        super(16, version);
    }

    public Time() {
        this(0);
    }

    public static Time a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Bracketed by decoder0.d() in the finally block, so the pair stays matched even when
        // reading fails.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            Time result = new Time(mainDataHeader.b);

            // The long is read for any non-negative version; version 0 is the only one listed in
            // b.
            if (mainDataHeader.b >= 0) {
                result.a = decoder0.g(8);
            }

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);

        encoder1.a(this.a, 8);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        Time other = (Time) object;
        // Equality compares the long directly, while hashCode passes it through BindingsHelper.b.
        if (this.a != other.a)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.b(this.a);
        return result;
    }
}
