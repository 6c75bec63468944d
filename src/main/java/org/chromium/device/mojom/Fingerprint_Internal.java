/*
 * Binds a Fingerprint message interface to Java by packing each call into a small Struct that
 * writes its fields at fixed byte offsets and reads them back. Proxy turns a caller's method call
 * into an encoded request whose MessageHeader carries an ordinal. When a reply is expected, Proxy
 * also attaches a ForwardToCallback that later decodes the reply for the caller's callback. Stub
 * reads the ordinal of an incoming message, decodes the matching params struct and calls a method
 * on b(). For calls that expect a reply, Stub also passes a ProxyToResponder, which encodes the
 * answer under the same ordinal with value 2 and echoes the request's id. The ordinal pairs and
 * the offsets used by each encoder and decoder are the contract the classes share, so a change to
 * one side has to be mirrored in its partner class.
 */
package org.chromium.device.mojom;

import java.util.HashMap;
import java.util.Map;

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

/**
 * Holds the wire structs and adapters for every ordinal used here. No class keeps mutable shared
 * state: the adapters hold only final fields, and each struct is built fresh per message, so none
 * of them is reused across calls.
 */
class Fingerprint_Internal {
    /**
     * Anonymous Manager used by both Stub accept methods when they pass ordinals -1 and -2 to
     * InterfaceControlMessagesHelper. It is also the factory that builds Stub and Proxy instances,
     * so the name string and b() value it reports are shared by both sides of the binding.
     */
    public static final Interface.Manager<Fingerprint, Fingerprint.Proxy> MANAGER = new Interface.Manager() {
        // Adapts the untyped Manager signature to the typed overload below. The cast throws
        // ClassCastException when the object passed in is not a Fingerprint, before any Stub is
        // built.
        @Override
        public Interface.Stub a(Core c, Interface i) {
            return a(c, (Fingerprint) i);
        }

        // Untyped factory entry that forwards to the typed Proxy overload with the same parameter
        // types. The Proxy is built around the given Core and MessageReceiverWithResponder.
        @Override
        public Interface.Proxy b(Core c, MessageReceiverWithResponder r) {
            return a(c, r);
        }

        // Creates a typed Fingerprint array of length s with every slot null. A negative s throws
        // NegativeArraySizeException as usual for Java arrays.
        @Override
        public Interface[] b(int s) {
            return a(s);
        }

        public Stub a(Core c, Fingerprint i) {
            return new Stub(c, i);
        }

        public Proxy a(Core c, MessageReceiverWithResponder r) {
            return new Proxy(c, r);
        }

        public Fingerprint[] a(int s) {
            return new Fingerprint[s];
        }

        // Returns a literal name string instead of one derived from the Java class, so renaming or
        // moving this class leaves the reported name unchanged.
        @Override
        public String a() {
            return "device::mojom::Fingerprint";
        }

        // Returns 0 for this manager regardless of any other state.
        @Override
        public int b() {
            return 0;
        }
    };

    /**
     * Receives the reply to a GetRecordsForUser request that Proxy sends with ordinal 0. Proxy
     * registers one instance together with each request, and this class hands the decoded map to
     * the caller's callback.
     */
    static class FingerprintGetRecordsForUserResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.GetRecordsForUserResponse mCallback;

        FingerprintGetRecordsForUserResponseParamsForwardToCallback(Fingerprint.GetRecordsForUserResponse callback) {
            this.mCallback = callback;
        }

        /**
         * Returns true only after the header matches the pair (0, 2), the same pair the ordinal 0
         * responder writes, and the body decodes. A mismatched header, or a
         * DeserializationException from the body, returns false without ever calling the callback.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (messageWithHeader.d().a(0, 2)) {
                    FingerprintGetRecordsForUserResponseParams data = FingerprintGetRecordsForUserResponseParams.deserialize(messageWithHeader.e());
                    // The map handed over is the new HashMap built inside deserialize, not shared
                    // with any other message, so the callback may keep or alter it freely.
                    this.mCallback.a(data.records);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for each ordinal 0 request and passed to the implementation. When its a() is
     * called, it encodes the map into a reply carrying the id of the request it answers.
     */
    static class FingerprintGetRecordsForUserResponseParamsProxyToResponder implements Fingerprint.GetRecordsForUserResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from header.e() of the incoming request in Stub, and written back unchanged as
         * the third argument of the reply header.
         */
        private final long mRequestId;

        FingerprintGetRecordsForUserResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void a(Map<String, String> records) {
            FingerprintGetRecordsForUserResponseParams response = new FingerprintGetRecordsForUserResponseParams();
            response.records = records;
            // The pair (0, 2) must stay equal to what
            // FingerprintGetRecordsForUserResponseParamsForwardToCallback checks; otherwise that
            // forwarder returns false and the caller's callback never runs.
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(0, 2, this.mRequestId));
            // The encoded reply goes to the MessageReceiver that Stub's two-argument accept method
            // was given for this request.
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Request body for ordinal 0: one string written at offset 8. The constant 16 appears in
     * STRUCT_VERSIONS and in the constructor, so both must change together if the layout grows.
     */
    static final class FingerprintGetRecordsForUserParams extends Struct {
        /**
         * Lists a single known layout. deserialize passes the whole array to the decoder, and the
         * encoder always writes entry 0 through STRUCT_VERSION_DATA_HEADER.
         */
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        /**
         * Written and read at offset 8, with false as the last argument in both directions.
         * Changing the offset or flag on one side only would make the two sides disagree.
         */
        public String userId;

