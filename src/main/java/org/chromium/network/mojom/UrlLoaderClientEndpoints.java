/*
 * Bundles a UrlLoader with an InterfaceRequest for a UrlLoaderClient in one 24-byte,
 * single-version Mojo struct. Encoding writes the loader under the number 8, together with
 * UrlLoader.MANAGER, and the client request under 16, passing false for both. equals and hashCode
 * compare and fold both fields through BindingsHelper.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Struct;

public final class UrlLoaderClientEndpoints extends Struct {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public UrlLoader urlLoader;
    public InterfaceRequest<UrlLoaderClient> urlLoaderClientRequest;

    private UrlLoaderClientEndpoints(int version) {
        super(STRUCT_SIZE, version);
    }

    public UrlLoaderClientEndpoints() {
        this(0);
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

        encoder0.a(urlLoader, 8, false, UrlLoader.MANAGER);

        encoder0.a(urlLoaderClientRequest, 16, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires an exact class match, and the class is final, so only another
        // UrlLoaderClientEndpoints can compare equal.
        if (getClass() != object.getClass()) {
            return false;
        }
        UrlLoaderClientEndpoints other = (UrlLoaderClientEndpoints) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.urlLoader, other.urlLoader)) {
            return false;
        }

        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.urlLoaderClientRequest, other.urlLoaderClientRequest)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the class hash and folds urlLoader, then urlLoaderClientRequest, with
        // multiplier 31; these are the fields equals checks.
        int result = 1;
        result = 31 * result + getClass().hashCode();

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(urlLoader);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(urlLoaderClientRequest);
        return result;
    }
}
