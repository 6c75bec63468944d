/*
 * Turns ClipboardHost calls into messages and back, so the interface can be used across a message
 * pipe. A Proxy puts each call's arguments into a params struct and sends it under a header that
 * carries an ordinal from 0 to 14. The Stub reads that ordinal, decodes the matching struct and
 * calls the same method on the implementation. Ordinals 0–7 expect a reply: the Stub gives the
 * implementation a ProxyToResponder, which encodes the answer as a ResponseParams struct, and the
 * caller's ForwardToCallback decodes it and runs the original callback. Ordinals 8–14 are one-way.
 * In every struct, decode and encode must agree on offsets and header size.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.SharedBufferHandle;
import org.chromium.mojo_base.mojom.BigString16;
import org.chromium.mojo_base.mojom.String16;
import org.chromium.url.mojom.Url;

/**
 * Holds the shared manager and, for each call, its params struct. For each replying call it also
 * holds a response struct, a responder and a forwarder. The only mutable state is in the public
 * fields of the structs, which are filled just before encoding or just after decoding.
 */
class ClipboardHost_Internal {
    /**
     * The Stub passes this manager to InterfaceControlMessagesHelper for control messages. Its
     * overrides only delegate to newStub, newProxy and newArray, or return a fixed name string and
     * 0.
     */
    public static final Interface.Manager<ClipboardHost, ClipboardHost.Proxy> manager = new Interface.Manager() {
        @Override
        public Interface.Stub a(Core core, Interface i) {
            return newStub(core, (ClipboardHost) i);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder responder) {
            // Builds a Proxy bound to the given receiver through the typed factory below.
            return newProxy(core, responder);
        }

        @Override
        public Interface[] b(int size) {
            // Builds an empty array of the given size, typed as ClipboardHost[], so array creation
            // for this interface yields the concrete element type.
            return newArray(size);
        }

        @Override
        public String a() {
            return "blink::mojom::ClipboardHost";
        }

        @Override
        public int b() {
            return 0;
        }

        // Typed factory behind the override above. Each call creates a new Proxy, so proxies share
        // nothing but the Core and receiver they are given.
        public Proxy newProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        // Typed factory for the receiving side; the Stub it returns dispatches incoming messages
        // to impl.
        public Stub newStub(Core core, ClipboardHost impl) {
            return new Stub(core, impl);
        }

        public ClipboardHost[] newArray(int size) {
            return new ClipboardHost[size];
        }
    };

    /**
     * Params for commit, ordinal 14: just the buffer int at offset 8. The 16 given to DataHeader
     * equals the size passed to Struct, so the header written by encode and the one accepted by
     * decode describe the same layout.
     */
    static final class ClipboardHostCommitWriteParams extends Struct {
        /**
         * HEADERS has one entry, so decode accepts a single layout, and HEADER is that same entry
         * reused for encoding.
         */
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        /**
         * The private constructor takes the version value decode reads from the message header;
         * the public constructor fixes it at 0 for structs built locally before encoding.
         */
        private ClipboardHostCommitWriteParams(int version) {
            super(16, version);
        }

        public ClipboardHostCommitWriteParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and defers to the Decoder overload, so this entry
         * point never hits the null branch below.
         */
        public static ClipboardHostCommitWriteParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostCommitWriteParams decode(Decoder decoder0) {
            // A null decoder yields null instead of throwing. Callers that read a field straight
            // off the result, as the Stub does, depend on decode(Message) never passing null.
            if (decoder0 == null) {
                return null;
            }
            // c() runs before the try and d() in its finally. Every read sits between the two, so
            // d() still runs when a read or a validation call throws partway through.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostCommitWriteParams result = new ClipboardHostCommitWriteParams(mainDataHeader.b);
                // Each field is guarded by comparing the header value that became the struct's
                // version against 0, so the field is filled for any non-negative value.
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    // The return value of ClipboardBuffer.b is discarded, so it can only affect
                    // the decode by throwing. A throw here leaves through the finally block and no
                    // struct is returned.
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            // The encoder returned for HEADER receives the fields. The 8 used here must match the
            // 8 read in decode, or the Stub would read buffer from the wrong place.
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostCommitWriteParams other = (ClipboardHostCommitWriteParams) object;
            // The getClass check above means only another ClipboardHostCommitWriteParams can be
            // equal, and then only buffer is compared.
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            // The hash starts as (class hash + 31) * 31 and adds the helper value of buffer. Two
            // params classes with the same buffer therefore start from different class hashes.
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Params for writeImage, ordinal 13: buffer at 8, a shared buffer handle at 12 and a Size at
     * 16. This leaves four bytes each for buffer and handle, with the nested size pointer filling
     * the span up to the 24 declared in the header.
     */
    static final class ClipboardHostWriteImageParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(24, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        /**
         * Starts as InvalidHandle.a rather than null, so a struct encoded without setting
         * sharedBuffer still has a handle object to write at offset 12.
         */
        public SharedBufferHandle sharedBuffer = InvalidHandle.a;
        public Size size;

        private ClipboardHostWriteImageParams(int version) {
            super(24, version);
        }

        public ClipboardHostWriteImageParams() {
            this(0);
        }

        public static ClipboardHostWriteImageParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteImageParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteImageParams result = new ClipboardHostWriteImageParams(mainDataHeader.b);
                // Fields are read in rising offset order 8, 12, 16, the same order encode writes
                // them, and each read repeats the version guard.
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // The handle is taken from offset 12 with false as the second argument, the
                    // same arguments encode uses when writing it.
                    result.sharedBuffer = decoder0.g(12, false);
                }
                if (mainDataHeader.b >= 0) {
                    // The nested decoder found at offset 16 is handed to Size.decode, which builds
                    // the Size from its own layout.
                    result.size = Size.decode(decoder0.a(16, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            // Offsets 12 and 16 must stay in step with decode; moving one side alone would make
            // the Stub read the handle or the size from the wrong offset.
            encoder0.a(this.sharedBuffer, 12, false);
            encoder0.a(this.size, 16, false);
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
            ClipboardHostWriteImageParams other = (ClipboardHostWriteImageParams) object;
            // buffer is compared first as a plain int, then size and sharedBuffer through
            // BindingsHelper.a. The && chain stops at the first field that differs.
            return this.buffer == other.buffer && BindingsHelper.a(this.size, other.size) && BindingsHelper.a(this.sharedBuffer, other.sharedBuffer);
        }

        @Override
        public int hashCode() {
            // The fields are folded with the same 31 multiplier in the order buffer, size,
            // sharedBuffer, matching the order equals compares them, so equal structs hash alike.
            return (((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.size)) * 31 + BindingsHelper.a(this.sharedBuffer);
        }
    }

    /**
     * Params for write, ordinal 12: buffer at 8, a Java String title at 16 and a String16 url at
     * 24, for a total of 32 in the header. The title uses a different read and write call from the
     * String16 fields elsewhere in this file.
     */
    static final class ClipboardHostWriteBookmarkParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(32, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        public String title;
        public String16 url;

        private ClipboardHostWriteBookmarkParams(int version) {
            super(32, version);
        }

        public ClipboardHostWriteBookmarkParams() {
            this(0);
        }

        public static ClipboardHostWriteBookmarkParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteBookmarkParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteBookmarkParams result = new ClipboardHostWriteBookmarkParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // title is read with decoder0.k at 16 straight into a java.lang.String. Encode
                    // writes it back at the same offset with a(String, 16, false).
                    result.title = decoder0.k(16, false);
                }
                if (mainDataHeader.b >= 0) {
                    // url is a nested String16 at 24, built by String16.decode from the decoder
                    // found there.
                    result.url = String16.decode(decoder0.a(24, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            encoder0.a(this.title, 16, false);
            encoder0.a(this.url, 24, false);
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
            ClipboardHostWriteBookmarkParams other = (ClipboardHostWriteBookmarkParams) object;
            // title and url go through BindingsHelper.a, so two structs holding different but
            // equal String objects compare equal.
            return this.buffer == other.buffer && BindingsHelper.a(this.title, other.title) && BindingsHelper.a(this.url, other.url);
        }

        @Override
        public int hashCode() {
            return (((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.title)) * 31 + BindingsHelper.a(this.url);
        }
    }

    /**
     * Params for writeAll, ordinal 11: buffer at 8 and a String16-to-BigString16 map at 16. On the
     * wire the map is a nested object holding two parallel arrays, the keys at its offset 8 and
     * the values at its offset 16.
     */
    static final class ClipboardHostWriteCustomDataParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(24, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        /**
         * Holds the decoded map as a HashMap. Encoding iterates its entrySet, so the order of
         * elements on the wire follows this map's iteration order.
         */
        public Map<String16, BigString16> data;

        private ClipboardHostWriteCustomDataParams(int version) {
            super(24, version);
        }

        public ClipboardHostWriteCustomDataParams() {
            this(0);
        }

        public static ClipboardHostWriteCustomDataParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteCustomDataParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteCustomDataParams result = new ClipboardHostWriteCustomDataParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // decoder1 addresses the nested map object at 16. Both arrays are then located
                    // relative to it, not to the outer struct.
                    Decoder decoder1 = decoder0.a(16, false);
                    decoder1.b();
                    Decoder decoder2 = decoder1.a(8, false);
                    // The keys array header is read with -1 as its expected length argument. The
                    // values array below is read with keys.length, tying its count to the number
                    // of keys.
                    DataHeader keysHeader = decoder2.b(-1);
                    String16[] keys = new String16[keysHeader.b];
                    for (int i = 0; i < keysHeader.b; i++) {
                        // Element i sits at (i * 8) + 8 inside the array. With three keys, the
                        // elements are found at 8, 16 and 24 after the array's own header.
                        keys[i] = String16.decode(decoder2.a((i * 8) + 8, false));
                    }
                    Decoder decoder3 = decoder1.a(16, false);
                    // The values array must have as many entries as the keys array.
                    DataHeader valuesHeader = decoder3.b(keys.length);
                    BigString16[] values = new BigString16[valuesHeader.b];
                    for (int i2 = 0; i2 < valuesHeader.b; i2++) {
                        // Values use the same element spacing as keys, so values[i] is read from
                        // the same relative position as keys[i].
                        values[i2] = BigString16.decode(decoder3.a((i2 * 8) + 8, false));
                    }
                    // The map is rebuilt by pairing keys[i] with values[i]. If two decoded keys
                    // are equal as HashMap keys, put keeps the later value and the map ends up
                    // smaller than the arrays.
                    result.data = new HashMap<>();
                    for (int i3 = 0; i3 < keys.length; i3++) {
                        result.data.put(keys[i3], values[i3]);
                    }
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            // A null map is encoded by encoder0.a(16, false) alone and the method returns, so no
            // nested object or arrays are written.
            if (this.data == null) {
                encoder0.a(16, false);
                return;
            }
            // encoder1 is the nested map object at 16; both arrays below are written relative to
            // it, mirroring decoder1 in decode.
            Encoder encoder1 = encoder0.a(16);
            String16[] keys = new String16[this.data.size()];
            BigString16[] values = new BigString16[this.data.size()];
            int i = 0;
            // Keys and values are filled in the same pass over entrySet with one shared index i.
            // Index i in both arrays therefore comes from one entry, whatever order HashMap
            // iterates in.
            for (Map.Entry<String16, BigString16> entry : this.data.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i++;
            }
            // The keys array goes at 8 and the values array at 16 of the nested object, matching
            // decode. Element offsets follow the same (i * 8) + 8 rule; for example, a two-entry
            // map puts its elements at 8 and 16.
            Encoder encoder2 = encoder1.a(keys.length, 8, -1);
            for (int i2 = 0; i2 < keys.length; i2++) {
                encoder2.a(keys[i2], (i2 * 8) + 8, false);
            }
            Encoder encoder3 = encoder1.a(values.length, 16, -1);
            for (int i3 = 0; i3 < values.length; i3++) {
                encoder3.a(values[i3], (i3 * 8) + 8, false);
            }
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
            ClipboardHostWriteCustomDataParams other = (ClipboardHostWriteCustomDataParams) object;
            // The map is compared through BindingsHelper.a together with buffer; the order of the
            // wire arrays plays no part in equality.
            return this.buffer == other.buffer && BindingsHelper.a(this.data, other.data);
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.data);
        }
    }

    /**
     * Params holding only buffer at 8. Stub case 10 decodes this struct and passes its buffer to
     * clear, and Proxy.clear is the method that sends it.
     */
    static final class ClipboardHostWriteSmartPasteMarkerParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostWriteSmartPasteMarkerParams(int version) {
            super(16, version);
        }

        public ClipboardHostWriteSmartPasteMarkerParams() {
            this(0);
        }

        public static ClipboardHostWriteSmartPasteMarkerParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteSmartPasteMarkerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteSmartPasteMarkerParams result = new ClipboardHostWriteSmartPasteMarkerParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostWriteSmartPasteMarkerParams other = (ClipboardHostWriteSmartPasteMarkerParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Params for writeHtml, ordinal 9: buffer at 8, BigString16 markup at 16 and a Url at 24,
     * within the 32 declared in the header.
     */
    static final class ClipboardHostWriteHtmlParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(32, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        public BigString16 html;
        public Url url;

        private ClipboardHostWriteHtmlParams(int version) {
            super(32, version);
        }

        public ClipboardHostWriteHtmlParams() {
            this(0);
        }

        public static ClipboardHostWriteHtmlParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteHtmlParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteHtmlParams result = new ClipboardHostWriteHtmlParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // html and url are nested objects, decoded by BigString16.decode and
                    // Url.decode from the decoders found at 16 and 24.
                    result.html = BigString16.decode(decoder0.a(16, false));
                }
                if (mainDataHeader.b >= 0) {
                    result.url = Url.decode(decoder0.a(24, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            // Offsets 16 and 24 mirror decode; the Proxy's markup argument is the value written
            // here as html.
            encoder0.a(this.html, 16, false);
            encoder0.a(this.url, 24, false);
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
            ClipboardHostWriteHtmlParams other = (ClipboardHostWriteHtmlParams) object;
            return this.buffer == other.buffer && BindingsHelper.a(this.html, other.html) && BindingsHelper.a(this.url, other.url);
        }

        @Override
        public int hashCode() {
            return (((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.html)) * 31 + BindingsHelper.a(this.url);
        }
    }

    /**
     * Params for writeText, ordinal 8: buffer at 8 and a BigString16 at 16, for 24 bytes in total.
     * It is the first of the one-way ordinals the Stub handles without a responder.
     */
    static final class ClipboardHostWriteTextParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(24, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        public BigString16 text;

        private ClipboardHostWriteTextParams(int version) {
            super(24, version);
        }

        public ClipboardHostWriteTextParams() {
            this(0);
        }

        public static ClipboardHostWriteTextParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostWriteTextParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostWriteTextParams result = new ClipboardHostWriteTextParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // The text is a nested BigString16 taken from offset 16 and built by
                    // BigString16.decode.
                    result.text = BigString16.decode(decoder0.a(16, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            encoder0.a(this.text, 16, false);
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
            ClipboardHostWriteTextParams other = (ClipboardHostWriteTextParams) object;
            return this.buffer == other.buffer && BindingsHelper.a(this.text, other.text);
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.text);
        }
    }

    /**
     * Service-side reply object for readCustomData. The Stub builds it from its a() value, the
     * incoming receiver and the request header's e() value. call wraps the data in a response
     * struct and sends it under ordinal 7 with 2 as the second header argument.
     */
    static class ClipboardHostReadCustomDataResponseParamsProxyToResponder implements ClipboardHost.ReadCustomDataResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        /**
         * Copied from the request header by the Stub and placed as the third argument of the reply
         * header, so the reply carries the value the request arrived with.
         */
        private final long requestId;

        ClipboardHostReadCustomDataResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadCustomDataResponse
        public void call(BigString16 data) {
            ClipboardHostReadCustomDataResponseParams _response = new ClipboardHostReadCustomDataResponseParams();
            _response.data = data;
            // The reply header is (7, 2, requestId). The caller's forwarder accepts only a header
            // that passes a(7, 2), so changing either number here breaks the match.
            ServiceMessage _result = _response.a(this.core, new MessageHeader(7, 2, this.requestId));
            // Each call to call encodes and sends one message, so calling it twice would send two
            // replies.
            this.messageReceiver.a(_result);
        }
    }

    /**
     * Caller-side receiver handed over with a readCustomData request. It runs the wrapped callback
     * only when a reply passes the header check and decodes.
     */
    static class ClipboardHostReadCustomDataResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadCustomDataResponse callback;

        ClipboardHostReadCustomDataResponseParamsForwardToCallback(ClipboardHost.ReadCustomDataResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A header that fails a(7, 2) is refused with false before any decoding, and the
                // callback does not run.
                if (!messageWithHeader.d().a(7, 2)) {
                    return false;
                }
                // The payload is decoded into the response struct, and only its data field reaches
                // the callback.
                ClipboardHostReadCustomDataResponseParams response = ClipboardHostReadCustomDataResponseParams.decode(messageWithHeader.e());
                this.callback.call(response.data);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readCustomData: one BigString16 at offset 8 in a 16-byte struct.
     */
    static final class ClipboardHostReadCustomDataResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public BigString16 data;

        private ClipboardHostReadCustomDataResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadCustomDataResponseParams() {
            this(0);
        }

        public static ClipboardHostReadCustomDataResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadCustomDataResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadCustomDataResponseParams result = new ClipboardHostReadCustomDataResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.data = BigString16.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.data, 8, false);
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
            ClipboardHostReadCustomDataResponseParams other = (ClipboardHostReadCustomDataResponseParams) object;
            return BindingsHelper.a(this.data, other.data);
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.data);
        }
    }

    /**
     * Params for readCustomData, ordinal 7: buffer at 8 and the requested format as a String16 at
     * 16, within 24 bytes.
     */
    static final class ClipboardHostReadCustomDataParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(24, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        public String16 format;

        private ClipboardHostReadCustomDataParams(int version) {
            super(24, version);
        }

        public ClipboardHostReadCustomDataParams() {
            this(0);
        }

        public static ClipboardHostReadCustomDataParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadCustomDataParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadCustomDataParams result = new ClipboardHostReadCustomDataParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                if (mainDataHeader.b >= 0) {
                    // The format string is a nested String16 read from offset 16; the Stub passes
                    // it to readCustomData after buffer.
                    result.format = String16.decode(decoder0.a(16, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
            encoder0.a(this.format, 16, false);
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
            ClipboardHostReadCustomDataParams other = (ClipboardHostReadCustomDataParams) object;
            return this.buffer == other.buffer && BindingsHelper.a(this.format, other.format);
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer)) * 31 + BindingsHelper.a(this.format);
        }
    }

    /**
     * Service-side reply object for readImage. call sends the image under header (6, 2, requestId)
     * through the receiver captured by the Stub.
     */
    static class ClipboardHostReadImageResponseParamsProxyToResponder implements ClipboardHost.ReadImageResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostReadImageResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadImageResponse
        public void call(SerializedBlob image) {
            ClipboardHostReadImageResponseParams _response = new ClipboardHostReadImageResponseParams();
            _response.image = image;
            // Ordinal 6 with second argument 2 is what the readImage forwarder's a(6, 2) check
            // accepts.
            ServiceMessage _result = _response.a(this.core, new MessageHeader(6, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    /**
     * Caller-side receiver for readImage replies; it forwards response.image to the callback when
     * the header check and decode succeed.
     */
    static class ClipboardHostReadImageResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadImageResponse callback;

        ClipboardHostReadImageResponseParamsForwardToCallback(ClipboardHost.ReadImageResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The header must pass a(6, 2); any other ordinal or second value returns false
                // untouched.
                if (!messageWithHeader.d().a(6, 2)) {
                    return false;
                }
                ClipboardHostReadImageResponseParams response = ClipboardHostReadImageResponseParams.decode(messageWithHeader.e());
                this.callback.call(response.image);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readImage: one SerializedBlob at offset 8 in a 16-byte struct.
     */
    static final class ClipboardHostReadImageResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public SerializedBlob image;

        private ClipboardHostReadImageResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadImageResponseParams() {
            this(0);
        }

        public static ClipboardHostReadImageResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadImageResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadImageResponseParams result = new ClipboardHostReadImageResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Unlike the other nested fields in this file, image is read with true as the
                    // second argument and built by SerializedBlob.a. Encode also passes true, and
                    // the two must stay in step.
                    result.image = SerializedBlob.a(decoder0.a(8, true));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            // The true here mirrors the true used in decode for the same offset 8.
            encoder0.a(this.image, 8, true);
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
            ClipboardHostReadImageResponseParams other = (ClipboardHostReadImageResponseParams) object;
            return BindingsHelper.a(this.image, other.image);
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.image);
        }
    }

    /**
     * Params for readImage: only buffer at offset 8, validated through ClipboardBuffer.b like
     * every other buffer field in this file.
     */
    static final class ClipboardHostReadImageParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostReadImageParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadImageParams() {
            this(0);
        }

        public static ClipboardHostReadImageParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadImageParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadImageParams result = new ClipboardHostReadImageParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostReadImageParams other = (ClipboardHostReadImageParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for readRtf. call stores the rtf String and sends it under header
     * (5, 2, requestId).
     */
    static class ClipboardHostReadRtfResponseParamsProxyToResponder implements ClipboardHost.ReadRtfResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostReadRtfResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadRtfResponse
        public void call(String rtf) {
            ClipboardHostReadRtfResponseParams _response = new ClipboardHostReadRtfResponseParams();
            _response.rtf = rtf;
            ServiceMessage _result = _response.a(this.core, new MessageHeader(5, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostReadRtfResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadRtfResponse callback;

        ClipboardHostReadRtfResponseParamsForwardToCallback(ClipboardHost.ReadRtfResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only a header passing a(5, 2) is decoded; a mismatch returns false and leaves
                // the callback unused.
                if (!messageWithHeader.d().a(5, 2)) {
                    return false;
                }
                ClipboardHostReadRtfResponseParams response = ClipboardHostReadRtfResponseParams.decode(messageWithHeader.e());
                this.callback.call(response.rtf);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readRtf: a plain Java String at offset 8, read with decoder0.k like the
     * bookmark title rather than as a String16.
     */
    static final class ClipboardHostReadRtfResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public String rtf;

        private ClipboardHostReadRtfResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadRtfResponseParams() {
            this(0);
        }

        public static ClipboardHostReadRtfResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadRtfResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadRtfResponseParams result = new ClipboardHostReadRtfResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // rtf is read with k at 8 and written back with a(String, 8, false); both
                    // calls use the same offset.
                    result.rtf = decoder0.k(8, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.rtf, 8, false);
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
            ClipboardHostReadRtfResponseParams other = (ClipboardHostReadRtfResponseParams) object;
            return BindingsHelper.a(this.rtf, other.rtf);
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.rtf);
        }
    }

    /**
     * Params for readRtf, ordinal 5: buffer only, at offset 8.
     */
    static final class ClipboardHostReadRtfParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostReadRtfParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadRtfParams() {
            this(0);
        }

        public static ClipboardHostReadRtfParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadRtfParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadRtfParams result = new ClipboardHostReadRtfParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostReadRtfParams other = (ClipboardHostReadRtfParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for readHtml. call fills the four response fields and sends them
     * under header (4, 2, requestId).
     */
    static class ClipboardHostReadHtmlResponseParamsProxyToResponder implements ClipboardHost.ReadHtmlResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostReadHtmlResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadHtmlResponse
        public void call(BigString16 markup, Url url, Integer fragmentStart, Integer fragmentEnd) {
            ClipboardHostReadHtmlResponseParams _response = new ClipboardHostReadHtmlResponseParams();
            // The markup parameter is stored in the html field, and the two fragment parameters
            // become startOffset and endOffset.
            _response.html = markup;
            _response.url = url;
            _response.startOffset = fragmentStart.intValue();
            _response.endOffset = fragmentEnd.intValue();
            ServiceMessage _result = _response.a(this.core, new MessageHeader(4, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostReadHtmlResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadHtmlResponse callback;

        ClipboardHostReadHtmlResponseParamsForwardToCallback(ClipboardHost.ReadHtmlResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(4, 2)) {
                    return false;
                }
                ClipboardHostReadHtmlResponseParams response = ClipboardHostReadHtmlResponseParams.decode(messageWithHeader.e());
                // The forwarder re-boxes the decoded int offsets with Integer.valueOf, so the
                // callback receives non-null Integers whenever decoding succeeds.
                this.callback.call(response.html, response.url, Integer.valueOf(response.startOffset), Integer.valueOf(response.endOffset));
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readHtml: html at 8, url at 16, startOffset at 24 and endOffset at 28. The
     * two ints share the last eight bytes, giving the 32 in the header.
     */
    static final class ClipboardHostReadHtmlResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(32, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        /**
         * The fields are declared in a different order from the wire. Only the offsets in decode
         * and encode fix the layout, so reordering these declarations changes nothing on the wire.
         */
        public int endOffset;
        public BigString16 html;
        public int startOffset;
        public Url url;

        private ClipboardHostReadHtmlResponseParams(int version) {
            super(32, version);
        }

        public ClipboardHostReadHtmlResponseParams() {
            this(0);
        }

        public static ClipboardHostReadHtmlResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadHtmlResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadHtmlResponseParams result = new ClipboardHostReadHtmlResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.html = BigString16.decode(decoder0.a(8, false));
                }
                if (mainDataHeader.b >= 0) {
                    result.url = Url.decode(decoder0.a(16, false));
                }
                if (mainDataHeader.b >= 0) {
                    // startOffset and endOffset are ints read from 24 and 28. A four-byte gap
                    // keeps them apart, matching what encode writes.
                    result.startOffset = decoder0.e(24);
                }
                if (mainDataHeader.b >= 0) {
                    result.endOffset = decoder0.e(28);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.html, 8, false);
            encoder0.a(this.url, 16, false);
            // The ints are written at 24 and 28 after the two nested objects, so the order of
            // calls mirrors decode's offsets.
            encoder0.a(this.startOffset, 24);
            encoder0.a(this.endOffset, 28);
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
            ClipboardHostReadHtmlResponseParams other = (ClipboardHostReadHtmlResponseParams) object;
            // All four fields must match: html and url through BindingsHelper.a, and the offsets
            // as plain ints.
            return BindingsHelper.a(this.html, other.html) && BindingsHelper.a(this.url, other.url) && this.startOffset == other.startOffset && this.endOffset == other.endOffset;
        }

        @Override
        public int hashCode() {
            return ((((getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.html)) * 31 + BindingsHelper.a(this.url)) * 31 + BindingsHelper.d(this.startOffset)) * 31 + BindingsHelper.d(this.endOffset);
        }
    }

    /**
     * Params for readHtml, ordinal 4: buffer only, at offset 8.
     */
    static final class ClipboardHostReadHtmlParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostReadHtmlParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadHtmlParams() {
            this(0);
        }

        public static ClipboardHostReadHtmlParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadHtmlParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadHtmlParams result = new ClipboardHostReadHtmlParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostReadHtmlParams other = (ClipboardHostReadHtmlParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for readText. call sends the text under header (3, 2, requestId)
     * through the captured receiver.
     */
    static class ClipboardHostReadTextResponseParamsProxyToResponder implements ClipboardHost.ReadTextResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostReadTextResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadTextResponse
        public void call(BigString16 text) {
            ClipboardHostReadTextResponseParams _response = new ClipboardHostReadTextResponseParams();
            _response.text = text;
            ServiceMessage _result = _response.a(this.core, new MessageHeader(3, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostReadTextResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadTextResponse callback;

        ClipboardHostReadTextResponseParamsForwardToCallback(ClipboardHost.ReadTextResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The header must pass a(3, 2), matching the ordinal the responder writes for
                // readText.
                if (!messageWithHeader.d().a(3, 2)) {
                    return false;
                }
                ClipboardHostReadTextResponseParams response = ClipboardHostReadTextResponseParams.decode(messageWithHeader.e());
                this.callback.call(response.text);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readText: one BigString16 at offset 8 in a 16-byte struct.
     */
    static final class ClipboardHostReadTextResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public BigString16 text;

        private ClipboardHostReadTextResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadTextResponseParams() {
            this(0);
        }

        public static ClipboardHostReadTextResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadTextResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadTextResponseParams result = new ClipboardHostReadTextResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.text = BigString16.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.text, 8, false);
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
            ClipboardHostReadTextResponseParams other = (ClipboardHostReadTextResponseParams) object;
            return BindingsHelper.a(this.text, other.text);
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.text);
        }
    }

    /**
     * Params for readText, ordinal 3: buffer only, at offset 8.
     */
    static final class ClipboardHostReadTextParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostReadTextParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadTextParams() {
            this(0);
        }

        public static ClipboardHostReadTextParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadTextParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadTextParams result = new ClipboardHostReadTextParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostReadTextParams other = (ClipboardHostReadTextParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for readAvailableTypes. call stores the types array as formats and
     * the unboxed flag, then sends them under header (2, 2, requestId).
     */
    static class ClipboardHostReadAvailableTypesResponseParamsProxyToResponder implements ClipboardHost.ReadAvailableTypesResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostReadAvailableTypesResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.ReadAvailableTypesResponse
        public void call(String16[] types, Boolean containsFilenames) {
            ClipboardHostReadAvailableTypesResponseParams _response = new ClipboardHostReadAvailableTypesResponseParams();
            _response.formats = types;
            // containsFilenames is unboxed with booleanValue, so a null Boolean throws
            // NullPointerException and no reply is sent.
            _response.containsFilenames = containsFilenames.booleanValue();
            ServiceMessage _result = _response.a(this.core, new MessageHeader(2, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostReadAvailableTypesResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.ReadAvailableTypesResponse callback;

        ClipboardHostReadAvailableTypesResponseParamsForwardToCallback(ClipboardHost.ReadAvailableTypesResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(2, 2)) {
                    return false;
                }
                ClipboardHostReadAvailableTypesResponseParams response = ClipboardHostReadAvailableTypesResponseParams.decode(messageWithHeader.e());
                // The decoded boolean is boxed with Boolean.valueOf, and the formats array is
                // passed on as decoded.
                this.callback.call(response.formats, Boolean.valueOf(response.containsFilenames));
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for readAvailableTypes: a String16 array at 8 and a boolean at 16 with 0 as its
     * extra argument, in 24 bytes.
     */
    static final class ClipboardHostReadAvailableTypesResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(24, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public boolean containsFilenames;
        public String16[] formats;

        private ClipboardHostReadAvailableTypesResponseParams(int version) {
            super(24, version);
        }

        public ClipboardHostReadAvailableTypesResponseParams() {
            this(0);
        }

        public static ClipboardHostReadAvailableTypesResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadAvailableTypesResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadAvailableTypesResponseParams result = new ClipboardHostReadAvailableTypesResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    Decoder decoder1 = decoder0.a(8, false);
                    DataHeader numberHeader0 = decoder1.b(-1);
                    // The array is sized from the decoded array header. A zero-length array on the
                    // wire yields an empty String16[] here, not null.
                    result.formats = new String16[numberHeader0.b];
                    for (int i0 = 0; i0 < numberHeader0.b; i0++) {
                        // Element i0 is a nested String16 at (i0 * 8) + 8; for instance, the
                        // fourth entry, i0 = 3, is at 32.
                        Decoder decoder2 = decoder1.a((i0 * 8) + 8, false);
                        result.formats[i0] = String16.decode(decoder2);
                    }
                }
                if (mainDataHeader.b >= 0) {
                    // The boolean at 16 is read with 0 as the second argument, the same value
                    // encode passes when writing it.
                    result.containsFilenames = decoder0.a(16, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            // A null formats array is written by encoder0.a(8, false) alone. A non-null array,
            // even an empty one, gets an array header with its length.
            if (this.formats == null) {
                encoder0.a(8, false);
            } else {
                // The -1 passed with the length mirrors the -1 decode passes when reading this
                // array's header.
                Encoder encoder1 = encoder0.a(this.formats.length, 8, -1);
                for (int i0 = 0; i0 < this.formats.length; i0++) {
                    encoder1.a(this.formats[i0], (i0 * 8) + 8, false);
                }
            }
            encoder0.a(this.containsFilenames, 16, 0);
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
            ClipboardHostReadAvailableTypesResponseParams other = (ClipboardHostReadAvailableTypesResponseParams) object;
            // Arrays.deepEquals compares the arrays element by element, so two separately decoded
            // arrays with equal contents compare equal where == would not.
            return Arrays.deepEquals(this.formats, other.formats) && this.containsFilenames == other.containsFilenames;
        }

        @Override
        public int hashCode() {
            // Arrays.deepHashCode keeps the hash consistent with the element-wise deepEquals used
            // above.
            return ((getClass().hashCode() + 31) * 31 + Arrays.deepHashCode(this.formats)) * 31 + BindingsHelper.a(this.containsFilenames);
        }
    }

    /**
     * Params for readAvailableTypes, ordinal 2: buffer only, at offset 8.
     */
    static final class ClipboardHostReadAvailableTypesParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostReadAvailableTypesParams(int version) {
            super(16, version);
        }

        public ClipboardHostReadAvailableTypesParams() {
            this(0);
        }

        public static ClipboardHostReadAvailableTypesParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostReadAvailableTypesParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostReadAvailableTypesParams result = new ClipboardHostReadAvailableTypesParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostReadAvailableTypesParams other = (ClipboardHostReadAvailableTypesParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for isFormatAvailable. call unboxes the Boolean, so null throws
     * NullPointerException, and it sends the result under header (1, 2, requestId).
     */
    static class ClipboardHostIsFormatAvailableResponseParamsProxyToResponder implements ClipboardHost.IsFormatAvailableResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostIsFormatAvailableResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.IsFormatAvailableResponse
        public void call(Boolean result) {
            ClipboardHostIsFormatAvailableResponseParams _response = new ClipboardHostIsFormatAvailableResponseParams();
            _response.result = result.booleanValue();
            ServiceMessage _result = _response.a(this.core, new MessageHeader(1, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostIsFormatAvailableResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.IsFormatAvailableResponse callback;

        ClipboardHostIsFormatAvailableResponseParamsForwardToCallback(ClipboardHost.IsFormatAvailableResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only replies passing a(1, 2) are decoded; the callback gets the result boxed
                // again with Boolean.valueOf.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                ClipboardHostIsFormatAvailableResponseParams response = ClipboardHostIsFormatAvailableResponseParams.decode(messageWithHeader.e());
                this.callback.call(Boolean.valueOf(response.result));
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for isFormatAvailable: one boolean at offset 8 with 0 as its extra argument, in
     * 16 bytes.
     */
    static final class ClipboardHostIsFormatAvailableResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public boolean result;

        private ClipboardHostIsFormatAvailableResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostIsFormatAvailableResponseParams() {
            this(0);
        }

        public static ClipboardHostIsFormatAvailableResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostIsFormatAvailableResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostIsFormatAvailableResponseParams result = new ClipboardHostIsFormatAvailableResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.result = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.result, 8, 0);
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
            ClipboardHostIsFormatAvailableResponseParams other = (ClipboardHostIsFormatAvailableResponseParams) object;
            return this.result == other.result;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.result);
        }
    }

    /**
     * Params for isFormatAvailable, ordinal 1: format at 8 and buffer at 12, so both ints fit
     * within the 16-byte struct. This is the only params struct here whose buffer is not at offset
     * 8.
     */
    static final class ClipboardHostIsFormatAvailableParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;
        public int format;

        private ClipboardHostIsFormatAvailableParams(int version) {
            super(16, version);
        }

        public ClipboardHostIsFormatAvailableParams() {
            this(0);
        }

        public static ClipboardHostIsFormatAvailableParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostIsFormatAvailableParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostIsFormatAvailableParams result = new ClipboardHostIsFormatAvailableParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // format is read before buffer. If ClipboardFormat.validateOrThrow throws,
                    // buffer is never read and the decode exits through the finally block.
                    result.format = decoder0.e(8);
                    ClipboardFormat.validateOrThrow(result.format);
                }
                if (mainDataHeader.b >= 0) {
                    // buffer comes from 12 and still goes through ClipboardBuffer.b, like the
                    // buffer fields at 8 in the other structs.
                    result.buffer = decoder0.e(12);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            // The write order and offsets, format at 8 and buffer at 12, must match decode;
            // swapping them would swap the two values on the Stub side.
            encoder0.a(this.format, 8);
            encoder0.a(this.buffer, 12);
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
            ClipboardHostIsFormatAvailableParams other = (ClipboardHostIsFormatAvailableParams) object;
            return this.format == other.format && this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.format)) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Service-side reply object for getSequenceNumber. call unboxes the Long, so null throws
     * NullPointerException, and it sends the value under header (0, 2, requestId).
     */
    static class ClipboardHostGetSequenceNumberResponseParamsProxyToResponder implements ClipboardHost.GetSequenceNumberResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        ClipboardHostGetSequenceNumberResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override // org.chromium.blink.mojom.ClipboardHost.GetSequenceNumberResponse
        public void call(Long sequenceNumber) {
            ClipboardHostGetSequenceNumberResponseParams _response = new ClipboardHostGetSequenceNumberResponseParams();
            _response.sequenceNumber = sequenceNumber.longValue();
            ServiceMessage _result = _response.a(this.core, new MessageHeader(0, 2, this.requestId));
            this.messageReceiver.a(_result);
        }
    }

    static class ClipboardHostGetSequenceNumberResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ClipboardHost.GetSequenceNumberResponse callback;

        ClipboardHostGetSequenceNumberResponseParamsForwardToCallback(ClipboardHost.GetSequenceNumberResponse callback) {
            this.callback = callback;
        }

        @Override // org.chromium.mojo.bindings.MessageReceiver
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 0 with second argument 2 is the only header this forwarder accepts.
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                ClipboardHostGetSequenceNumberResponseParams response = ClipboardHostGetSequenceNumberResponseParams.decode(messageWithHeader.e());
                this.callback.call(Long.valueOf(response.sequenceNumber));
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for getSequenceNumber: a Java long at offset 8, read with g(8). It is hashed with
     * BindingsHelper.b, while the int fields elsewhere use BindingsHelper.d.
     */
    static final class ClipboardHostGetSequenceNumberResponseParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public long sequenceNumber;

        private ClipboardHostGetSequenceNumberResponseParams(int version) {
            super(16, version);
        }

        public ClipboardHostGetSequenceNumberResponseParams() {
            this(0);
        }

        public static ClipboardHostGetSequenceNumberResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostGetSequenceNumberResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostGetSequenceNumberResponseParams result = new ClipboardHostGetSequenceNumberResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.sequenceNumber = decoder0.g(8);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.sequenceNumber, 8);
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
            ClipboardHostGetSequenceNumberResponseParams other = (ClipboardHostGetSequenceNumberResponseParams) object;
            return this.sequenceNumber == other.sequenceNumber;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.b(this.sequenceNumber);
        }
    }

    /**
     * Params for getSequenceNumber, ordinal 0, the first of the replying ordinals: buffer only, at
     * offset 8.
     */
    static final class ClipboardHostGetSequenceNumberParams extends Struct {
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader HEADER = HEADERS[0];

        public int buffer;

        private ClipboardHostGetSequenceNumberParams(int version) {
            super(16, version);
        }

        public ClipboardHostGetSequenceNumberParams() {
            this(0);
        }

        public static ClipboardHostGetSequenceNumberParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static ClipboardHostGetSequenceNumberParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(HEADERS);
                ClipboardHostGetSequenceNumberParams result = new ClipboardHostGetSequenceNumberParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.buffer = decoder0.e(8);
                    ClipboardBuffer.b(result.buffer);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(HEADER);
            encoder0.a(this.buffer, 8);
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
            ClipboardHostGetSequenceNumberParams other = (ClipboardHostGetSequenceNumberParams) object;
            return this.buffer == other.buffer;
        }

        @Override
        public int hashCode() {
            return (getClass().hashCode() + 31) * 31 + BindingsHelper.d(this.buffer);
        }
    }

    /**
     * Receiving side. It decodes an incoming message by ordinal and calls the matching
     * ClipboardHost method on b(). One-way messages come through a(Message); replying ones come
     * through a(Message, MessageReceiver), which also supplies the receiver used for answers.
     */
    static final class Stub extends Interface.Stub<ClipboardHost> {
        Stub(Core core, ClipboardHost impl) {
            super(core, impl);
        }

        @Override // org.chromium.mojo.bindings.Interface.Stub
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // One-way dispatch first requires the header check with 0 to pass; otherwise false
                // is returned without decoding anything.
                if (!header.b(0)) {
                    return false;
                }
                // The ordinal chooses both the params class and the implementation method. For
                // example, ordinal 11 decodes ClipboardHostWriteCustomDataParams and calls
                // writeAll with its buffer and map.
                switch (header.b()) {
                    case -2:
                        // Ordinal -2 is a control message and goes to
                        // InterfaceControlMessagesHelper together with the shared manager.
                        return InterfaceControlMessagesHelper.a(ClipboardHost_Internal.manager, messageWithHeader);
                    case 8:
                        ClipboardHostWriteTextParams data = ClipboardHostWriteTextParams.decode(messageWithHeader.e());
                        b().writeText(data.buffer, data.text);
                        return true;
                    case 9:
                        ClipboardHostWriteHtmlParams htmlData = ClipboardHostWriteHtmlParams.decode(messageWithHeader.e());
                        b().writeHtml(htmlData.buffer, htmlData.html, htmlData.url);
                        return true;
                    case 10:
                        // Ordinal 10 decodes the smart-paste-marker params and passes only their
                        // buffer to clear, mirroring what Proxy.clear sends.
                        b().clear(ClipboardHostWriteSmartPasteMarkerParams.decode(messageWithHeader.e()).buffer);
                        return true;
                    case 11:
                        ClipboardHostWriteCustomDataParams customData = ClipboardHostWriteCustomDataParams.decode(messageWithHeader.e());
                        b().writeAll(customData.buffer, customData.data);
                        return true;
                    case 12:
                        ClipboardHostWriteBookmarkParams bookmarkData = ClipboardHostWriteBookmarkParams.decode(messageWithHeader.e());
                        b().write(bookmarkData.buffer, bookmarkData.title, bookmarkData.url);
                        return true;
                    case 13:
                        ClipboardHostWriteImageParams imageData = ClipboardHostWriteImageParams.decode(messageWithHeader.e());
                        // The decoded size and handle are passed in the order writeImage declares
                        // them, which differs from their wire order of handle at 12 then size at
                        // 16.
                        b().writeImage(imageData.buffer, imageData.size, imageData.sharedBuffer);
                        return true;
                    case 14:
                        b().commit(ClipboardHostCommitWriteParams.decode(messageWithHeader.e()).buffer);
                        return true;
                    // Unknown ordinals, including the replying ordinals 0–7 if they arrive on this
                    // path, return false and call nothing.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A decode failure is printed to System.err and reported as false; no
                // implementation method runs for that message.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override // org.chromium.mojo.bindings.Interface.Stub
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // The replying path requires the header check with 1, the same value the Proxy
                // puts in the second argument of replying request headers.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    case -1:
                        // Ordinal -1 control messages get the receiver as well, so the helper can
                        // answer through it.
                        return InterfaceControlMessagesHelper.a(a(), ClipboardHost_Internal.manager, messageWithHeader, receiver);
                    case 0:
                        // Each replying case builds a new responder from a(), the receiver and
                        // header.e(). Returning true only means the call was dispatched; the
                        // implementation answers later by calling the responder.
                        b().getSequenceNumber(ClipboardHostGetSequenceNumberParams.decode(messageWithHeader.e()).buffer, new ClipboardHostGetSequenceNumberResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 1:
                        ClipboardHostIsFormatAvailableParams data = ClipboardHostIsFormatAvailableParams.decode(messageWithHeader.e());
                        // isFormatAvailable receives format before buffer, matching the Proxy's
                        // parameter order.
                        b().isFormatAvailable(data.format, data.buffer, new ClipboardHostIsFormatAvailableResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 2:
                        b().readAvailableTypes(ClipboardHostReadAvailableTypesParams.decode(messageWithHeader.e()).buffer, new ClipboardHostReadAvailableTypesResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 3:
                        b().readText(ClipboardHostReadTextParams.decode(messageWithHeader.e()).buffer, new ClipboardHostReadTextResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 4:
                        b().readHtml(ClipboardHostReadHtmlParams.decode(messageWithHeader.e()).buffer, new ClipboardHostReadHtmlResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 5:
                        b().readRtf(ClipboardHostReadRtfParams.decode(messageWithHeader.e()).buffer, new ClipboardHostReadRtfResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 6:
                        b().readImage(ClipboardHostReadImageParams.decode(messageWithHeader.e()).buffer, new ClipboardHostReadImageResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 7:
                        ClipboardHostReadCustomDataParams customDataParams = ClipboardHostReadCustomDataParams.decode(messageWithHeader.e());
                        // readCustomData gets buffer and the String16 format from the decoded
                        // params, plus its own responder for ordinal 7.
                        b().readCustomData(customDataParams.buffer, customDataParams.format, new ClipboardHostReadCustomDataResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Caller side. Each method fills a params struct, encodes it with e().b() and a header, and
     * passes the result to e().a(). Replying methods use header (ordinal, 1, 0L) and add a
     * forwarder wrapping the callback. One-way methods use MessageHeader(ordinal) alone and take
     * no callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements ClipboardHost.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void getSequenceNumber(int buffer, ClipboardHost.GetSequenceNumberResponse callback) {
            ClipboardHostGetSequenceNumberParams _message = new ClipboardHostGetSequenceNumberParams();
            _message.buffer = buffer;
            // The callback is held only by the forwarder. It runs only if a reply comes back that
            // passes a(0, 2) and decodes; a failed decode drops it silently.
            e().a().a(_message.a(e().b(), new MessageHeader(0, 1, 0L)), new ClipboardHostGetSequenceNumberResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void isFormatAvailable(int format, int buffer, ClipboardHost.IsFormatAvailableResponse callback) {
            ClipboardHostIsFormatAvailableParams _message = new ClipboardHostIsFormatAvailableParams();
            _message.format = format;
            _message.buffer = buffer;
            // The struct writes format at 8 and buffer at 12 whatever order they are assigned in,
            // and the Stub reads them back the same way.
            e().a().a(_message.a(e().b(), new MessageHeader(1, 1, 0L)), new ClipboardHostIsFormatAvailableResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readAvailableTypes(int buffer, ClipboardHost.ReadAvailableTypesResponse callback) {
            ClipboardHostReadAvailableTypesParams _message = new ClipboardHostReadAvailableTypesParams();
            _message.buffer = buffer;
            // Ordinal 2 here must match both Stub case 2 and the a(2, 2) check in the forwarder
            // created on this line.
            e().a().a(_message.a(e().b(), new MessageHeader(2, 1, 0L)), new ClipboardHostReadAvailableTypesResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readText(int buffer, ClipboardHost.ReadTextResponse callback) {
            ClipboardHostReadTextParams _message = new ClipboardHostReadTextParams();
            _message.buffer = buffer;
            e().a().a(_message.a(e().b(), new MessageHeader(3, 1, 0L)), new ClipboardHostReadTextResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readHtml(int buffer, ClipboardHost.ReadHtmlResponse callback) {
            ClipboardHostReadHtmlParams _message = new ClipboardHostReadHtmlParams();
            _message.buffer = buffer;
            // The forwarder re-boxes the offsets it decodes, so the callback receives Integer
            // values even though the wire holds plain ints.
            e().a().a(_message.a(e().b(), new MessageHeader(4, 1, 0L)), new ClipboardHostReadHtmlResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readRtf(int buffer, ClipboardHost.ReadRtfResponse callback) {
            ClipboardHostReadRtfParams _message = new ClipboardHostReadRtfParams();
            _message.buffer = buffer;
            e().a().a(_message.a(e().b(), new MessageHeader(5, 1, 0L)), new ClipboardHostReadRtfResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readImage(int buffer, ClipboardHost.ReadImageResponse callback) {
            ClipboardHostReadImageParams _message = new ClipboardHostReadImageParams();
            _message.buffer = buffer;
            e().a().a(_message.a(e().b(), new MessageHeader(6, 1, 0L)), new ClipboardHostReadImageResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void readCustomData(int buffer, String16 type, ClipboardHost.ReadCustomDataResponse callback) {
            ClipboardHostReadCustomDataParams _message = new ClipboardHostReadCustomDataParams();
            _message.buffer = buffer;
            // The type parameter is stored in the struct's format field and encoded as a String16
            // at offset 16.
            _message.format = type;
            e().a().a(_message.a(e().b(), new MessageHeader(7, 1, 0L)), new ClipboardHostReadCustomDataResponseParamsForwardToCallback(callback));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void writeText(int buffer, BigString16 text) {
            ClipboardHostWriteTextParams _message = new ClipboardHostWriteTextParams();
            _message.buffer = buffer;
            _message.text = text;
            // One-way send: a one-argument header and no forwarder, so nothing comes back for
            // writeText.
            e().a().a(_message.a(e().b(), new MessageHeader(8)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void writeHtml(int buffer, BigString16 markup, Url url) {
            ClipboardHostWriteHtmlParams _message = new ClipboardHostWriteHtmlParams();
            _message.buffer = buffer;
            _message.html = markup;
            _message.url = url;
            // Ordinal 9 pairs with Stub case 9, which hands buffer, html and url to writeHtml in
            // this same order.
            e().a().a(_message.a(e().b(), new MessageHeader(9)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void clear(int buffer) {
            // clear sends the smart-paste-marker params under ordinal 10, the struct that Stub
            // case 10 decodes before calling clear.
            ClipboardHostWriteSmartPasteMarkerParams _message = new ClipboardHostWriteSmartPasteMarkerParams();
            _message.buffer = buffer;
            e().a().a(_message.a(e().b(), new MessageHeader(10)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void writeAll(int buffer, Map<String16, BigString16> data) {
            ClipboardHostWriteCustomDataParams _message = new ClipboardHostWriteCustomDataParams();
            _message.buffer = buffer;
            // The map is stored as given. Its iteration order decides the order of the key and
            // value arrays on the wire, and equal keys cannot occur in a Map.
            _message.data = data;
            e().a().a(_message.a(e().b(), new MessageHeader(11)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void write(int buffer, String title, String16 url) {
            ClipboardHostWriteBookmarkParams _message = new ClipboardHostWriteBookmarkParams();
            _message.buffer = buffer;
            _message.title = title;
            _message.url = url;
            // title goes out as a Java String at 16 and url as a String16 at 24, matching what
            // Stub case 12 reads for write.
            e().a().a(_message.a(e().b(), new MessageHeader(12)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void writeImage(int buffer, Size size, SharedBufferHandle sharedBufferHandle) {
            ClipboardHostWriteImageParams _message = new ClipboardHostWriteImageParams();
            _message.buffer = buffer;
            _message.size = size;
            // The passed handle replaces the InvalidHandle.a default, and it is encoded at offset
            // 12 between buffer and size.
            _message.sharedBuffer = sharedBufferHandle;
            e().a().a(_message.a(e().b(), new MessageHeader(13)));
        }

        @Override // org.chromium.blink.mojom.ClipboardHost
        public void commit(int buffer) {
            ClipboardHostCommitWriteParams _message = new ClipboardHostCommitWriteParams();
            _message.buffer = buffer;
            // commit uses ordinal 14, the highest one-way ordinal that Stub case 14 handles.
            e().a().a(_message.a(e().b(), new MessageHeader(14)));
        }
    }
}
