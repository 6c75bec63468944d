/*
 * Wire struct with no fields. encode writes only its header, decode only reads and matches a
 * header, and any two instances are equal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MediaLogEvent extends Struct {

    /**
     * 8 bytes is the header alone, since this struct declares no fields.
     */
    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private MediaLogEvent(int version) {
        super(STRUCT_SIZE, version);
    }

    public MediaLogEvent() {
        this(0);
    }

    public static MediaLogEvent decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        MediaLogEvent result;
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new MediaLogEvent(mainDataHeader.b);
        } finally {
            decoder0.d();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        encoder.a(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        // With no fields to compare, any two MediaLogEvent objects are equal, and hashCode depends
        // only on the class, which keeps the two consistent.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