        static {
            // Runs once when the class loads, so the encoder never has to index the array on each
            // call.
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        /**
         * Receives the b value of the header read during decoding. The public constructor passes 0
         * for messages built locally by Proxy.
         */
        private FingerprintGetRecordsForUserParams(int version) {
            super(16, version);
        }

        public FingerprintGetRecordsForUserParams() {
            this(0);
        }

        /**
         * Convenience overload that wraps the whole message in a new Decoder and delegates all
         * decoding to the Decoder overload.
         */
        public static FingerprintGetRecordsForUserParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null for a null decoder instead of throwing. The call before the try and the
         * call in finally bracket the read, and the finally block makes the closing call run even
         * when reading the header or field throws.
         */
        public static FingerprintGetRecordsForUserParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintGetRecordsForUserParams result = new FingerprintGetRecordsForUserParams(mainDataHeader.b);
                // userId is filled only when the header's b is at least 0; otherwise it stays
                // null, which is the Java default for a String field.
                if (mainDataHeader.b >= 0) {
                    result.userId = decoder.k(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Writes the header chosen in the static block, then writes the field through the encoder
         * that call returns, at the offset deserialize reads from.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.userId, 8, false);
        }

        /**
         * Two structs are equal only when they are exactly this class and BindingsHelper.a reports
         * their userId values equal. Using getClass() rather than instanceof keeps the check
         * symmetric.
         */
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
            FingerprintGetRecordsForUserParams other = (FingerprintGetRecordsForUserParams) object;
            if (!BindingsHelper.a(this.userId, other.userId)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the class hash with the field hash so equal structs hash alike. For example, a
         * class hash of 1 and a field hash of 5 give (1 + 31) * 31 + 5 = 997.
         */
        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.userId);
        }
    }

    /**
     * Reply body for ordinal 0. It is the only struct in this document whose field is a map,
     * stored as an inner struct at offset 8 holding a keys array and a values array of strings.
     */
    static final class FingerprintGetRecordsForUserResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        /**
         * Stays null if the header check in deserialize fails. Otherwise it is always a fresh
         * HashMap, possibly empty.
         */
        public Map<String, String> records;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintGetRecordsForUserResponseParams(int version) {
            super(16, version);
        }

        public FingerprintGetRecordsForUserResponseParams() {
            this(0);
        }

        public static FingerprintGetRecordsForUserResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintGetRecordsForUserResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintGetRecordsForUserResponseParams result = new FingerprintGetRecordsForUserResponseParams(mainDataHeader.b);
                // Decoding mirrors the encoder below: first the keys array, then the values array,
                // then the pairs are joined by index.
                if (mainDataHeader.b >= 0) {
                    // The map is stored as two parallel arrays: keys at offset 8, values at offset 16.
                    Decoder mapDecoder = decoder.a(8, false);
                    // This call on the inner decoder runs before either array is read, so it has
                    // to stay ahead of the two array reads.
                    mapDecoder.b();
                    Decoder keysDecoder = mapDecoder.a(8, false);
                    // The keys array is read with -1 as its argument, while the values array below
                    // is read with keys.length. That ties the second read to the count found
                    // first.
                    DataHeader keysHeader = keysDecoder.b(-1);
                    String[] keys = new String[keysHeader.b];
                    for (int i = 0; i < keysHeader.b; i++) {
                        // Element i of each array sits at offset i * 8 + 8. With three keys, for
                        // example, the strings are read at offsets 8, 16 and 24.
                        keys[i] = keysDecoder.k((i * 8) + 8, false);
                    }
                    Decoder valuesDecoder = mapDecoder.a(16, false);
                    DataHeader valuesHeader = valuesDecoder.b(keys.length);
                    // The values array is sized from its own header, which the read above receives
                    // together with keys.length.
                    String[] values = new String[valuesHeader.b];
                    for (int i = 0; i < valuesHeader.b; i++) {
                        values[i] = valuesDecoder.k((i * 8) + 8, false);
                    }
                    // Pairs are joined by index into a new HashMap, and a repeated key keeps its
                    // later value. For example, keys ["a", "a"] with values ["x", "y"] give {a=y},
                    // so the result can be smaller than the arrays.
                    result.records = new HashMap<>();
                    for (int i = 0; i < keys.length; i++) {
                        result.records.put(keys[i], values[i]);
                    }
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * A null map and a non-null map take different paths. An empty map still writes both
         * arrays, each with length 0.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            if (this.records == null) {
                // The null case writes only at offset 8 and returns before any arrays are built.
                encoder0.a(8, false);
                return;
            }
            Encoder encoder1 = encoder0.a(8);
            // Keys and values are copied in the same entrySet pass, so index i of both arrays
            // comes from one entry. The HashMap's iteration order sets the array order, and the
            // decoder rebuilds a map, so that order does not matter to the reader.
            String[] keys = new String[this.records.size()];
            String[] values = new String[this.records.size()];
            int i0 = 0;
            for (Map.Entry<String, String> pair : this.records.entrySet()) {
                keys[i0] = pair.getKey();
                values[i0] = pair.getValue();
                i0++;
            }
            // Both arrays are written with -1 as the last argument, keys at offset 8 and values at
            // 16 of the inner struct. These are the offsets the decoder reads, and elements go at
            // i * 8 + 8 as in decoding.
            Encoder encoder2 = encoder1.a(keys.length, 8, -1);
            for (int i = 0; i < keys.length; i++) {
                encoder2.a(keys[i], (i * 8) + 8, false);
            }
            Encoder encoder3 = encoder1.a(values.length, 16, -1);
            for (int i = 0; i < values.length; i++) {
                encoder3.a(values[i], (i * 8) + 8, false);
            }
        }

