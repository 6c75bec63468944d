/*
 * Carries a URL as one string across a mojo message pipe, in a 16-byte struct that holds an 8-byte
 * header and the string's pointer at offset 8. deserialize wraps a Message in a Decoder for
 * decode, encode writes the string back to the same offset, and equals and hashCode use only that
 * string.
 */
package org.chromium.url.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/** A URL, as its spec. */
public final class Url extends Struct {
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public String url;

    private Url(int version) {
        super(STRUCT_SIZE, version);
    }

    public Url() {
        this(0);
    }

    public static Url deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Url decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The finally block lowers the depth again even when readAndValidateDataHeader throws on a
        // bad header.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            Url result = new Url(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The nullable flag accepts a null pointer here, leaving url null.
                result.url = decoder.readString(8, true);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.url, 8, true);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Url other = (Url) object;
        if (!BindingsHelper.equals(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as Origin, seeded with the class hash, so two Url
        // objects with equal strings hash alike.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.url);
        return result;
    }
}
