/*
 * Serialized record of 24 bytes, holding a reference to a nested HidUsageAndPage at offset 8 and
 * an int array at offset 16. Decoding and encoding use the same offsets and extra arguments.
 * Equality compares the nested struct through BindingsHelper and the array by content, and
 * hashCode folds in the same two fields.
 */
package org.chromium.device.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class HidCollectionInfo extends Struct {
    private static final DataHeader[] c = {new DataHeader(24, 0)};
    private static final DataHeader d = c[0];
    public int[] b;
    public HidUsageAndPage a;

    private HidCollectionInfo(int version) {
        super(24, version);
    }

    public HidCollectionInfo() {
        this(0);
    }

    public static HidCollectionInfo a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(c);
            HidCollectionInfo result = new HidCollectionInfo(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                result.a = HidUsageAndPage.a(decoder0.a(8, false));
            }
            if (mainDataHeader.b >= 0) {
                // The 0 and -1 arguments are the same ones the encoder passes for this array
                // below.
                result.b = decoder0.d(16, 0, -1);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(d);
        encoder1.a(this.a, 8, false);
        encoder1.a(this.b, 16, 0, -1);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HidCollectionInfo other = (HidCollectionInfo) object;
        // Arrays.equals treats two null arrays as equal, but a null array and an empty array as
        // different.
        return BindingsHelper.a(this.a, other.a) && Arrays.equals(this.b, other.b);
    }

    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array and 1 for an empty one, so those two states
        // also hash differently.
        return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + Arrays.hashCode(this.b);
    }
}
