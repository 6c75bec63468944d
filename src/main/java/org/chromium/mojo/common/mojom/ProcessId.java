/*
 * Holds one int in a versioned struct of size 16. It writes the int to an encoder with the
 * position 8, and it compares and hashes instances by class and that int.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ProcessId extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public int a;

    /**
     * The private constructor takes the version, and the public one always supplies 0.
     */
    private ProcessId(int version) {
        super(16, version);
    }

    public ProcessId() {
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
        ProcessId other = (ProcessId) object;
        // Equality compares the int directly, while hashCode passes it through BindingsHelper.d.
        if (this.a != other.a)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.a);
        return result;
    }
}
