/*
 * Holds an int and a String in a versioned struct of declared size 24. It writes both fields into
 * an encoder, and it compares and hashes instances by runtime class and those two fields.
 */
package org.chromium.mojo.bindings.pipecontrol;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class DisconnectReason extends Struct {

    /**
     * Single header entry with size 24 and version 0, the same size the private constructor passes
     * to the superclass; d points at this entry for encoding.
     */
    private static final DataHeader[] c = new DataHeader[] { new DataHeader(24,
            0) };
    private static final DataHeader d = c[0];

    public int a;
    public String b;

    /**
     * The private constructor records the given version, and the public no-argument constructor
     * always passes 0.
     */
    private DisconnectReason(int version) {
        super(24, version);
    }

    public DisconnectReason() {
        this(0);
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(d);
        // The int is passed 8 and the string 16; both values fall below the declared size of 24.
        encoder1.a(this.a, 8);
        encoder1.a(this.b, 16, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        DisconnectReason other = (DisconnectReason) object;
        // Instances are equal only when they share a runtime class, hold the same int and have
        // strings that BindingsHelper.a accepts.
        if (this.a != other.a)
            return false;
        if (!BindingsHelper.a(this.b, other.b))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies the running result by 31 and adds the next term,
        // so swapping the field order would change the hash.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.a);
        result = 31 * result + BindingsHelper.a(this.b);
        return result;
    }
}
