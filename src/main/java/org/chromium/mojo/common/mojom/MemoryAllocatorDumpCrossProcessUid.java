/*
 * Holds one long in a versioned struct of size 16. It passes the long and the position 8 to the
 * encoder, and it compares and hashes instances by class and that value.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MemoryAllocatorDumpCrossProcessUid extends Struct {

    /**
     * Single header entry with size 16 and version 0; c points at it when encoding.
     */
    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public long a;

    private MemoryAllocatorDumpCrossProcessUid(int version) {
        super(16, version);
    }

    public MemoryAllocatorDumpCrossProcessUid() {
        this(0);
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
        MemoryAllocatorDumpCrossProcessUid other = (MemoryAllocatorDumpCrossProcessUid) object;
        // Equality compares the primitive long directly, while hashCode passes it through
        // BindingsHelper.b before folding it in.
        if (this.a != other.a)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * (31 + class hash) plus the folded long value.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.b(this.a);
        return result;
    }
}
