/*
 * Carries CdmProxy calls between a caller and an implementation as messages. Proxy turns each of
 * its five calls into a params struct and sends it under a MessageHeader whose first value is that
 * call's ordinal, 0 to 4. For ordinals 0 to 2 it also registers a ForwardToCallback receiver that
 * decodes the reply struct and runs the caller's callback. Stub reads the ordinal, decodes the
 * matching params and calls the implementation: ordinals 3 and 4 through a(Message), 0 to 2
 * through a(Message, MessageReceiver), where a ProxyToResponder carrying the request id turns the
 * answer into the reply. Each struct's a(Encoder) and deserialize must use the same position
 * numbers.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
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
 * The holder class is package-private; only the manager field is public, and every nested class
 * has package-level access.
 */
class CdmProxy_Internal {
    /**
     * Factory object that both Stub handlers pass to InterfaceControlMessagesHelper; its overrides
     * route to the typed createProxy, createStub and newArray methods below.
     */
    public static final Interface.Manager<CdmProxy, CdmProxy.Proxy> cdmProxyManager = new Interface.Manager() {
        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "media::mojom::CdmProxy";
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Proxies made through the manager wrap the given receiver, which every Proxy method
            // later uses to send.
            return createProxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast means any Interface that is not a CdmProxy fails here with
            // ClassCastException, when the stub is built rather than when a message arrives.
            return createStub(core, (CdmProxy) impl);
        }

        @Override
        public Interface[] b(int size) {
            // Going through newArray gives the result the runtime type CdmProxy[], not
            // Interface[]; a negative size throws NegativeArraySizeException.
            return newArray(size);
        }

        public Proxy createProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub createStub(Core core, CdmProxy impl) {
            return new Stub(core, impl);
        }

