/*
 * Holds two strings and writes them into a 24-byte struct, a at offset 8 and b at offset 16, both
 * with the false flag. equals compares each string through BindingsHelper, and hashCode combines
 * the class with both strings in the same order.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class HttpRequestHeaderKeyValuePair extends Struct {

    private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader d = c[0];
    public String a;
    public String b;

    public HttpRequestHeaderKeyValuePair() {
        this(0);
    }

    /**
     * No default is set here, so both strings are null until assigned.
     */
    private HttpRequestHeaderKeyValuePair(int version) {
        super(24, version);
    }

    @Override
    protected final void a(Encoder encoder) {
        // The 8-byte spacing gives each string its own slot: a at 8 and b at 16, filling the 24
        // bytes declared in the header.
        Encoder encoder0 = encoder.a(d);
        encoder0.a(this.a, 8, false);
        encoder0.a(this.b, 16, false);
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
        HttpRequestHeaderKeyValuePair other = (HttpRequestHeaderKeyValuePair) object;
        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }
        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(a);
        result = 31 * result + BindingsHelper.a(b);
        return result;
    }
}
