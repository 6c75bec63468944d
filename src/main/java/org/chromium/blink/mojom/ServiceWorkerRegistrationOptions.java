/*
 * Holds a registration's scope Url and updateViaCache value and writes them as a 24-byte block,
 * scope at offset 8 and updateViaCache at 16. equals and hashCode cover the same two fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.url.mojom.Url;

public final class ServiceWorkerRegistrationOptions extends Struct {
    private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(24, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];
    public Url scope;
    /**
     * Starts at 0, so a new instance encodes 0 unless a caller sets it.
     */
    public int updateViaCache = 0;

    private ServiceWorkerRegistrationOptions(int structVersion) {
        super(24, structVersion);
    }

    public ServiceWorkerRegistrationOptions() {
        this(0);
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderForStruct = encoder.a(DEFAULT_STRUCT_INFO);
        // The Url reference fills the slot from 8 to 16, which is why updateViaCache starts at 16.
        encoderForStruct.a(this.scope, 8, false);
        encoderForStruct.a(this.updateViaCache, 16);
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
        ServiceWorkerRegistrationOptions other = (ServiceWorkerRegistrationOptions) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.scope, other.scope)) {
            return false;
        }
        return this.updateViaCache == other.updateViaCache;
    }

    @Override
    public int hashCode() {
        // Hash is ((class hash + 31) * 31 + scope hash) * 31 + updateViaCache hash, over the two
        // fields equals compares.
        return ((((getClass().hashCode() + 31) * 31)
                       + org.chromium.mojo.bindings.BindingsHelper.a(this.scope))
                        * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.updateViaCache);
    }
}
