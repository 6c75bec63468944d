/*
 * Wraps an array of header pairs in a 16-byte struct and writes it out. A null array is written
 * with a separate call; otherwise each element is encoded in its own slot. equals and hashCode go
 * through the Arrays deep helpers, so they compare and hash the pairs by value.
 */
package org.chromium.network.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class HttpRequestHeaders extends Struct {

    private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
    private static final DataHeader c = b[0];
    public HttpRequestHeaderKeyValuePair[] a;

    public HttpRequestHeaders() {
        this(0);
    }

    private HttpRequestHeaders(int version) {
        super(16, version);
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(c);
        // A null array is handed to the encoder as just an offset and the false flag, with no
        // element loop.
        if (this.a == null) {
            encoder0.a(8, false);
        } else {
            // The array is written at offset 8 of the struct, and its elements start at offset 8
            // inside the array. Each pair takes 8 bytes, so element 2 lands at 2 * 8 + 8 = 24.
            Encoder encoder1 = encoder0.a(this.a.length, 8, -1);
            for (int i0 = 0; i0 < this.a.length; ++i0) {
                encoder1.a(this.a[i0], i0 * 8 + 8, false);
            }
        }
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
        HttpRequestHeaders other = (HttpRequestHeaders) object;
        // deepEquals calls each pair's own equals, treats two null arrays as equal, and treats a
        // null array and an empty one as different.
        if (!Arrays.deepEquals(this.a, other.a)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + Arrays.deepHashCode(a);
        return result;
    }
}
