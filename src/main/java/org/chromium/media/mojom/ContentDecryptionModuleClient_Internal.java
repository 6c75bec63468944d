/*
 * Connects the client interface to its message encoding. The MANAGER constant builds Proxy and
 * Stub objects. The Proxy turns each of the four client calls into a params struct, serialized
 * under a numeric ordinal. The Stub reads the ordinal from an incoming message, decodes the
 * matching params struct and calls the same method on the wrapped implementation. The ordinal
 * constants 0 to 3 are shared by both sides, so a proxy call sent with ordinal N lands in the stub
 * case for N. Each params struct pairs a static decode with an a(Encoder) writer that must agree
 * on field order and numeric arguments.
 */
package org.chromium.media.mojom;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ContentDecryptionModuleClient_Internal {

    /**
     * Ordinal for onSessionMessage. The other ordinals are declared further down, with values 1, 2
     * and 3, and each value must stay unique because the Stub switch uses them as case labels.
     */
    private static final int ON_SESSION_MESSAGE_ORDINAL = 0;
    /**
     * Factory handed out through ContentDecryptionModuleClient.MANAGER. Its overrides delegate to
     * the typed createProxy, createStub and createArray helpers, which give callers concrete
     * return types.
     */
    public static final Interface.Manager<ContentDecryptionModuleClient, ContentDecryptionModuleClient.Proxy> MANAGER =
            new Interface.Manager() {


                @Override
                public String a() {
                    // Name string reported for this interface. The Stub passes MANAGER into
                    // InterfaceControlMessagesHelper, so this value travels with control-message
                    // handling.
                    return "media::mojom::ContentDecryptionModuleClient";
                }

                @Override
                public int b() {
                    // Returns 0 for every call.
                    return 0;
                }

                @Override
                public Interface.Proxy b(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    return createProxy(core, messageReceiver);
                }

                public Proxy createProxy(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Interface.Stub a(Core core, Interface impl) {
                    // The cast throws ClassCastException if impl does not implement
                    // ContentDecryptionModuleClient, so the error appears before any Stub is
                    // built.
                    return createStub(core, (ContentDecryptionModuleClient) impl);
                }

                public Stub createStub(Core core, ContentDecryptionModuleClient impl) {
                    return new Stub(core, impl);
                }

                @Override
                public Interface[] b(
                        int size) {
                    // Builds an array of the requested length with every slot null. A negative
                    // size throws NegativeArraySizeException.
                    return createArray(size);
                }

                public ContentDecryptionModuleClient[] createArray(
                        int size) {
                    return new ContentDecryptionModuleClient[size];
                }
            };


    /**
     * Sending side. Each method packs its arguments into the matching params struct and sends it.
     * None takes a callback, so each call returns without waiting for a reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements ContentDecryptionModuleClient.Proxy {


        Proxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }



        @Override
        public void onSessionMessage(String sessionId, int messageType, byte[] message) {

            // The struct fields take the arguments unchanged. Nothing is validated here, so an
            // unknown messageType is only caught when the receiver decodes the message.
            ContentDecryptionModuleClientOnSessionMessageParams _message = new ContentDecryptionModuleClientOnSessionMessageParams();

            _message.sessionId = sessionId;

            _message.messageType = messageType;

            _message.message = message;

            // Serializes the params with a header that carries ordinal 0. The Stub then routes the
            // message to onSessionMessage.
            e().a().a(_message.a(e().b(),
                            new MessageHeader(ON_SESSION_MESSAGE_ORDINAL)));
        }


        @Override
        public void onSessionClosed(String sessionId) {

            ContentDecryptionModuleClientOnSessionClosedParams _message = new ContentDecryptionModuleClientOnSessionClosedParams();

            _message.sessionId = sessionId;

            // Ordinal 1 sends this message to the Stub's onSessionClosed case.
            e().a().a(_message.a(e().b(),
                            new MessageHeader(ON_SESSION_CLOSED_ORDINAL)));
        }


        @Override
        public void onSessionKeysChange(String sessionId, boolean hasAdditionalUsableKey, CdmKeyInformation[] keysInfo) {

            ContentDecryptionModuleClientOnSessionKeysChangeParams _message = new ContentDecryptionModuleClientOnSessionKeysChangeParams();

            _message.sessionId = sessionId;

            _message.hasAdditionalUsableKey = hasAdditionalUsableKey;

            // The interface argument keysInfo is stored in the struct field named keyInformation.
            // The Stub reads the same field back when it calls onSessionKeysChange.
            _message.keyInformation = keysInfo;

            e().a().a(_message.a(e().b(),
                            new MessageHeader(ON_SESSION_KEYS_CHANGE_ORDINAL)));
        }


        @Override
        public void onSessionExpirationUpdate(String sessionId, double newExpiryTime) {

            ContentDecryptionModuleClientOnSessionExpirationUpdateParams _message = new ContentDecryptionModuleClientOnSessionExpirationUpdateParams();

            _message.sessionId = sessionId;

            // newExpiryTime is stored as expiryTime. Ordinal 3 routes the message to
            // onSessionExpirationUpdate.
            _message.expiryTime = newExpiryTime;

            e().a().a(_message.a(e().b(),
                            new MessageHeader(ON_SESSION_EXPIRATION_UPDATE_ORDINAL)));
        }

    }


    /**
     * Receiving side. Incoming messages are decoded into params structs and forwarded to the
     * implementation returned by b().
     */
    static final class Stub
            extends Interface.Stub<ContentDecryptionModuleClient> {

        Stub(Core core, ContentDecryptionModuleClient impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply. It returns true only when a known ordinal was
         * decoded and dispatched; a failed header check, an unknown ordinal or a
         * DeserializationException each give false.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail this header check are refused before any payload is decoded.
                if (!header.b(0)) {
                    return false;
                }
                // The ordinal selects the params type. -2 goes to the interface control helper, 0
                // to 3 map to the four client methods, and anything else falls through to default.
                switch(header.b()) {

                    // Interface control message (run or close pipe).
                    case -2:
                        // The helper gets MANAGER, which lets it answer control messages for this
                        // interface without touching the implementation.
                        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);

                    case ContentDecryptionModuleClient_Internal.ON_SESSION_MESSAGE_ORDINAL:
                    {

                        // The payload is decoded completely before the implementation is called. A
                        // decode failure therefore never leads to a partial call; it jumps to the
                        // catch block.
                        ContentDecryptionModuleClientOnSessionMessageParams data =
                                ContentDecryptionModuleClientOnSessionMessageParams.decode(messageWithHeader.e());

                        b().onSessionMessage(data.sessionId, data.messageType, data.message);
                        return true;
                    }

                    case ContentDecryptionModuleClient_Internal.ON_SESSION_CLOSED_ORDINAL:
                    {

                        // A session-closed message carries only the session id.
                        ContentDecryptionModuleClientOnSessionClosedParams data =
                                ContentDecryptionModuleClientOnSessionClosedParams.decode(messageWithHeader.e());

                        b().onSessionClosed(data.sessionId);
                        return true;
                    }

                    case ContentDecryptionModuleClient_Internal.ON_SESSION_KEYS_CHANGE_ORDINAL:
                    {

                        // The decoded keyInformation array, which can hold any number of entries,
                        // is passed on as the keysInfo argument.
                        ContentDecryptionModuleClientOnSessionKeysChangeParams data =
                                ContentDecryptionModuleClientOnSessionKeysChangeParams.decode(messageWithHeader.e());

                        b().onSessionKeysChange(data.sessionId, data.hasAdditionalUsableKey, data.keyInformation);
                        return true;
                    }

                    case ContentDecryptionModuleClient_Internal.ON_SESSION_EXPIRATION_UPDATE_ORDINAL:
                    {

                        // The expiry travels as a double and is passed on unchanged.
                        ContentDecryptionModuleClientOnSessionExpirationUpdateParams data =
                                ContentDecryptionModuleClientOnSessionExpirationUpdateParams.decode(messageWithHeader.e());

                        b().onSessionExpirationUpdate(data.sessionId, data.expiryTime);
                        return true;
                    }
                    // Ordinals with no case here, including -1, which the responder overload
                    // handles, are reported as not handled.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // The error is printed to standard error and false is returned instead of
                // rethrowing, so a malformed message does not propagate out of the stub.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply. This interface has no methods with responses, so
         * the only ordinal accepted is -1, answered through the control helper with receiver.
         */
        @Override
        public boolean a(Message message,
                MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This overload checks its header with argument 1, where the no-reply overload
                // above uses 0.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message (run).
                    case -1:
                        // a() and MANAGER are forwarded along with the message and receiver, and
                        // the helper's result is returned as is.
                        return InterfaceControlMessagesHelper.a(
                                a(), MANAGER,  messageWithHeader, receiver);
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
     * Ordinal for onSessionClosed, used by both the Proxy and the Stub switch.
     */
    private static final int ON_SESSION_CLOSED_ORDINAL = 1;








    /**
     * Params for onSessionMessage: the session id, the message type and the message bytes. decode
     * and a(Encoder) use the same numeric arguments per field, 8, 16 and 24, so a change to one
     * side must be made on the other.
     */
    static final class ContentDecryptionModuleClientOnSessionMessageParams extends Struct {

        /**
         * The value 32 is passed both to the version header and to the superclass constructor, so
         * both places see the same size.
         */
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
                0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Identifies the CDM session.
         */
        public String sessionId;

        /**
         * CDM message type
         */
        public int messageType;

        /**
         * Message to be sent.
         */
        public byte[] message;

        /**
         * The version number read from the incoming header is kept through this constructor. The
         * public constructor uses 0.
         */
        private ContentDecryptionModuleClientOnSessionMessageParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Default constructor.
         */
        public ContentDecryptionModuleClientOnSessionMessageParams() {
            this(0);
        }

        /**
         * Deserializes a new instance of this struct from a given message
         */
        public static ContentDecryptionModuleClientOnSessionMessageParams decode(Message message) {
            // Wraps the message in a new Decoder and reuses the Decoder overload, so both entry
            // points follow the same steps.
            return decode(new Decoder(message));
        }

        /**
         * Deserializes a new instance of this struct from a given decoder.
         */
        public static ContentDecryptionModuleClientOnSessionMessageParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // decoder.c() here is matched by decoder.d() in the finally block, which runs whether
            // decoding returns or throws.
            decoder.c();
            try {
                DataHeader si = decoder.a(VERSION_ARRAY);
                ContentDecryptionModuleClientOnSessionMessageParams result = new ContentDecryptionModuleClientOnSessionMessageParams(si.b);

                if (si.b >= 0) {
                    result.sessionId = decoder.k(8, false);
                }
                if (si.b >= 0) {
                    result.messageType = decoder.e(16);
                    // The type is passed to CdmMessageType.validate straight after it is read. If
                    // validate throws, the finally block still runs and the message bytes are
                    // never read.
                    CdmMessageType.validate(result.messageType);
                }
                if (si.b >= 0) {
                    // The bytes are read with the same trailing arguments (0, -1) that the encoder
                    // uses at 24, so the two calls must stay matched.
                    result.message = decoder.b(24, 0, -1);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Serializes this struct into a given encoder.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
            encoderCompleter.a(sessionId, 8, false);
            encoderCompleter.a(messageType, 16);
            // The field order and numeric arguments here mirror decode. Changing one without the
            // other breaks round trips.
            encoderCompleter.a(message, 24, 0,
                    -1);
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

            ContentDecryptionModuleClientOnSessionMessageParams other = (ContentDecryptionModuleClientOnSessionMessageParams) object;
            // The session ids are compared through BindingsHelper, which keeps the comparison on
            // the helper's terms and not on a plain reference check.
            if (!BindingsHelper.a(this.sessionId, other.sessionId)) {
                return false;
            }
            if (this.messageType != other.messageType) {
                return false;
            }
            // The byte contents are compared with Arrays.equals, so two separately allocated
            // arrays holding the same bytes count as equal, and two nulls are equal too.
            if (!java.util.Arrays.equals(this.message, other.message)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.sessionId);
            result = 31 * result + BindingsHelper.d(this.messageType);
            // Arrays.hashCode matches the Arrays.equals check above, so equal structs hash alike.
            // Arrays.hashCode returns 0 for a null array.
            result = 31 * result + java.util.Arrays.hashCode(this.message);
            return result;
        }
    }

    /**
     * Ordinals 2 and 3 complete the set shared by the Proxy and the Stub switch.
     */
    private static final int ON_SESSION_KEYS_CHANGE_ORDINAL = 2;

    private static final int ON_SESSION_EXPIRATION_UPDATE_ORDINAL = 3;




    /**
     * Params for onSessionExpirationUpdate: a session id at 8 and a double expiry at 16, with a
     * size of 24.
     */
    static final class ContentDecryptionModuleClientOnSessionExpirationUpdateParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
                0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Identifies the CDM session.
         */
        public String sessionId;

        /**
         * New expiry time.
         */
        public double expiryTime;

        /**
         * Private, so outside callers build instances only through the public constructor or
         * through decode.
         */
        private ContentDecryptionModuleClientOnSessionExpirationUpdateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Default constructor.
         */
        public ContentDecryptionModuleClientOnSessionExpirationUpdateParams() {
            this(0);
        }

        /**
         * Deserializes a new instance of this struct from a given message
         */
        public static ContentDecryptionModuleClientOnSessionExpirationUpdateParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Deserializes a new instance of this struct from a given decoder.
         */
        public static ContentDecryptionModuleClientOnSessionExpirationUpdateParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader si = decoder.a(VERSION_ARRAY);
                ContentDecryptionModuleClientOnSessionExpirationUpdateParams result = new ContentDecryptionModuleClientOnSessionExpirationUpdateParams(si.b);

                if (si.b >= 0) {
                    result.sessionId = decoder.k(8, false);
                }
                if (si.b >= 0) {
                    // The double is read at 16, the same argument the encoder passes for
                    // expiryTime.
                    result.expiryTime = decoder.h(16);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Serializes this struct into a given encoder.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
            encoderCompleter.a(sessionId, 8, false);
            encoderCompleter.a(expiryTime, 16);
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

            ContentDecryptionModuleClientOnSessionExpirationUpdateParams other = (ContentDecryptionModuleClientOnSessionExpirationUpdateParams) object;
            if (!BindingsHelper.a(this.sessionId, other.sessionId)) {
                return false;
            }
            // Uses primitive !=, so two distinct instances that both hold NaN compare unequal,
            // because NaN != NaN is true. Only the identity check at the top makes an instance
            // equal to itself in that case.
            if (this.expiryTime != other.expiryTime) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.sessionId);
            // The double goes through BindingsHelper.a, the same helper used for the other fields.
            result = 31 * result + BindingsHelper.a(this.expiryTime);
            return result;
        }
    }


    /**
     * Params for onSessionKeysChange: a session id, a boolean, and an array of CdmKeyInformation
     * structs whose elements are each decoded through CdmKeyInformation.decode.
     */
    static final class ContentDecryptionModuleClientOnSessionKeysChangeParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
                0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Identifies the CDM session.
         */
        public String sessionId;

        /**
         * True when key added to map of usable keys
         */
        public boolean hasAdditionalUsableKey;

        /**
         * Information on the session's keys.
         */
        public CdmKeyInformation[] keyInformation;

        private ContentDecryptionModuleClientOnSessionKeysChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Default constructor.
         */
        public ContentDecryptionModuleClientOnSessionKeysChangeParams() {
            this(0);
        }

        /**
         * Deserializes a new instance of this struct from a given message
         */
        public static ContentDecryptionModuleClientOnSessionKeysChangeParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Deserializes a new instance of this struct from a given decoder.
         */
        public static ContentDecryptionModuleClientOnSessionKeysChangeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader si = decoder.a(VERSION_ARRAY);
                ContentDecryptionModuleClientOnSessionKeysChangeParams result = new ContentDecryptionModuleClientOnSessionKeysChangeParams(si.b);

                if (si.b >= 0) {
                    result.sessionId = decoder.k(8, false);
                }
                if (si.b >= 0) {
                    result.hasAdditionalUsableKey = decoder.a(16, 0);
                }
                if (si.b >= 0) {
                    {

                        // The array gets its own nested decoder taken at 24. Its header gives the
                        // element count in si1.b.
                        Decoder decoder1 = decoder.a(24, false);
                        DataHeader si1 = decoder1.b(
                                -1);
                        // The Java array is sized from the decoded header count, so an empty
                        // encoded array gives an empty Java array, not null.
                        result.keyInformation = new CdmKeyInformation[si1.b];
                        for (int i1 = 0; i1 < si1.b; ++i1) {


                            // Each element is read at 8 + 8 * i1 within the array decoder. For
                            // example, i1 = 0 reads at 8 and i1 = 2 reads at 24, matching the
                            // offsets the encoder writes.
                            Decoder decoder2 = decoder1.a(8 + 8 * i1, false);



                            // Each element decoder goes to CdmKeyInformation.decode, which fills
                            // one slot per loop pass.
                            result.keyInformation[i1] = CdmKeyInformation.decode(decoder2);

                        }

                    }
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Serializes this struct into a given encoder.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
            encoderCompleter.a(sessionId, 8, false);
            encoderCompleter.a(hasAdditionalUsableKey, 16, 0);



            // A null array takes its own branch and the loop is skipped, so no element is written.
            if (keyInformation == null) {
                encoderCompleter.a(24, false);
            } else {
                // The array length is written along with the array, and the decoder reads it back
                // as si1.b.
                Encoder encoder1 = encoderCompleter.a(keyInformation.length, 24, -1);
                for (int i0 = 0; i0 < keyInformation.length; ++i0) {


                    // Element i0 is written at 8 + 8 * i0. For three elements that is 8, 16 and
                    // 24, the same offsets the decode loop computes.
                    encoder1.a((CdmKeyInformation) keyInformation[i0], 8 + 8 * i0, false);

                }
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

            ContentDecryptionModuleClientOnSessionKeysChangeParams other = (ContentDecryptionModuleClientOnSessionKeysChangeParams) object;
            if (!BindingsHelper.a(this.sessionId, other.sessionId)) {
                return false;
            }
            if (this.hasAdditionalUsableKey != other.hasAdditionalUsableKey) {
                return false;
            }
            // deepEquals compares the elements through their own equals, not by array identity.
            if (!java.util.Arrays.deepEquals(this.keyInformation, other.keyInformation)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.sessionId);
            result = 31 * result + BindingsHelper.a(this.hasAdditionalUsableKey);
            // deepHashCode pairs with the deepEquals used in equals, keeping hashes consistent for
            // equal arrays.
            result = 31 * result + java.util.Arrays.deepHashCode(this.keyInformation);
            return result;
        }
    }


    /**
     * Params for onSessionClosed: only the session id, at 8, with a size of 16.
     */
    static final class ContentDecryptionModuleClientOnSessionClosedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
                0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Identifies the CDM session.
         */
        public String sessionId;

        private ContentDecryptionModuleClientOnSessionClosedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Default constructor.
         */
        public ContentDecryptionModuleClientOnSessionClosedParams() {
            this(0);
        }

        /**
         * Deserializes a new instance of this struct from a given message
         */
        public static ContentDecryptionModuleClientOnSessionClosedParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Deserializes a new instance of this struct from a given decoder.
         */
        public static ContentDecryptionModuleClientOnSessionClosedParams decode(Decoder decoder) {
            // As in the other decoders, a null decoder returns null before decoder.c() is called,
            // so the c/d pair is skipped entirely.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader si = decoder.a(VERSION_ARRAY);
                ContentDecryptionModuleClientOnSessionClosedParams result = new ContentDecryptionModuleClientOnSessionClosedParams(si.b);

                if (si.b >= 0) {
                    result.sessionId = decoder.k(8, false);
                }
                // The result is returned from inside try, so the finally call to decoder.d() still
                // runs before control leaves.
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Serializes this struct into a given encoder.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
            // The single field is written with the same arguments (8, false) that decode reads.
            encoderCompleter.a(sessionId, 8, false);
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

            ContentDecryptionModuleClientOnSessionClosedParams other = (ContentDecryptionModuleClientOnSessionClosedParams) object;
            if (!BindingsHelper.a(this.sessionId, other.sessionId)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // The hash mixes the class hash with the session id hash only, matching the single
            // field compared in equals.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.sessionId);
            return result;
        }
    }
}
