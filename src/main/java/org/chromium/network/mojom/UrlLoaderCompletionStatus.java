/*
 * Encodes and decodes a message struct that has no fields beyond its header. decode reads the
 * header and builds an instance that carries the header's b value as its version. Encoding writes
 * only the default header. Equality and hashing depend only on the runtime class.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class UrlLoaderCompletionStatus extends Struct {

    /**
     * Only one layout is listed, an 8-byte struct at version 0, so DEFAULT_STRUCT_INFO is that
     * same single entry.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private UrlLoaderCompletionStatus(int version) {
        super(8, version);
    }

    public UrlLoaderCompletionStatus() {
        this(0);
    }

    public static UrlLoaderCompletionStatus decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // decoder.d() in the finally block pairs with this call, so it still runs when reading the
        // header throws.
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            UrlLoaderCompletionStatus result = new UrlLoaderCompletionStatus(mainDataHeader.b);
            return result;
        } finally {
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
        if (getClass() != object.getClass()) {
            return false;
        }
        // With no fields, any two instances of this exact class are equal, which agrees with a
        // hashCode built only from the class hash.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
