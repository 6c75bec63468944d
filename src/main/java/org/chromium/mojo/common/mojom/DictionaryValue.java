/*
 * Converts a map from strings to Value objects to and from the binding format. Decoding reads a
 * nested block with a key array and a value array, then pairs them by index into a new HashMap.
 * Encoding copies the map's entries into two parallel arrays and writes the keys first, then the
 * values. Each decode is bracketed by decoder0.c() and decoder0.d(). The second call sits in a
 * finally block, so it runs even when reading throws.
 */
package org.chromium.mojo.common.mojom;

import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class DictionaryValue extends Struct {

    private static final DataHeader[] b = new DataHeader[] { new DataHeader(16,
            0) };
    private static final DataHeader c = b[0];

    public Map<String, Value> a;

    private DictionaryValue(int version) {
        super(16, version);
    }

    public DictionaryValue() {
        this(0);
    }

    /**
     * Returns null for a null decoder; otherwise the result takes its version from the header read
     * against b.
     */
    public static DictionaryValue a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(b);
            DictionaryValue result = new DictionaryValue(mainDataHeader.b);

            // The map is read for any non-negative version, which includes 0, the only version
            // listed in b.
            if (mainDataHeader.b >= 0) {
                Decoder decoder1 = decoder0.a(8, false);
                {
                    // The map is stored as an array of keys followed by a parallel array of values.
                    decoder1.b();
                    Decoder decoder2 = decoder1.a(8, false);
                    DataHeader si2 = decoder2.b(-1);
                    // The key count comes from the key array's own header, read with -1; the value
                    // header below is read with keys.length instead.
                    String[] keys = new String[si2.b];
                    for (int i2 = 0; i2 < si2.b; ++i2) {
                        // Key i is read at 8 + 8 * i and value i at 8 + 16 * i, so for i = 2 those
                        // are 24 and 40.
                        keys[i2] = decoder2.k(8 + 8 * i2, false);
                    }
                    Decoder decoder3 = decoder1.a(16, false);
                    DataHeader si3 = decoder3.b(keys.length);
                    Value[] values = new Value[si3.b];
                    for (int i2 = 0; i2 < si3.b; ++i2) {
                        values[i2] = Value.a(decoder3, 8 + 16 * i2);
                    }
                    result.a = new HashMap<String, Value>();
                    // Pairs are put by index, so when a key repeats, the later value replaces the
                    // earlier one and the map holds fewer entries than the arrays.
                    for (int index2 = 0; index2 < keys.length; ++index2) {
                        result.a.put(keys[index2], values[index2]);
                    }
                }
            }

            return result;
        } finally {
            // Runs on success and on exceptions alike, closing the bracket opened by decoder0.c().
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(c);

        // A null map gets a single call with 8 and writes no arrays. An empty map still goes
        // through the else branch with zero-length arrays.
        if (this.a == null) {
            encoder1.a(8, false);
        } else {
            Encoder encoder2 = encoder1.a(8);
            {
                int size1 = this.a.size();
                String[] keys = new String[size1];
                Value[] values = new Value[size1];
                int index1 = 0;
                // Keys and values come from the same pass over entrySet, so index i in both arrays
                // belongs to one entry, in the map's iteration order.
                for (Map.Entry<String, Value> pair : this.a.entrySet()) {
                    keys[index1] = pair.getKey();
                    values[index1] = pair.getValue();
                    ++index1;
                }
                // Keys use a stride of 8 and values a stride of 16, matching the positions the
                // decoder reads.
                Encoder encoder3 = encoder2.a(keys.length, 8, -1);
                {
                    for (int i2 = 0; i2 < keys.length; ++i2) {
                        encoder3.a(keys[i2], 8 + 8 * i2, false);
                    }
                }
                encoder3 = encoder2.b(values.length, 16, -1);
                {
                    for (int i2 = 0; i2 < values.length; ++i2) {
                        encoder3.a(values[i2], 8 + 16 * i2, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        DictionaryValue other = (DictionaryValue) object;
        if (!BindingsHelper.a(this.a, other.a))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.a);
        return result;
    }
}