        /**
         * Compares the maps through BindingsHelper.a rather than by reference, so two separately
         * decoded replies with the same entries are equal.
         */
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
            FingerprintGetRecordsForUserResponseParams other = (FingerprintGetRecordsForUserResponseParams) object;
            if (!BindingsHelper.a(this.records, other.records)) {
                return false;
            }
            return true;
        }

        /**
         * Follows the same formula as the other one-field structs, with the map's value from
         * BindingsHelper.a as the field hash.
         */
        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.records);
        }
    }

    /**
     * Request body for ordinal 1, which Proxy sends with no callback. It holds two strings in a
     * struct whose size constant is 24.
     */
    static final class FingerprintStartEnrollSessionParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        /**
         * Declared before userId, yet label is encoded and decoded at offset 16 and userId at 8.
         * The wire order comes from the offsets, not from the declaration order.
         */
        public String label;
        public String userId;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintStartEnrollSessionParams(int version) {
            super(24, version);
        }

        public FingerprintStartEnrollSessionParams() {
            this(0);
        }

        public static FingerprintStartEnrollSessionParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintStartEnrollSessionParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintStartEnrollSessionParams result = new FingerprintStartEnrollSessionParams(mainDataHeader.b);
                // Each field has its own header check, and both compare the same b with 0. The two
                // fields are therefore read together or both left null.
                if (mainDataHeader.b >= 0) {
                    result.userId = decoder.k(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    result.label = decoder.k(16, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            // userId is written first at 8, then label at 16, matching the reads in deserialize.
            encoder0.a(this.userId, 8, false);
            encoder0.a(this.label, 16, false);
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
            FingerprintStartEnrollSessionParams other = (FingerprintStartEnrollSessionParams) object;
            if (!BindingsHelper.a(this.userId, other.userId)) {
                return false;
            }
            if (!BindingsHelper.a(this.label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds in userId and then label. For example, a class hash of 1 with field hashes 2
            // and 3 gives ((1 + 31) * 31 + 2) * 31 + 3 = 30817, and swapping the two field hashes
            // changes the result.
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.userId)) * 31) + BindingsHelper.a(this.label);
        }
    }

    /**
     * Empty request for ordinal 2, whose reply carries a boolean. With no fields, its size
     * constant is 8.
     */
    static final class FingerprintCancelCurrentEnrollSessionParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintCancelCurrentEnrollSessionParams(int version) {
            super(8, version);
        }

        public FingerprintCancelCurrentEnrollSessionParams() {
            this(0);
        }

        public static FingerprintCancelCurrentEnrollSessionParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Reads only the header and passes its b to the constructor, since the body has nothing
         * else to read.
         */
        public static FingerprintCancelCurrentEnrollSessionParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                return new FingerprintCancelCurrentEnrollSessionParams(decoder.a(STRUCT_VERSIONS).b);
            } finally {
                decoder.d();
            }
        }

        /**
         * Writes only the header and ignores the returned encoder, because no fields follow it.
         */
        @Override
        protected final void a(Encoder encoder) {
            encoder.a(STRUCT_VERSION_DATA_HEADER);
        }

        /**
         * With no fields, any two instances of this class are equal.
         */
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
            return true;
        }

        /**
         * Returns a constant for the class, getClass().hashCode() + 31, which agrees with equals
         * treating all instances as equal.
         */
        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Delivers the boolean from an ordinal 2 reply to the CancelCurrentEnrollSession callback that
     * Proxy attached to the request.
     */
    static class FingerprintCancelCurrentEnrollSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.CancelCurrentEnrollSessionResponse mCallback;

        FingerprintCancelCurrentEnrollSessionResponseParamsForwardToCallback(Fingerprint.CancelCurrentEnrollSessionResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The pair (2, 2) matches the header the cancel responder writes. A reply from any
                // other ordinal is refused here.
                if (messageWithHeader.d().a(2, 2)) {
                    FingerprintCancelCurrentEnrollSessionResponseParams data = FingerprintCancelCurrentEnrollSessionResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.success);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for ordinal 2 and passed to the implementation with the id of the request. It
     * turns the implementation's answer into an encoded reply.
     */
    static class FingerprintCancelCurrentEnrollSessionResponseParamsProxyToResponder implements Fingerprint.CancelCurrentEnrollSessionResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintCancelCurrentEnrollSessionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        /**
         * Assigns the Boolean to a primitive field, so a null argument throws NullPointerException
         * during unboxing before anything is encoded or sent.
         */
        @Override
        public void a(Boolean success) {
            FingerprintCancelCurrentEnrollSessionResponseParams response = new FingerprintCancelCurrentEnrollSessionResponseParams();
            response.success = success;
            // The pair (2, 2) must stay equal to what the cancel forwarder checks, or the caller's
            // callback never fires.
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(2, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Reply for ordinal 2: one boolean at offset 8, with 0 as the extra argument on both encode
     * and decode, in a struct sized 16.
     */
    static final class FingerprintCancelCurrentEnrollSessionResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public boolean success;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintCancelCurrentEnrollSessionResponseParams(int version) {
            super(16, version);
        }

        public FingerprintCancelCurrentEnrollSessionResponseParams() {
            this(0);
        }

        public static FingerprintCancelCurrentEnrollSessionResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintCancelCurrentEnrollSessionResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintCancelCurrentEnrollSessionResponseParams result = new FingerprintCancelCurrentEnrollSessionResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Stays false when the header check fails, because Java starts boolean fields
                    // as false.
                    result.success = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            // Uses the same offset 8 and extra argument 0 as the read in deserialize. The two
            // calls have to change together.
            encoder0.a(this.success, 8, 0);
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
            FingerprintCancelCurrentEnrollSessionResponseParams other = (FingerprintCancelCurrentEnrollSessionResponseParams) object;
            // The primitive boolean is compared directly with !=, unlike the object fields
            // elsewhere, which go through BindingsHelper.a.
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.success);
        }
    }

    /**
     * Request body for ordinal 3: the record id string at offset 8. Proxy sends it with a
     * RequestRecordLabelResponse callback.
     */
    static final class FingerprintRequestRecordLabelParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public String recordId;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRequestRecordLabelParams(int version) {
            super(16, version);
        }

        public FingerprintRequestRecordLabelParams() {
            this(0);
        }

        public static FingerprintRequestRecordLabelParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRequestRecordLabelParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintRequestRecordLabelParams result = new FingerprintRequestRecordLabelParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Stays null if the header check fails, and the null then reaches the
                    // implementation as the record id.
                    result.recordId = decoder.k(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.recordId, 8, false);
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
            FingerprintRequestRecordLabelParams other = (FingerprintRequestRecordLabelParams) object;
            if (!BindingsHelper.a(this.recordId, other.recordId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.recordId);
        }
    }

    /**
     * Reply for ordinal 3 carrying the label string at offset 8. Its layout matches the request
     * struct, but equals compares classes, so a request and a reply are never equal.
     */
    static final class FingerprintRequestRecordLabelResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public String label;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRequestRecordLabelResponseParams(int version) {
            super(16, version);
        }

        public FingerprintRequestRecordLabelResponseParams() {
            this(0);
        }

        public static FingerprintRequestRecordLabelResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRequestRecordLabelResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintRequestRecordLabelResponseParams result = new FingerprintRequestRecordLabelResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.label = decoder.k(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.label, 8, false);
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
            FingerprintRequestRecordLabelResponseParams other = (FingerprintRequestRecordLabelResponseParams) object;
            if (!BindingsHelper.a(this.label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.label);
        }
    }

    /**
     * Delivers the label from an ordinal 3 reply to the caller's RequestRecordLabelResponse
     * callback.
     */
    static class FingerprintRequestRecordLabelResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.RequestRecordLabelResponse mCallback;

        FingerprintRequestRecordLabelResponseParamsForwardToCallback(Fingerprint.RequestRecordLabelResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only the (3, 2) header passes. data.label is passed on exactly as decoded,
                // including null if the header check inside deserialize failed.
                if (messageWithHeader.d().a(3, 2)) {
                    FingerprintRequestRecordLabelResponseParams data = FingerprintRequestRecordLabelResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.label);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for each ordinal 3 request. It encodes one label string back under the
     * request's id.
     */
    static class FingerprintRequestRecordLabelResponseParamsProxyToResponder implements Fingerprint.RequestRecordLabelResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintRequestRecordLabelResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void a(String label) {
            FingerprintRequestRecordLabelResponseParams response = new FingerprintRequestRecordLabelResponseParams();
            response.label = label;
            // The pair (3, 2) and the offset 8 of the response struct are what
            // FingerprintRequestRecordLabelResponseParamsForwardToCallback expects.
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(3, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Request for ordinal 4 with two strings, recordId at 8 and label at 16. As with the enroll
     * request, the fields are declared in the opposite order to their offsets.
     */
    static final class FingerprintSetRecordLabelParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public String label;
        public String recordId;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintSetRecordLabelParams(int version) {
            super(24, version);
        }

        public FingerprintSetRecordLabelParams() {
            this(0);
        }

        public static FingerprintSetRecordLabelParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintSetRecordLabelParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintSetRecordLabelParams result = new FingerprintSetRecordLabelParams(mainDataHeader.b);
                // Both checks compare the same header value with 0, so either both strings are
                // read or both stay null.
                if (mainDataHeader.b >= 0) {
                    result.recordId = decoder.k(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    result.label = decoder.k(16, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            // Writes recordId before label, matching offsets 8 and 16 and the order in which Stub
            // passes them to the implementation.
            encoder0.a(this.recordId, 8, false);
            encoder0.a(this.label, 16, false);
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
            FingerprintSetRecordLabelParams other = (FingerprintSetRecordLabelParams) object;
            if (!BindingsHelper.a(this.recordId, other.recordId)) {
                return false;
            }
            if (!BindingsHelper.a(this.label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the class hash, then recordId, then label, using the same 31-multiplier
            // chain as the enroll request.
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.recordId)) * 31) + BindingsHelper.a(this.label);
        }
    }

    /**
     * Reply for ordinal 4: one boolean at offset 8 in a struct sized 16.
     */
    static final class FingerprintSetRecordLabelResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public boolean success;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintSetRecordLabelResponseParams(int version) {
            super(16, version);
        }

        public FingerprintSetRecordLabelResponseParams() {
            this(0);
        }

        public static FingerprintSetRecordLabelResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintSetRecordLabelResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintSetRecordLabelResponseParams result = new FingerprintSetRecordLabelResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.success = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.success, 8, 0);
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
            FingerprintSetRecordLabelResponseParams other = (FingerprintSetRecordLabelResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.success);
        }
    }

    /**
     * Delivers the boolean from an ordinal 4 reply to the SetRecordLabelResponse callback attached
     * by Proxy.
     */
    static class FingerprintSetRecordLabelResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.SetRecordLabelResponse mCallback;

        FingerprintSetRecordLabelResponseParamsForwardToCallback(Fingerprint.SetRecordLabelResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The pair (4, 2) must equal the header that
                // FingerprintSetRecordLabelResponseParamsProxyToResponder writes.
                if (messageWithHeader.d().a(4, 2)) {
                    FingerprintSetRecordLabelResponseParams data = FingerprintSetRecordLabelResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.success);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for each ordinal 4 request; it carries the request id read from that request's
     * header.
     */
    static class FingerprintSetRecordLabelResponseParamsProxyToResponder implements Fingerprint.SetRecordLabelResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintSetRecordLabelResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        /**
         * The Boolean is unboxed at the assignment, so a null answer throws NullPointerException
         * there and no reply is sent.
         */
        @Override
        public void a(Boolean success) {
            FingerprintSetRecordLabelResponseParams response = new FingerprintSetRecordLabelResponseParams();
            response.success = success;
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(4, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Request for ordinal 5 with recordId at offset 8. Proxy sends it from the overload that takes
     * a RemoveRecordResponse callback.
     */
    static final class FingerprintRemoveRecordParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public String recordId;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRemoveRecordParams(int version) {
            super(16, version);
        }

        public FingerprintRemoveRecordParams() {
            this(0);
        }

        public static FingerprintRemoveRecordParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRemoveRecordParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintRemoveRecordParams result = new FingerprintRemoveRecordParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.recordId = decoder.k(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.recordId, 8, false);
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
            FingerprintRemoveRecordParams other = (FingerprintRemoveRecordParams) object;
            if (!BindingsHelper.a(this.recordId, other.recordId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.recordId);
        }
    }

    /**
     * Reply for ordinal 5: a single boolean at offset 8.
     */
    static final class FingerprintRemoveRecordResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public boolean success;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRemoveRecordResponseParams(int version) {
            super(16, version);
        }

        public FingerprintRemoveRecordResponseParams() {
            this(0);
        }

        public static FingerprintRemoveRecordResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRemoveRecordResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintRemoveRecordResponseParams result = new FingerprintRemoveRecordResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.success = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.success, 8, 0);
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
            FingerprintRemoveRecordResponseParams other = (FingerprintRemoveRecordResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.success);
        }
    }

    /**
     * Accepts only the (5, 2) header and passes the decoded boolean to the RemoveRecordResponse
     * callback.
     */
    static class FingerprintRemoveRecordResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.RemoveRecordResponse mCallback;

        FingerprintRemoveRecordResponseParamsForwardToCallback(Fingerprint.RemoveRecordResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (messageWithHeader.d().a(5, 2)) {
                    FingerprintRemoveRecordResponseParams data = FingerprintRemoveRecordResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.success);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for ordinal 5. A null Boolean fails at unboxing before the header (5, 2,
     * mRequestId) is built.
     */
    static class FingerprintRemoveRecordResponseParamsProxyToResponder implements Fingerprint.RemoveRecordResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintRemoveRecordResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void a(Boolean success) {
            FingerprintRemoveRecordResponseParams response = new FingerprintRemoveRecordResponseParams();
            response.success = success;
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(5, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Empty request for ordinal 6. Proxy sends it with the one-argument MessageHeader, and Stub's
     * one-argument accept method dispatches it, so no forwarder or responder is involved.
     */
    static final class FingerprintStartAuthSessionParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintStartAuthSessionParams(int version) {
            super(8, version);
        }

        public FingerprintStartAuthSessionParams() {
            this(0);
        }

        public static FingerprintStartAuthSessionParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintStartAuthSessionParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                // Only the header is read, and its b becomes the version argument.
                return new FingerprintStartAuthSessionParams(decoder.a(STRUCT_VERSIONS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(STRUCT_VERSION_DATA_HEADER);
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
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Empty request for ordinal 7 that still expects a reply. Proxy attaches the
     * EndCurrentAuthSession forwarder to it.
     */
    static final class FingerprintEndCurrentAuthSessionParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintEndCurrentAuthSessionParams(int version) {
            super(8, version);
        }

        public FingerprintEndCurrentAuthSessionParams() {
            this(0);
        }

        public static FingerprintEndCurrentAuthSessionParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintEndCurrentAuthSessionParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                return new FingerprintEndCurrentAuthSessionParams(decoder.a(STRUCT_VERSIONS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(STRUCT_VERSION_DATA_HEADER);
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
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Empty request for ordinal 8. Only the header is encoded, and the reply brings back a
     * boolean.
     */
    static final class FingerprintDestroyAllRecordsParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintDestroyAllRecordsParams(int version) {
            super(8, version);
        }

        public FingerprintDestroyAllRecordsParams() {
            this(0);
        }

        public static FingerprintDestroyAllRecordsParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintDestroyAllRecordsParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                return new FingerprintDestroyAllRecordsParams(decoder.a(STRUCT_VERSIONS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(STRUCT_VERSION_DATA_HEADER);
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
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Reply for ordinal 8: one boolean at offset 8 with extra argument 0, in a struct sized 16.
     */
    static final class FingerprintDestroyAllRecordsResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public boolean success;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintDestroyAllRecordsResponseParams(int version) {
            super(16, version);
        }

        public FingerprintDestroyAllRecordsResponseParams() {
            this(0);
        }

        public static FingerprintDestroyAllRecordsResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintDestroyAllRecordsResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintDestroyAllRecordsResponseParams result = new FingerprintDestroyAllRecordsResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.success = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.success, 8, 0);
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
            FingerprintDestroyAllRecordsResponseParams other = (FingerprintDestroyAllRecordsResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.success);
        }
    }

    /**
     * Delivers the boolean from an ordinal 8 reply to the DestroyAllRecordsResponse callback.
     */
    static class FingerprintDestroyAllRecordsResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.DestroyAllRecordsResponse mCallback;

        FingerprintDestroyAllRecordsResponseParamsForwardToCallback(Fingerprint.DestroyAllRecordsResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The pair (8, 2) has to match the header
                // FingerprintDestroyAllRecordsResponseParamsProxyToResponder writes.
                if (messageWithHeader.d().a(8, 2)) {
                    FingerprintDestroyAllRecordsResponseParams data = FingerprintDestroyAllRecordsResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.success);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for ordinal 8. It sends a single boolean back under the request's id.
     */
    static class FingerprintDestroyAllRecordsResponseParamsProxyToResponder implements Fingerprint.DestroyAllRecordsResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintDestroyAllRecordsResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void a(Boolean success) {
            FingerprintDestroyAllRecordsResponseParams response = new FingerprintDestroyAllRecordsResponseParams();
            response.success = success;
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(8, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Reply for ordinal 7. It sits after the ordinal 8 classes, but only the header pairs link
     * classes together, so position in the file has no effect.
     */
    static final class FingerprintEndCurrentAuthSessionResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public boolean success;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintEndCurrentAuthSessionResponseParams(int version) {
            super(16, version);
        }

        public FingerprintEndCurrentAuthSessionResponseParams() {
            this(0);
        }

        public static FingerprintEndCurrentAuthSessionResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintEndCurrentAuthSessionResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintEndCurrentAuthSessionResponseParams result = new FingerprintEndCurrentAuthSessionResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.success = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.success, 8, 0);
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
            FingerprintEndCurrentAuthSessionResponseParams other = (FingerprintEndCurrentAuthSessionResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.success);
        }
    }

    /**
     * Delivers the boolean from an ordinal 7 reply to the EndCurrentAuthSessionResponse callback
     * that Proxy attached.
     */
    static class FingerprintEndCurrentAuthSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.EndCurrentAuthSessionResponse mCallback;

        FingerprintEndCurrentAuthSessionResponseParamsForwardToCallback(Fingerprint.EndCurrentAuthSessionResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 7 with flag value 2 is the reply header written by the EndCurrentAuthSession
                // responder.
                if (messageWithHeader.d().a(7, 2)) {
                    FingerprintEndCurrentAuthSessionResponseParams data = FingerprintEndCurrentAuthSessionResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.success);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for ordinal 7. A null Boolean throws at unboxing before any reply is encoded.
     */
    static class FingerprintEndCurrentAuthSessionResponseParamsProxyToResponder implements Fingerprint.EndCurrentAuthSessionResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintEndCurrentAuthSessionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void a(Boolean success) {
            FingerprintEndCurrentAuthSessionResponseParams response = new FingerprintEndCurrentAuthSessionResponseParams();
            response.success = success;
            // The pair (7, 2) here is what the forwarder above tests before decoding.
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(7, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Request for ordinal 9 that carries a FingerprintObserver rather than plain data. It is sent
     * one-way.
     */
    static final class FingerprintAddFingerprintObserverParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public FingerprintObserver observer;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintAddFingerprintObserverParams(int version) {
            super(16, version);
        }

        public FingerprintAddFingerprintObserverParams() {
            this(0);
        }

        public static FingerprintAddFingerprintObserverParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintAddFingerprintObserverParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintAddFingerprintObserverParams result = new FingerprintAddFingerprintObserverParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Both directions pass FingerprintObserver.a with offset 8 and false. The
                    // encode and decode arguments must stay identical.
                    result.observer = decoder.a(8, false, FingerprintObserver.a);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.observer, 8, false, FingerprintObserver.a);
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
            FingerprintAddFingerprintObserverParams other = (FingerprintAddFingerprintObserverParams) object;
            // Compares the observers through BindingsHelper.a, the same helper used for the string
            // and map fields.
            if (!BindingsHelper.a(this.observer, other.observer)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.observer);
        }
    }

    /**
     * Empty request for ordinal 10, whose reply carries an int.
     */
    static final class FingerprintRequestTypeParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRequestTypeParams(int version) {
            super(8, version);
        }

        public FingerprintRequestTypeParams() {
            this(0);
        }

        public static FingerprintRequestTypeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRequestTypeParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                return new FingerprintRequestTypeParams(decoder.a(STRUCT_VERSIONS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(STRUCT_VERSION_DATA_HEADER);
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
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Reply for ordinal 10: an int at offset 8, read with e(8) and written with a(type, 8).
     */
    static final class FingerprintRequestTypeResponseParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader STRUCT_VERSION_DATA_HEADER;
        public int type;

        static {
            STRUCT_VERSION_DATA_HEADER = STRUCT_VERSIONS[0];
        }

        private FingerprintRequestTypeResponseParams(int version) {
            super(16, version);
        }

        public FingerprintRequestTypeResponseParams() {
            this(0);
        }

        public static FingerprintRequestTypeResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static FingerprintRequestTypeResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
                FingerprintRequestTypeResponseParams result = new FingerprintRequestTypeResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Stays 0 when the header check fails, which is the Java default for int.
                    result.type = decoder.e(8);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(STRUCT_VERSION_DATA_HEADER);
            encoder0.a(this.type, 8);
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
            FingerprintRequestTypeResponseParams other = (FingerprintRequestTypeResponseParams) object;
            if (this.type != other.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses BindingsHelper.d for the int field instead of the a overload used for the other
            // field types.
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.d(this.type);
        }
    }

    /**
     * Delivers the int from an ordinal 10 reply to the RequestTypeResponse callback.
     */
    static class FingerprintRequestTypeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Fingerprint.RequestTypeResponse mCallback;

        FingerprintRequestTypeResponseParamsForwardToCallback(Fingerprint.RequestTypeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The pair (10, 2) must match the ordinal 10 responder's header.
                if (messageWithHeader.d().a(10, 2)) {
                    FingerprintRequestTypeResponseParams data = FingerprintRequestTypeResponseParams.deserialize(messageWithHeader.e());
                    this.mCallback.a(data.type);
                    return true;
                }
                return false;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Built by Stub for ordinal 10. It encodes one int back under the request's id.
     */
    static class FingerprintRequestTypeResponseParamsProxyToResponder implements Fingerprint.RequestTypeResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        FingerprintRequestTypeResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        /**
         * The Integer is unboxed into the int field, so a null argument throws
         * NullPointerException before encoding.
         */
        @Override
        public void a(Integer type) {
            FingerprintRequestTypeResponseParams response = new FingerprintRequestTypeResponseParams();
            response.type = type;
            ServiceMessage messageWithHeader = response.a(this.mCore, new MessageHeader(10, 2, this.mRequestId));
            this.mMessageReceiver.a(messageWithHeader);
        }
    }

    /**
     * Client side of the binding. Each method fills the params struct for one ordinal and encodes
     * it with e().b() as the Core argument. Methods that expect a reply use MessageHeader(n, 1,
     * 0L) and attach the forwarder that checks (n, 2). One-way methods use MessageHeader(n) and
     * attach nothing.
     */
    static final class Proxy extends Interface.AbstractProxy implements Fingerprint.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The a(String, callback) overloads differ only in callback type, and Java's overload
         * choice selects ordinal 0, 3 or 5. Passing a different callback type sends a different
         * request.
         */
        @Override
        public void a(String userId, Fingerprint.GetRecordsForUserResponse callback) {
            FingerprintGetRecordsForUserParams _message = new FingerprintGetRecordsForUserParams();
            _message.userId = userId;
            // The request id is 0L here. The encoded message and its forwarder are passed together
            // in one call, so the reply to this request reaches this callback.
            e().a().a(_message.a(e().b(), new MessageHeader(0, 1, 0L)), new FingerprintGetRecordsForUserResponseParamsForwardToCallback(callback));
        }

        /**
         * One-way send for ordinal 1 with userId and label in that order. Nothing waits for a
         * reply.
         */
        @Override
        public void a(String userId, String label) {
            FingerprintStartEnrollSessionParams _message = new FingerprintStartEnrollSessionParams();
            _message.userId = userId;
            _message.label = label;
            e().a().a(_message.a(e().b(), new MessageHeader(1)));
        }

        /**
         * Another overload chosen by callback type. The same one-parameter shape is reused for
         * ordinals 7, 8 and 10 below.
         */
        @Override
        public void a(Fingerprint.CancelCurrentEnrollSessionResponse callback) {
            FingerprintCancelCurrentEnrollSessionParams _message = new FingerprintCancelCurrentEnrollSessionParams();
            e().a().a(_message.a(e().b(), new MessageHeader(2, 1, 0L)), new FingerprintCancelCurrentEnrollSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(String recordId, Fingerprint.RequestRecordLabelResponse callback) {
            FingerprintRequestRecordLabelParams _message = new FingerprintRequestRecordLabelParams();
            _message.recordId = recordId;
            e().a().a(_message.a(e().b(), new MessageHeader(3, 1, 0L)), new FingerprintRequestRecordLabelResponseParamsForwardToCallback(callback));
        }

        /**
         * The only three-parameter method. recordId and label go to offsets 8 and 16 of the
         * ordinal 4 request.
         */
        @Override
        public void a(String recordId, String label, Fingerprint.SetRecordLabelResponse callback) {
            FingerprintSetRecordLabelParams _message = new FingerprintSetRecordLabelParams();
            _message.recordId = recordId;
            _message.label = label;
            e().a().a(_message.a(e().b(), new MessageHeader(4, 1, 0L)), new FingerprintSetRecordLabelResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(String recordId, Fingerprint.RemoveRecordResponse callback) {
            FingerprintRemoveRecordParams _message = new FingerprintRemoveRecordParams();
            _message.recordId = recordId;
            e().a().a(_message.a(e().b(), new MessageHeader(5, 1, 0L)), new FingerprintRemoveRecordResponseParamsForwardToCallback(callback));
        }

        /**
         * The no-argument method sends the empty ordinal 6 struct one-way.
         */
        @Override
        public void a() {
            FingerprintStartAuthSessionParams _message = new FingerprintStartAuthSessionParams();
            e().a().a(_message.a(e().b(), new MessageHeader(6)));
        }

        @Override
        public void a(Fingerprint.EndCurrentAuthSessionResponse callback) {
            FingerprintEndCurrentAuthSessionParams _message = new FingerprintEndCurrentAuthSessionParams();
            e().a().a(_message.a(e().b(), new MessageHeader(7, 1, 0L)), new FingerprintEndCurrentAuthSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(Fingerprint.DestroyAllRecordsResponse callback) {
            FingerprintDestroyAllRecordsParams _message = new FingerprintDestroyAllRecordsParams();
            e().a().a(_message.a(e().b(), new MessageHeader(8, 1, 0L)), new FingerprintDestroyAllRecordsResponseParamsForwardToCallback(callback));
        }

        /**
         * One-way ordinal 9. The observer travels inside the params struct and is encoded through
         * FingerprintObserver.a.
         */
        @Override
        public void a(FingerprintObserver observer) {
            FingerprintAddFingerprintObserverParams _message = new FingerprintAddFingerprintObserverParams();
            _message.observer = observer;
            e().a().a(_message.a(e().b(), new MessageHeader(9)));
        }

        /**
         * Sends the empty ordinal 10 request. The int answer comes back through the
         * RequestTypeResponse callback.
         */
        @Override
        public void a(Fingerprint.RequestTypeResponse callback) {
            FingerprintRequestTypeParams _message = new FingerprintRequestTypeParams();
            e().a().a(_message.a(e().b(), new MessageHeader(10, 1, 0L)), new FingerprintRequestTypeResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Server side of the binding, split across two accept methods. The method taking a receiver
     * handles ordinals that are answered through a responder, and the single-argument method
     * handles one-way ordinals. Both return false for an unknown ordinal or a
     * DeserializationException.
     */
    static final class Stub extends Interface.Stub<Fingerprint> {
        Stub(Core core, Fingerprint impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This method proceeds only when header.b(1) holds. The one-argument method below
                // tests b(0) instead, so the two methods split messages by that test.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Ordinal -1 goes to InterfaceControlMessagesHelper with the Core, MANAGER,
                    // the message and the receiver, not to the implementation.
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(), Fingerprint_Internal.MANAGER, messageWithHeader, receiver);
                    case 0:
                        FingerprintGetRecordsForUserParams data = FingerprintGetRecordsForUserParams.deserialize(messageWithHeader.e());
                        // header.e() becomes the responder's request id. The reply built later
                        // therefore carries the same value as this request's header.
                        b().a(data.userId, new FingerprintGetRecordsForUserResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 2:
                        // The body has no fields but is still decoded. A malformed body then
                        // raises DeserializationException, and the method returns false before the
                        // implementation is called.
                        FingerprintCancelCurrentEnrollSessionParams.deserialize(messageWithHeader.e());
                        b().a(new FingerprintCancelCurrentEnrollSessionResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 3:
                        FingerprintRequestRecordLabelParams data2 = FingerprintRequestRecordLabelParams.deserialize(messageWithHeader.e());
                        b().a(data2.recordId, new FingerprintRequestRecordLabelResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 4:
                        FingerprintSetRecordLabelParams data3 = FingerprintSetRecordLabelParams.deserialize(messageWithHeader.e());
                        // Passes recordId and then label, the same order Proxy's three-parameter
                        // method takes them in.
                        b().a(data3.recordId, data3.label, new FingerprintSetRecordLabelResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 5:
                        FingerprintRemoveRecordParams data4 = FingerprintRemoveRecordParams.deserialize(messageWithHeader.e());
                        b().a(data4.recordId, new FingerprintRemoveRecordResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 7:
                        FingerprintEndCurrentAuthSessionParams.deserialize(messageWithHeader.e());
                        b().a(new FingerprintEndCurrentAuthSessionResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 8:
                        FingerprintDestroyAllRecordsParams.deserialize(messageWithHeader.e());
                        b().a(new FingerprintDestroyAllRecordsResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    case 10:
                        FingerprintRequestTypeParams.deserialize(messageWithHeader.e());
                        b().a(new FingerprintRequestTypeResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    // Ordinals 1, 6 and 9 land here as well as unknown values, since only the
                    // one-argument method handles those three.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // The exception text goes to standard error, and the message is reported as not
                // accepted by returning false.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles the one-way ordinals 1, 6 and 9 plus -2. No responder is built because this
         * signature has no receiver to reply through.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    case 1:
                        FingerprintStartEnrollSessionParams data = FingerprintStartEnrollSessionParams.deserialize(messageWithHeader.e());
                        // Calls the two-String overload with userId and then label, matching how
                        // Proxy fills the ordinal 1 struct.
                        b().a(data.userId, data.label);
                        return true;
                    case 6:
                        FingerprintStartAuthSessionParams.deserialize(messageWithHeader.e());
                        // Ordinal 6 calls the implementation's no-argument method after the empty
                        // body decodes without error.
                        b().a();
                        return true;
                    case 9:
                        FingerprintAddFingerprintObserverParams data2 = FingerprintAddFingerprintObserverParams.deserialize(messageWithHeader.e());
                        // The observer comes out of the params struct through
                        // FingerprintObserver.a and is handed to the implementation unchanged.
                        b().a(data2.observer);
                        return true;
                    // Ordinal -2 goes to InterfaceControlMessagesHelper with only MANAGER and the
                    // message, since this path has no receiver.
                    case -2:
                        return InterfaceControlMessagesHelper.a(Fingerprint_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Same handling as the other accept method: the exception is printed to standard
                // error and false is returned.
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
