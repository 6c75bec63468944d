/*
 * Holds a byte array (a), an array of SerializedBlob (b) and three longs (c, d, e) as a Struct.
 * Decoding reads them from a Decoder in the same order that encoding writes them to an Encoder.
 * The blob array is read through a nested decoder, with each element built by SerializedBlob.a,
 * and encoding mirrors this with a nested encoder. Any change to one side's positions must be
 * copied to the other.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class CloneableMessage extends Struct {
    private static final DataHeader[] f = new DataHeader[]{new DataHeader(48, 0)};
    /**
     * Copied from f[0] in the static block and passed to encoder.a at the start of encoding.
     */
    private static final DataHeader g;
    public byte[] a;
    public SerializedBlob[] b;
    public long c;
    public long d;
    public long e;

    private CloneableMessage(int version) {
        super(48, version);
    }

    public CloneableMessage() {
        this(0);
    }

    public static CloneableMessage a(Decoder decoder) {
        if (decoder == null) {
            return null;
        } else {
            decoder.c();

            CloneableMessage result;
            try {
                DataHeader mainDataHeader = decoder.a(f);
                result = new CloneableMessage(mainDataHeader.b);
                // Each field is read only when the header value given to the constructor as
                // version passes its >= 0 test.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder.b(8, 0, -1);
                }

                int i;
                if (mainDataHeader.b >= 0) {
                    Decoder blobsDecoder = decoder.a(16, false);
                    DataHeader blobsHeader = blobsDecoder.b(-1);
                    // The array length comes from blobsHeader.b; for example, 3 gives indexes 0 to
                    // 2.
                    result.b = new SerializedBlob[blobsHeader.b];

                    for(i = 0; i < blobsHeader.b; ++i) {
                        // Element i sits at 8 * i + 8, so index 0 is at 8 and index 2 at 24. The
                        // encoder uses the same expression.
                        Decoder blobDecoder = blobsDecoder.a(8 * i + 8, false);
                        result.b[i] = SerializedBlob.a(blobDecoder);
                    }
                }

                if (mainDataHeader.b >= 0) {
                    result.c = decoder.g(24);
                }

                if (mainDataHeader.b >= 0) {
                    result.d = decoder.g(32);
                }

                if (mainDataHeader.b >= 0) {
                    result.e = decoder.g(40);
                }
            } finally {
                // In finally, so d() runs even when reading a field throws.
                decoder.d();
            }

            return result;
        }
    }

    protected final void a(Encoder encoder) {
        Encoder mainEncoder = encoder.a(g);
        mainEncoder.a(this.a, 8, 0, -1);
        Encoder blobsEncoder;
        int i;
        // A null blob array is written through mainEncoder.a(16, false) rather than through an
        // array encoder, while an empty array still takes the array branch with length 0.
        if (this.b == null) {
            mainEncoder.a(16, false);
        } else {
            blobsEncoder = mainEncoder.a(this.b.length, 16, -1);

            for(i = 0; i < this.b.length; ++i) {
                blobsEncoder.a(this.b[i], 8 * i + 8, false);
            }
        }

        mainEncoder.a(this.c, 24);
        mainEncoder.a(this.d, 32);
        mainEncoder.a(this.e, 40);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object == null) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            CloneableMessage other = (CloneableMessage)object;
            // Arrays.deepEquals compares the blobs element by element with their own equals; the
            // longs are compared last.
            return !Arrays.equals(this.a, other.a) ? false : (!Arrays.deepEquals(this.b, other.b) ? false : (this.c != other.c ? false : (this.d != other.d ? false : this.e == other.e)));
        }
    }

    public int hashCode() {
        byte result = 1;
        int hash = 31 * result + this.getClass().hashCode();
        hash = 31 * hash + Arrays.hashCode(this.a);
        // deepHashCode keeps hashing consistent with the deepEquals used in equals.
        hash = 31 * hash + Arrays.deepHashCode(this.b);
        hash = 31 * hash + BindingsHelper.b(this.c);
        hash = 31 * hash + BindingsHelper.b(this.d);
        hash = 31 * hash + BindingsHelper.b(this.e);
        return hash;
    }

    static {
        g = f[0];
    }
}
