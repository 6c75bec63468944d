/*
 * Carries a ServiceWorkerInstalledScriptsManager request, a
 * ServiceWorkerInstalledScriptsManagerHost and an array of Url in a 32-byte Mojo struct. Only
 * encoding is provided here; equals and hashCode cover all three fields.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Struct;
import org.chromium.url.mojom.Url;

public final class ServiceWorkerInstalledScriptsInfo extends Struct {

    private static final DataHeader[] d = new DataHeader[]{new DataHeader(32, 0)};
    private static final DataHeader e = d[0];

    public Url[] c;
    public InterfaceRequest<ServiceWorkerInstalledScriptsManager> a;
    public ServiceWorkerInstalledScriptsManagerHost b;

    private ServiceWorkerInstalledScriptsInfo(int version) {
        super(32, version);
    }

    public ServiceWorkerInstalledScriptsInfo() {
        this(0);
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(e);

        encoder0.a(this.a, 8, false);

        // Offset 12 follows the request at 8, and ServiceWorkerInstalledScriptsManagerHost.a, the
        // interface's manager constant, is passed along with the value.
        encoder0.a(this.b, 12, false, ServiceWorkerInstalledScriptsManagerHost.a);

        // A null array takes its own call at offset 24 instead of an element block.
        if (this.c == null) {
            encoder0.a(24, false);
        } else {
            // Element offsets start at 8 and step by 8, so three URLs land at 8, 16 and 24.
            Encoder encoder1 = encoder0.a(this.c.length, 24, -1);
            for (int i0 = 0; i0 < this.c.length; ++i0) {
                encoder1.a(this.c[i0], 8 + 8 * i0, false);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ServiceWorkerInstalledScriptsInfo other = (ServiceWorkerInstalledScriptsInfo) object;

        if (!BindingsHelper.a(this.a, other.a)) {
            return false;
        }

        if (!BindingsHelper.a(this.b, other.b)) {
            return false;
        }

        // deepEquals treats two null arrays as equal; otherwise it compares lengths and then each
        // Url in turn.
        if (!Arrays.deepEquals(this.c, other.c)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.a(this.a);

        result = 31 * result + BindingsHelper.a(this.b);

        result = 31 * result + Arrays.deepHashCode(this.c);

        return result;
    }
}
