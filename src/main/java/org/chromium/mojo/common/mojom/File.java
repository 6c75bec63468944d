/*
 * Carries one untyped handle in a versioned struct of size 16. A new instance starts with
 * InvalidHandle.a rather than null, and decoding replaces that with the handle read at 8. Encoding
 * writes the handle back at 8, and equality and hashing depend on the class and that handle.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.UntypedHandle;

public final class File extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public UntypedHandle a;

    private File(int version) {
        super(16, version);
        // A fresh instance has a handle object before any decoding or assignment, so encoding,
        // equals and hashCode do not start from null.
        this.a = InvalidHandle.a;
    }

    public File() {
        this(0);
    }

    public static File a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // The finally block below calls decoder0.d(), so this pair stays matched even when reading
        // the header or the handle throws.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            File result = new File(mainDataHeader.b);

            // The handle is read for any non-negative version, with the same 8 and false that the
            // encoder uses.
            if (mainDataHeader.b >= 0) {
                result.a = decoder0.c(8, false);
            }

            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);

        encoder1.a(this.a, 8, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        File other = (File) object;
        if (!BindingsHelper.a(this.a, other.a))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.a);
        return result;
    }
}
