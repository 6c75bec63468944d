/*
 * Holds a boolean and a string and moves them through a struct headed by DataHeader(24, 0). The
 * static a(Decoder) reads both fields, and the protected a(Encoder) writes them at the same
 * positions with the same extra arguments.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class NavigationPreloadState extends Struct {
    private static final DataHeader[] c = {new DataHeader(24, 0)};
    private static final DataHeader d = c[0];
    /**
     * The defaults false and "true" remain only on an object made with the public constructor;
     * decoding overwrites both whenever the header's b value is 0 or more.
     */
    public boolean a = false;
    public String b = "true";

    private NavigationPreloadState(int version) {
        super(24, version);
    }

    public NavigationPreloadState() {
        this(0);
    }

    public static NavigationPreloadState a(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(c);
            NavigationPreloadState result = new NavigationPreloadState(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                // The boolean comes from offset 8 with extra argument 0 and the string from offset
                // 16 with false. The encoder uses the same pairs, and they must stay matched.
                result.a = decoder.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {
                result.b = decoder.k(16, false);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override // org.chromium.mojo.bindings.Struct
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(d);
        encoder0.a(this.a, 8, 0);
        encoder0.a(this.b, 16, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigationPreloadState other = (NavigationPreloadState) object;
        if (this.a != other.a) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds both fields in order: ((classHash + 31) * 31 + hash(a)) * 31 + hash(b), so a
        // change in either field changes the usual result.
        return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.a(this.b);
    }
}
