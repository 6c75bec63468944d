/*
 * Describes one service worker script as a 56-byte struct: its Url, an encoding string, a
 * string-to-string header map, two data-pipe consumer handles and two long sizes. decode and
 * encode use the same offsets (8, 16, 24, 32, 36, 40, 48), so a layout change must be made in
 * both. The header map is written as a nested block at offset 24 holding two parallel string
 * arrays, keys and values, paired by index.
 */
package org.chromium.blink.mojom;

import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.url.mojom.Url;

public final class ServiceWorkerScriptInfo extends Struct {
    private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(56, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];
    /**
     * Both pipe handles start as InvalidHandle.a rather than null; encode receives null only if a
     * caller assigns it.
     */
    public DataPipe.ConsumerHandle bodyPipe = InvalidHandle.a;
    public DataPipe.ConsumerHandle metaDataPipe = InvalidHandle.a;
    public long metaSize;
    public long scriptSize;
    public Url scriptUrl;
    public String encoding;
    public Map<String, String> headers;

    private ServiceWorkerScriptInfo(int structVersion) {
        super(56, structVersion);
    }

    public ServiceWorkerScriptInfo() {
        this(0);
    }

    public static ServiceWorkerScriptInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(DEFAULT_ARRAY_VERSION_HEADERS);
            ServiceWorkerScriptInfo result =
                    new ServiceWorkerScriptInfo(mainDataHeader.b);
            // Each field is read only when the value passed to the constructor as structVersion is
            // zero or more; the single known header has version 0.
            if (mainDataHeader.b >= 0) {
                result.scriptUrl = Url.decode(decoder.a(8, false));
            }
            if (mainDataHeader.b >= 0) {
                result.encoding = decoder.k(16, false);
            }
            if (mainDataHeader.b >= 0) {
                // The map block at offset 24 holds a keys array reference at 8 and a values array
                // reference at 16. Keys are read first because their count is passed when reading
                // the values array header.
                Decoder encoder1 = decoder.a(24, false);
                encoder1.b();
                Decoder encoder0 = encoder1.a(8, false);
                DataHeader si1 = encoder0.b(-1);
                String[] keys = new String[si1.b];
                for (int i1 = 0; i1 < si1.b; ++i1) {
                    // String element i sits at i * 8 + 8 in its array block. For example, the
                    // third key (i = 2) is at offset 24.
                    keys[i1] = encoder0.k(i1 * 8 + 8, false);
                }
                encoder0 = encoder1.a(16, false);
                si1 = encoder0.b(keys.length);
                String[] values = new String[si1.b];
                for (int i1 = 0; i1 < si1.b; ++i1) {
                    values[i1] = encoder0.k(i1 * 8 + 8, false);
                }
                // Keys and values are joined by index into a HashMap, so iteration order no longer
                // follows wire order. A repeated key keeps the value read later, leaving fewer
                // entries than keys.
                Map<String, String> map0 = new HashMap<>();
                for (int i2 = 0; i2 < keys.length; ++i2) {
                    map0.put(keys[i2], values[i2]);
                }
                result.headers = map0;
            }
            // bodyPipe at 32 and metaDataPipe at 36 share one 8-byte slot. Only metaDataPipe is
            // read with true, matching encode.
            if (mainDataHeader.b >= 0) {
                result.bodyPipe = decoder.d(32, false);
            }
            if (mainDataHeader.b >= 0) {
                result.metaDataPipe = decoder.d(36, true);
            }
            if (mainDataHeader.b >= 0) {
                // The two sizes are 8-byte longs at 40 and 48; the second ends at 56, the size in
                // the header.
                result.scriptSize = decoder.g(40);
            }
            if (mainDataHeader.b >= 0) {
                result.metaSize = decoder.g(48);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderForStruct = encoder.a(DEFAULT_STRUCT_INFO);
        encoderForStruct.a(this.scriptUrl, 8, false);
        encoderForStruct.a(this.encoding, 16, false);
        // A null map takes a separate branch that passes only offset 24 and false, and no nested
        // arrays are written.
        if (headers == null) {
            encoderForStruct.a(24, false);
        } else {
            Encoder encoder1 = encoderForStruct.a(24);
            // Both arrays are filled in one pass over entrySet, so keys[i] and values[i] always
            // come from the same entry, whatever order the map iterates in.
            String[] keys = new String[headers.size()];
            String[] values = new String[headers.size()];
            int index0 = 0;
            for (Map.Entry<String, String> e0 : headers.entrySet()) {
                keys[index0] = e0.getKey();
                values[index0] = e0.getValue();
                ++index0;
            }
            // Each array is given its length, its offset within the map block (8 for keys, 16 for
            // values) and -1. decode passes the same -1 when reading the keys header.
            Encoder encoder0 = encoder1.a(keys.length, 8, -1);
            for (int i0 = 0; i0 < keys.length; ++i0) {
                encoder0.a(keys[i0], i0 * 8 + 8, false);
            }
            encoder0 = encoder1.a(values.length, 16, -1);
            for (int i0 = 0; i0 < values.length; ++i0) {
                encoder0.a(values[i0], i0 * 8 + 8, false);
            }
        }
        encoderForStruct.a(this.bodyPipe, 32, false);
        encoderForStruct.a(this.metaDataPipe, 36, true);
        encoderForStruct.a(this.scriptSize, 40);
        encoderForStruct.a(this.metaSize, 48);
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
        ServiceWorkerScriptInfo other = (ServiceWorkerScriptInfo) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.scriptUrl, other.scriptUrl)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.encoding, other.encoding)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.headers, other.headers)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.bodyPipe, other.bodyPipe)) {
            return false;
        }
        if (this.scriptSize != other.scriptSize) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.metaDataPipe, other.metaDataPipe)) {
            return false;
        }
        return this.metaSize == other.metaSize;
    }

    @Override
    public int hashCode() {
        // Polynomial hash in the order equals compares. It starts from the class hash plus 31,
        // then for each field multiplies by 31 and adds that field's BindingsHelper hash, using b
        // for the two longs.
        return (((((((getClass().hashCode() + 31) * 31
                + org.chromium.mojo.bindings.BindingsHelper.a(this.scriptUrl)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.a(this.encoding)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.a(this.headers)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.a(this.bodyPipe)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.b(this.scriptSize)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.a(this.metaDataPipe)) * 31
                + org.chromium.mojo.bindings.BindingsHelper.b(this.metaSize);
    }
}
