/*
 * Encodes and decodes a request struct with no fields past its 8-byte header. decode builds an
 * instance that holds the header's b value as its version. Encoding writes just the default
 * header, and equality and hashing depend only on the class.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class UrlRequest extends Struct {

    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private UrlRequest(int version) {
        super(8, version);
    }

    public UrlRequest() {
        this(0);
    }

    /**
     * UrlLoaderFactory_Internal calls this for the nested slot at offset 24. A null decoder yields
     * null rather than an empty instance.
     */
    public static UrlRequest decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            UrlRequest result = new UrlRequest(mainDataHeader.b);
            return result;
        } finally {
            // Runs even when reading the header throws, closing the decoder.c() call made before
            // the try.
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        encoder0.a(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof. With no fields, the same class
        // means equal, and hashCode agrees.
        if (getClass() != object.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