        public CdmProxy[] newArray(int size) {
            return new CdmProxy[size];
        }
    };

    /**
     * Caller side: every method fills one params struct from its arguments and sends it at once;
     * no method returns a result, so answers arrive only through the callbacks passed in.
     */
    static final class Proxy extends Interface.AbstractProxy implements CdmProxy.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(AssociatedInterfaceNotSupported cdmContext, CdmProxy.InitializeResponse callback) {
            CdmProxyInitializeParams _message = new CdmProxyInitializeParams();
            // The caller's cdmContext goes into the field named cdmProxy, which a(Encoder) writes
            // at position 8 with false as its last argument and deserialize reads back with i(8,
            // false).
            _message.cdmProxy = cdmContext;
            // Ordinal 0, flag 1: request expecting a response
            e().a().a(_message.a(e().b(), new MessageHeader(
                    0, 1, 0L)),
                    new CdmProxyInitializeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(int function, int cryptoSessionId, byte[] data, int expectedOutputSize, CdmProxy.ProcessResponse callback) {
            // The struct is encoded within this same call, so the arguments are taken as they are
            // at call time.
            CdmProxyProcessParams _message = new CdmProxyProcessParams();
            _message.function = function;
            _message.cryptoSessionId = cryptoSessionId;
            // The array is assigned by reference into inputData; the caller's expectedOutputSize
            // travels in the outputSize field.
            _message.inputData = data;
            _message.outputSize = expectedOutputSize;
            // Ordinal 1 matches case 1 of Stub's responder overload, and the registered forwarder
            // only accepts a reply that passes its (1, 2) header check, which is the pair the
            // Process responder builds its reply header with.
            e().a().a(_message.a(e().b(), new MessageHeader(
                    1, 1, 0L)),
                    new CdmProxyProcessResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(byte[] initData, CdmProxy.CreateMediaCryptoSessionResponse callback) {
            CdmProxyCreateMediaCryptoSessionParams _message = new CdmProxyCreateMediaCryptoSessionParams();
            _message.inputData = initData;
            // Ordinal 2 pairs with Stub's case 2 and with the forwarder that checks (2, 2); the
            // caller's initData travels in the field named inputData.
            e().a().a(_message.a(e().b(), new MessageHeader(
                    2, 1, 0L)),
                    new CdmProxyCreateMediaCryptoSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(int cryptoSessionId, byte[] keyId, byte[] keyBlob) {
            CdmProxySetKeyParams _message = new CdmProxySetKeyParams();
            _message.cryptoSessionId = cryptoSessionId;
            _message.keyId = keyId;
            _message.keyData = keyBlob;
            // SetKey uses the one-argument MessageHeader and registers no callback, so no reply is
            // expected and Stub dispatches it from a(Message), not the responder overload; keyBlob
            // travels in keyData.
            e().a().a(_message.a(e().b(), new MessageHeader(
                    3)));
        }

        @Override
        public void a(int cryptoSessionId, byte[] keyId) {
            CdmProxyRemoveKeyParams _message = new CdmProxyRemoveKeyParams();
            _message.cryptoSessionId = cryptoSessionId;
            _message.keyId = keyId;
            // Ordinal 4 is sent the same way as SetKey, one-way with no callback, and lands in
            // case 4 of Stub's a(Message).
            e().a().a(_message.a(e().b(), new MessageHeader(
                    4)));
        }

    }

    /**
     * Serving side: decodes incoming messages and forwards each call to the object obtained
     * through b(). The overload without a responder takes the two one-way calls, the other takes
     * the three calls that answer, and neither lets a DeserializationException escape.
     */
    static final class Stub extends Interface.Stub<CdmProxy> {
        Stub(Core core, CdmProxy impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader receivedHeader = messageWithHeader.d();
                // On this one-way path the check is made with 0; a message failing it is refused
                // with false before the ordinal is even read.
                if (!receivedHeader.b(0)) {
                    return false;
                }
                // Case values are the first MessageHeader argument the Proxy sends for each call,
                // so ordinals must be changed in both places together.
                switch(receivedHeader.b()) {
                    // Interface control message
                    case -2: {
                        // Control messages on the one-way path use ordinal -2 and are handed with
                        // this manager to InterfaceControlMessagesHelper, whose boolean is
                        // returned unchanged.
                        return InterfaceControlMessagesHelper.a(
                                CdmProxy_Internal.cdmProxyManager, messageWithHeader);
                    }
                    // SetKey
                    case 3: {
                        // If decoding throws, the call below is skipped and control goes to the
                        // catch clause, so the implementation never receives a partly filled
                        // SetKey.
                        CdmProxySetKeyParams data =
                                CdmProxySetKeyParams.deserialize(messageWithHeader.e());
                        b().a(data.cryptoSessionId, data.keyId, data.keyData);
                        return true;
                    }
                    // RemoveKey
                    case 4: {
                        CdmProxyRemoveKeyParams data =
                                CdmProxyRemoveKeyParams.deserialize(messageWithHeader.e());
                        // Fields are passed in the order Proxy packed them, session id first and
                        // then the key id array.
                        b().a(data.cryptoSessionId, data.keyId);
                        return true;
                    }
                    default:
                        // Any ordinal not listed, including those of the three answering calls,
                        // yields false instead of an exception.
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and reported as false rather
                // than propagated.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader receivedHeader = messageWithHeader.d();
                // The responder overload makes the same check with 1 instead of 0, so a message
                // meant for the other path fails here before any decoding.
                if (!receivedHeader.b(1)) {
                    return false;
                }
                switch(receivedHeader.b()) {
                    // Interface control message
                    case -1: {
                        // Answering control messages use ordinal -1 and, unlike case -2, also pass
                        // a() and the responder to the helper.
                        return InterfaceControlMessagesHelper.a(
                                a(),
                                CdmProxy_Internal.cdmProxyManager, messageWithHeader, responder);
                    }
                    // Initialize
                    case 0: {
                        CdmProxyInitializeParams data =
                                CdmProxyInitializeParams.deserialize(messageWithHeader.e());
                        // Returns true as soon as the implementation has been called; the reply is
                        // sent only when the implementation invokes the ProxyToResponder, which
                        // carries a() as its Core and the request id read by receivedHeader.e().
                        b().a(
                                data.cdmProxy,
                                new CdmProxyInitializeResponseParamsProxyToResponder(
                                        a(), responder, receivedHeader.e()));
                        return true;
                    }
                    // Process
                    case 1: {
                        CdmProxyProcessParams data =
                                CdmProxyProcessParams.deserialize(messageWithHeader.e());
                        // The four decoded values reach the implementation in the order Proxy
                        // packed them: function, cryptoSessionId, inputData, outputSize.
                        b().a(
                                data.function, data.cryptoSessionId, data.inputData, data.outputSize,
                                new CdmProxyProcessResponseParamsProxyToResponder(
                                        a(), responder, receivedHeader.e()));
                        return true;
                    }
                    // CreateMediaCryptoSession
                    case 2: {
                        CdmProxyCreateMediaCryptoSessionParams data =
                                CdmProxyCreateMediaCryptoSessionParams.deserialize(
                                        messageWithHeader.e());
                        // The array that arrived as inputData is the only argument besides the
                        // responder.
                        b().a(
                                data.inputData,
                                new CdmProxyCreateMediaCryptoSessionResponseParamsProxyToResponder(
                                        a(), responder, receivedHeader.e()));
                        return true;
                    }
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
     * Params for ordinal 0: one field at position 8 inside a STRUCT_SIZE of 16, the same size as
     * the only VERSION_ARRAY entry, DataHeader(16, 0).
     */
    static final class CdmProxyInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * With a single entry the decoder is given only this header, and every field below is read
         * under the same version-0 test.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public AssociatedInterfaceNotSupported cdmProxy;

        /**
         * Private so that only deserialize can build an instance with a version other than 0; the
         * public constructor always passes 0.
         */
        private CdmProxyInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyInitializeParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder, so this overload never takes the null branch of the
         * one it calls.
         */
        public static CdmProxyInitializeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null only for a null decoder. c() is called before the try and d() in the
         * finally, so d() runs even when a read throws and the two calls stay paired.
         */
        public static CdmProxyInitializeParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                // The result keeps the version value read from the header, not the 0 the public
                // constructor would use.
                CdmProxyInitializeParams result = new CdmProxyInitializeParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // Read with the same position 8 and false flag that a(Encoder) writes with;
                    // changing one without the other breaks the round trip.
                    result.cdmProxy = decoder.i(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // DEFAULT_STRUCT_INFO is written first and fields go through the encoder it returns;
            // each position here mirrors deserialize.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(cdmProxy, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyInitializeParams other = (CdmProxyInitializeParams) object;

            // Compared through BindingsHelper.a rather than equals, and hashCode hashes this same
            // single field.
            if (!BindingsHelper.a(this.cdmProxy, other.cdmProxy))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The class hash is part of every hash; with result starting at 1 the final value is
            // 31 * (31 + classHash) + fieldHash, with int overflow wrapping silently.
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.a(cdmProxy);
            return result;
        }
    }

    /**
     * Reply for ordinal 0: four ints at positions 8, 12, 16 and 20, four apart like the width of a
     * Java int, so the last ends at 24, which is STRUCT_SIZE.
     */
    static final class CdmProxyInitializeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int status;
        public int protocol;
        public int cryptoSessionId;
        public int extraId;

        private CdmProxyInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyInitializeResponseParams() {
            this(0);
        }

        public static CdmProxyInitializeResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyInitializeResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyInitializeResponseParams result = new CdmProxyInitializeResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // Each int is read at the position a(Encoder) writes it: status 8, protocol
                    // 12, cryptoSessionId 16, extraId 20.
                    result.status = decoder.e(8);
                    CdmProxy.Status.b(result.status);
                    
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.protocol = decoder.e(12);
                    CdmProxy.Protocol.b(result.protocol);
                    
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.cryptoSessionId = decoder.e(16);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.extraId = decoder.e(20);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(status, 8);
            encoder1.a(protocol, 12);
            encoder1.a(cryptoSessionId, 16);
            encoder1.a(extraId, 20);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyInitializeResponseParams other = (CdmProxyInitializeResponseParams) object;

            // Plain int comparisons over all four fields; hashCode mixes in the same four fields
            // in the same order.
            if (this.status != other.status)
                return false;
            if (this.protocol != other.protocol)
                return false;
            if (this.cryptoSessionId != other.cryptoSessionId)
                return false;
            if (this.extraId != other.extraId)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(status);
            
            result = 31 * result + BindingsHelper.d(protocol);
            
            result = 31 * result + BindingsHelper.d(cryptoSessionId);
            
            result = 31 * result + BindingsHelper.d(extraId);
            return result;
        }
    }

    /**
     * Params for ordinal 1: ints at 8 and 12, the inputData array at 16 and outputSize at 24,
     * inside a STRUCT_SIZE of 32.
     */
    static final class CdmProxyProcessParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(32, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int function;
        public int cryptoSessionId;
        public byte[] inputData;
        public int outputSize;

        private CdmProxyProcessParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyProcessParams() {
            this(0);
        }

        public static CdmProxyProcessParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyProcessParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyProcessParams result = new CdmProxyProcessParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.function = decoder.e(8);
                    CdmProxy.Function.b(result.function);
                    
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.cryptoSessionId = decoder.e(12);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // The array is read with the same (16, 0, -1) arguments a(Encoder) writes it
                    // with; outputSize follows eight positions later at 24.
                    result.inputData = decoder.b(16, 0, -1);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.outputSize = decoder.e(24);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(function, 8);
            encoder1.a(cryptoSessionId, 12);
            encoder1.a(inputData, 16, 0, -1);
            encoder1.a(outputSize, 24);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyProcessParams other = (CdmProxyProcessParams) object;

            if (this.function != other.function)
                return false;
            if (this.cryptoSessionId != other.cryptoSessionId)
                return false;
            // Arrays.equals compares contents, so distinct arrays holding the same bytes count as
            // equal, and two null arrays do as well.
            if (!Arrays.equals(this.inputData, other.inputData))
                return false;
            if (this.outputSize != other.outputSize)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(function);
            
            result = 31 * result + BindingsHelper.d(cryptoSessionId);
            
            // Arrays.hashCode hashes contents and gives 0 for a null array, in line with the
            // content comparison in equals.
            result = 31 * result + Arrays.hashCode(inputData);
            
            result = 31 * result + BindingsHelper.d(outputSize);
            return result;
        }
    }

    /**
     * Reply for ordinal 1: status at 8 and outputData at 16 within a STRUCT_SIZE of 24; neither
     * method uses position 12.
     */
    static final class CdmProxyProcessResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int status;
        public byte[] outputData;

        private CdmProxyProcessResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyProcessResponseParams() {
            this(0);
        }

        public static CdmProxyProcessResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyProcessResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyProcessResponseParams result = new CdmProxyProcessResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.status = decoder.e(8);
                    CdmProxy.Status.b(result.status);
                    
                }
                if (mainDataHeader.b >= 0) {
                    
                    // Read with the same arguments the encoder writes with; ForwardToCallback
                    // hands this array to the caller's ProcessResponse as decoded.
                    result.outputData = decoder.b(16, 0, -1);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(status, 8);
            encoder1.a(outputData, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyProcessResponseParams other = (CdmProxyProcessResponseParams) object;

            if (this.status != other.status)
                return false;
            if (!Arrays.equals(this.outputData, other.outputData))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(status);
            
            result = 31 * result + Arrays.hashCode(outputData);
            return result;
        }
    }

    /**
     * Params for ordinal 2: a single array at position 8 in a STRUCT_SIZE of 16, the same size as
     * the Initialize params.
     */
    static final class CdmProxyCreateMediaCryptoSessionParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public byte[] inputData;

        private CdmProxyCreateMediaCryptoSessionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyCreateMediaCryptoSessionParams() {
            this(0);
        }

        public static CdmProxyCreateMediaCryptoSessionParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyCreateMediaCryptoSessionParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyCreateMediaCryptoSessionParams result = new CdmProxyCreateMediaCryptoSessionParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.inputData = decoder.b(8, 0, -1);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(inputData, 8, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyCreateMediaCryptoSessionParams other = (CdmProxyCreateMediaCryptoSessionParams) object;

            if (!Arrays.equals(this.inputData, other.inputData))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + Arrays.hashCode(inputData);
            return result;
        }
    }

    /**
     * Reply for ordinal 2: status at 8, cryptoSessionId at 12 and the long handle at 16; a Java
     * long is eight bytes wide, so it ends at 24, the STRUCT_SIZE.
     */
    static final class CdmProxyCreateMediaCryptoSessionResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int status;
        public int cryptoSessionId;
        public long handle;

        private CdmProxyCreateMediaCryptoSessionResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyCreateMediaCryptoSessionResponseParams() {
            this(0);
        }

        public static CdmProxyCreateMediaCryptoSessionResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyCreateMediaCryptoSessionResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyCreateMediaCryptoSessionResponseParams result = new CdmProxyCreateMediaCryptoSessionResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.status = decoder.e(8);
                    CdmProxy.Status.b(result.status);
                    
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.cryptoSessionId = decoder.e(12);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // handle is the only long field in this file; it is read with g and written
                    // through the long overload of a, both at position 16.
                    result.handle = decoder.g(16);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(status, 8);
            encoder1.a(cryptoSessionId, 12);
            encoder1.a(handle, 16);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyCreateMediaCryptoSessionResponseParams other = (CdmProxyCreateMediaCryptoSessionResponseParams) object;

            if (this.status != other.status)
                return false;
            if (this.cryptoSessionId != other.cryptoSessionId)
                return false;
            if (this.handle != other.handle)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(status);
            
            result = 31 * result + BindingsHelper.d(cryptoSessionId);
            
            // The long goes through BindingsHelper.b while the ints go through BindingsHelper.d.
            result = 31 * result + BindingsHelper.b(handle);
            return result;
        }
    }

    /**
     * Params for one-way ordinal 3: session id at 8 and two arrays at 16 and 24 inside a
     * STRUCT_SIZE of 32.
     */
    static final class CdmProxySetKeyParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(32, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int cryptoSessionId;
        public byte[] keyId;
        public byte[] keyData;

        private CdmProxySetKeyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxySetKeyParams() {
            this(0);
        }

        public static CdmProxySetKeyParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxySetKeyParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxySetKeyParams result = new CdmProxySetKeyParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.cryptoSessionId = decoder.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.keyId = decoder.b(16, 0, -1);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // keyData sits at 24, eight after keyId; swapping the two positions in only
                    // one of deserialize and a(Encoder) would swap the arrays on the receiving
                    // side.
                    result.keyData = decoder.b(24, 0, -1);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(cryptoSessionId, 8);
            encoder1.a(keyId, 16, 0, -1);
            encoder1.a(keyData, 24, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxySetKeyParams other = (CdmProxySetKeyParams) object;

            if (this.cryptoSessionId != other.cryptoSessionId)
                return false;
            // Both arrays are compared by content, so equality never depends on array identity.
            if (!Arrays.equals(this.keyId, other.keyId))
                return false;
            if (!Arrays.equals(this.keyData, other.keyData))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(cryptoSessionId);
            
            result = 31 * result + Arrays.hashCode(keyId);
            
            result = 31 * result + Arrays.hashCode(keyData);
            return result;
        }
    }

    /**
     * Params for one-way ordinal 4: the SetKey layout without keyData, so STRUCT_SIZE drops from
     * 32 to 24.
     */
    static final class CdmProxyRemoveKeyParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int cryptoSessionId;
        public byte[] keyId;

        private CdmProxyRemoveKeyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CdmProxyRemoveKeyParams() {
            this(0);
        }

        public static CdmProxyRemoveKeyParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static CdmProxyRemoveKeyParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CdmProxyRemoveKeyParams result = new CdmProxyRemoveKeyParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.cryptoSessionId = decoder.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.keyId = decoder.b(16, 0, -1);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(cryptoSessionId, 8);
            encoder1.a(keyId, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

            CdmProxyRemoveKeyParams other = (CdmProxyRemoveKeyParams) object;

            if (this.cryptoSessionId != other.cryptoSessionId)
                return false;
            if (!Arrays.equals(this.keyId, other.keyId))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.d(cryptoSessionId);
            
            result = 31 * result + Arrays.hashCode(keyId);
            return result;
        }
    }

    /**
     * Given by Stub to the implementation as its InitializeResponse; calling a turns the four
     * results into a reply with ordinal 0 and the request id captured at construction.
     */
    static class CdmProxyInitializeResponseParamsProxyToResponder implements CdmProxy.InitializeResponse {

        private final Core core;
        private final MessageReceiver messageReceiver;
        /**
         * Copied from the incoming request's header and written unchanged into the reply header.
         */
        private final long requestId;

        CdmProxyInitializeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        /**
         * The Integer arguments are unboxed into int fields, so null for any of them throws
         * NullPointerException before a message is built.
         */
        @Override
        public void a(Integer status, Integer protocol, Integer crypto_session_id, Integer extra_id) {
            CdmProxyInitializeResponseParams _response = new CdmProxyInitializeResponseParams();
            _response.status = status;
            _response.protocol = protocol;
            _response.cryptoSessionId = crypto_session_id;
            _response.extraId = extra_id;
            // Ordinal 0, flag 2: response
            ServiceMessage _message = _response.a(this.core,
                    new MessageHeader(0,
                                      2, requestId));
            // The reply goes to the responder Stub received with the request; the value returned
            // by that call is ignored.
            messageReceiver.a(_message);
        }
    }

    /**
     * Wraps the caller's InitializeResponse; Proxy registers it alongside the Initialize request,
     * and its a(Message) is what runs the callback.
     */
    static class CdmProxyInitializeResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final CdmProxy.InitializeResponse callback;

        CdmProxyInitializeResponseParamsForwardToCallback(
                CdmProxy.InitializeResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader receivedHeader = messageWithHeader.d();
                // Checks with ordinal 0 and flag 2, the same pair the Initialize responder builds
                // its reply header with; when the check fails it returns false and the callback is
                // not run.
                if (!receivedHeader.a(0, 2)) {
                    return false;
                }
                CdmProxyInitializeResponseParams response =
                        CdmProxyInitializeResponseParams.deserialize(messageWithHeader.e());
                // Decoded ints are boxed into the callback's Integer parameters; a
                // DeserializationException skips the callback and returns false without printing,
                // unlike Stub.
                callback.a(
                        response.status, response.protocol, response.cryptoSessionId,
                        response.extraId);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * ProcessResponse handed to the implementation for ordinal 1, following the Initialize
     * responder pattern with a status and an output array.
     */
    static class CdmProxyProcessResponseParamsProxyToResponder implements CdmProxy.ProcessResponse {

        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        CdmProxyProcessResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Integer status, byte[] output_data) {
            CdmProxyProcessResponseParams _response = new CdmProxyProcessResponseParams();
            _response.status = status;
            _response.outputData = output_data;
            // Ordinal 1 with flag 2 and the stored request id; the Process forwarder checks the
            // same (1, 2) pair.
            ServiceMessage _message = _response.a(this.core,
                    new MessageHeader(1,
                                      2, requestId));
            messageReceiver.a(_message);
        }
    }

    /**
     * Caller side of Process: accepts only a message passing the (1, 2) check, then hands status
     * and outputData to the caller's callback.
     */
    static class CdmProxyProcessResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final CdmProxy.ProcessResponse callback;

        CdmProxyProcessResponseParamsForwardToCallback(
                CdmProxy.ProcessResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader receivedHeader = messageWithHeader.d();
                if (!receivedHeader.a(1, 2)) {
                    return false;
                }
                CdmProxyProcessResponseParams response =
                        CdmProxyProcessResponseParams.deserialize(messageWithHeader.e());
                callback.a(
                        response.status, response.outputData);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Responder for ordinal 2; the Long handle is unboxed like the two Integer values, so none of
     * the three may be null.
     */
    static class CdmProxyCreateMediaCryptoSessionResponseParamsProxyToResponder implements CdmProxy.CreateMediaCryptoSessionResponse {

        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        CdmProxyCreateMediaCryptoSessionResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Integer status, Integer cryptoSessionId, Long handle) {
            CdmProxyCreateMediaCryptoSessionResponseParams _response = new CdmProxyCreateMediaCryptoSessionResponseParams();
            _response.status = status;
            _response.cryptoSessionId = cryptoSessionId;
            _response.handle = handle;
            // Ordinal 2 with flag 2 and the stored request id, the pair the matching forwarder
            // checks with a(2, 2).
            ServiceMessage _message = _response.a(this.core,
                    new MessageHeader(2,
                                      2, requestId));
            messageReceiver.a(_message);
        }
    }

    /**
     * Registered by Proxy with the CreateMediaCryptoSession request; it decodes the reply and
     * gives status, cryptoSessionId and handle to the caller's callback, boxed as Integer, Integer
     * and Long.
     */
    static class CdmProxyCreateMediaCryptoSessionResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final CdmProxy.CreateMediaCryptoSessionResponse callback;

        CdmProxyCreateMediaCryptoSessionResponseParamsForwardToCallback(
                CdmProxy.CreateMediaCryptoSessionResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader receivedHeader = messageWithHeader.d();
                // A message failing the (2, 2) check returns false without running the callback or
                // decoding the payload.
                if (!receivedHeader.a(2, 2)) {
                    return false;
                }
                CdmProxyCreateMediaCryptoSessionResponseParams response =
                        CdmProxyCreateMediaCryptoSessionResponseParams.deserialize(messageWithHeader.e());
                callback.a(
                        response.status, response.cryptoSessionId, response.handle);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
}
