/*
 * Connects callers and implementations of KeySystemSupport over message pipes. On the calling
 * side, Proxy packs the keySystem string into a params struct and serializes it under
 * IS_KEY_SYSTEM_SUPPORTED_ORDINAL. It sends the message together with a ForwardToCallback
 * receiver. On the serving side, Stub decodes the params and calls the implementation with a
 * ProxyToResponder, which encodes the three reply values under the same ordinal and the request id
 * from the incoming header. ForwardToCallback then decodes that reply and calls the original
 * callback, and the static manager builds Proxy and Stub instances and reports the interface name
 * and version 0.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class KeySystemSupport_Internal {
    /**
     * Shared factory for this interface; besides building Proxy and Stub, it is the object Stub
     * passes to InterfaceControlMessagesHelper for the -1 and -2 control cases.
     */
    public static final Interface.Manager<KeySystemSupport, KeySystemSupport.Proxy> manager = new Interface.Manager<KeySystemSupport, KeySystemSupport.Proxy>() {
        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        @Override
        public String getName() {
            return "media::mojom::KeySystemSupport";
        }
        @Override
        public int getVersion() {
            return 0;
        }
        @Override
        public Interface.Stub buildStub(Core core, KeySystemSupport impl) {
            return new Stub(core, impl);
        }

        @Override
        public KeySystemSupport[] buildArray(int size) {
            return new KeySystemSupport[size];
        }
    };
    /**
     * Method number 0; it is written into outgoing request and reply headers and switched on by
     * Stub, so Proxy, Stub and both reply helpers must agree on it.
     */
    private static final int IS_KEY_SYSTEM_SUPPORTED_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements KeySystemSupport.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The request header is built with 1 as its second argument, the value
         * Stub.acceptWithResponder tests with header.b(1), and 0 in the third slot, where
         * ProxyToResponder puts the request id; the answer is not returned here but delivered
         * later to a ForwardToCallback wrapping callback.
         */
        @Override
        public void isKeySystemSupported(String keySystem, KeySystemSupport.IsKeySystemSupportedResponse callback) {
            KeySystemSupportIsKeySystemSupportedParams _message = new KeySystemSupportIsKeySystemSupportedParams();
            _message.keySystem = keySystem;
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.a(getProxyHandler().getCore(), new MessageHeader(IS_KEY_SYSTEM_SUPPORTED_ORDINAL, 1, 0)), new KeySystemSupportIsKeySystemSupportedResponseParamsForwardToCallback(callback));
        }

    }

    static final class Stub extends Interface.Stub<KeySystemSupport> {
        Stub(Core core, KeySystemSupport impl) {
            super(core, impl);
        }

        /**
         * Entry point for messages that expect no reply: a header failing header.b(0) is rejected,
         * only the -2 control case is handled, and because isKeySystemSupported is not in this
         * switch, a request for it that arrives here returns false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }

                switch(header.b()) {
                    // interface control message
                    case -2:
                        return InterfaceControlMessagesHelper.a(manager,
                                messageWithHeader);
                    default: {
                        return false;
                    }
                }
            } catch (DeserializationException e) {
                // A decoding error is printed to stderr and turned into a false return instead of
                // being thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * Entry point for messages that expect a reply: after header.b(1) passes, ordinal 0 is
         * decoded and dispatched, -1 goes to the control helper, and any other ordinal returns
         * false.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }

                switch(header.b()) {
                    case IS_KEY_SYSTEM_SUPPORTED_ORDINAL: {
                        KeySystemSupportIsKeySystemSupportedParams data =
                                KeySystemSupportIsKeySystemSupportedParams.decodeMessage(messageWithHeader.e());
                        // The value header.e() gives for the incoming message is stored in the
                        // responder and written into the reply header, so the reply carries it
                        // back; true only means the request was dispatched, since the
                        // implementation answers later through that responder.
                        getImpl().isKeySystemSupported(data.keySystem, new KeySystemSupportIsKeySystemSupportedResponseParamsProxyToResponder(getCore(), receiver, header.e()));
                        return true;
                    }
                    // interface control message expecting a response
                    case -1:
                        return InterfaceControlMessagesHelper.a(getCore(), 
                                manager, messageWithHeader, receiver);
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
     * Request payload: the first 8 bytes hold the struct header and the keySystem string is at
     * offset 8, giving STRUCT_SIZE 16.
     */
    static final class KeySystemSupportIsKeySystemSupportedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String keySystem;

        private KeySystemSupportIsKeySystemSupportedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeySystemSupportIsKeySystemSupportedParams() {
            this(0);
        }

        public static KeySystemSupportIsKeySystemSupportedParams decodeMessage(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. decoder0.c() and decoder0.d() bracket the read, with
         * d() in finally so it runs even when reading throws; the version passed to the
         * constructor comes from the header matched against VERSION_ARRAY, and keySystem is read
         * from offset 8, the offset encode writes.
         */
        public static KeySystemSupportIsKeySystemSupportedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            KeySystemSupportIsKeySystemSupportedParams result;
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new KeySystemSupportIsKeySystemSupportedParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    result.keySystem = decoder0.k(8, false);
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) { 
            // Writes the header from DEFAULT_STRUCT_INFO, then the string at offset 8; this offset
            // and the one in decode must stay in step.
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            encoder0.a(this.keySystem, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeySystemSupportIsKeySystemSupportedParams other = (KeySystemSupportIsKeySystemSupportedParams) object;
            if (!BindingsHelper.a(this.keySystem, other.keySystem))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Starts at 1 and folds in the class hash h and BindingsHelper.a(keySystem) s with
            // multiplier 31, giving 31 * (31 + h) + s.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(keySystem);
            return result;
        }
    }

    /**
     * Reply payload: both booleans are written at offset 8, with second arguments 0 and 1, and
     * videoCodecs at offset 16, so the struct ends at 24.
     */
    static final class KeySystemSupportIsKeySystemSupportedResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean isSupported;
        public int[] videoCodecs;
        public boolean extraCapability;

        private KeySystemSupportIsKeySystemSupportedResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeySystemSupportIsKeySystemSupportedResponseParams() {
            this(0);
        }

        public static KeySystemSupportIsKeySystemSupportedResponseParams decodeMessage(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Mirrors encode: it reads isSupported and extraCapability from offset 8 with second
         * arguments 0 and 1, then videoCodecs from offset 16, so the read order differs from the
         * declaration order.
         */
        public static KeySystemSupportIsKeySystemSupportedResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            KeySystemSupportIsKeySystemSupportedResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new KeySystemSupportIsKeySystemSupportedResponseParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    result.isSupported = decoder0.a(8, 0);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.extraCapability = decoder0.a(8, 1);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.videoCodecs = decoder0.d(16, 0, -1);
                
                    // Each decoded entry is passed to VideoCodec.b before the struct is returned;
                    // the array is kept as it was read.
                    for (int i1 = 0; i1 < result.videoCodecs.length; ++i1) {
                        VideoCodec.b(result.videoCodecs[i1]);
                    }
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) { 
            // Same offsets that decode reads: 8 for both booleans and 16 for the array.
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            encoder0.a(this.isSupported, 8, 0);
            encoder0.a(this.extraCapability, 8, 1);
            encoder0.a(this.videoCodecs, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeySystemSupportIsKeySystemSupportedResponseParams other = (KeySystemSupportIsKeySystemSupportedResponseParams) object;
            if (this.isSupported != other.isSupported)
                return false;
            // Arrays.equals compares the codec arrays element by element, so two replies with
            // equal contents in different array objects are equal, and two null arrays are also
            // equal.
            if (!java.util.Arrays.equals(this.videoCodecs, other.videoCodecs))
                return false;
            if (this.extraCapability != other.extraCapability)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(isSupported);
            // Arrays.hashCode hashes by content, which keeps hashCode consistent with the
            // Arrays.equals check in equals.
            result = 31 * result + java.util.Arrays.hashCode(videoCodecs);
            result = 31 * result + BindingsHelper.a(extraCapability);
            return result;
        }
    }

    /**
     * Client-side receiver for the reply to one isKeySystemSupported request; Proxy creates it and
     * hands it to acceptWithResponder.
     */
    static class KeySystemSupportIsKeySystemSupportedResponseParamsForwardToCallback extends SideEffectFreeCloseable 
            implements MessageReceiver {
        private final KeySystemSupport.IsKeySystemSupportedResponse mCallback;

        KeySystemSupportIsKeySystemSupportedResponseParamsForwardToCallback(
                KeySystemSupport.IsKeySystemSupportedResponse callback) {
            this.mCallback = callback;
        }

        /**
         * Accepts a message only if its header passes a(IS_KEY_SYSTEM_SUPPORTED_ORDINAL, 2), the
         * ordinal and second value that ProxyToResponder writes; it then decodes the reply and
         * passes its three fields to the callback. Unlike Stub, it returns false on a decoding
         * error without printing it and without calling the callback.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(IS_KEY_SYSTEM_SUPPORTED_ORDINAL, 
                        2)) {
                    return false;
                }
                KeySystemSupportIsKeySystemSupportedResponseParams response = 
                        KeySystemSupportIsKeySystemSupportedResponseParams.decodeMessage(messageWithHeader.e());
                mCallback.call(response.isSupported, response.videoCodecs, response.extraCapability);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Server-side callback that Stub hands to the implementation; calling it sends the reply back
     * through the receiver that came with the request.
     */
    static class KeySystemSupportIsKeySystemSupportedResponseParamsProxyToResponder 
            implements KeySystemSupport.IsKeySystemSupportedResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header and written into the reply header.
         */
        private final long mRequestId;

        KeySystemSupportIsKeySystemSupportedResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * The Boolean arguments are unboxed into boolean fields, so a null isSupported or
         * extraCapability throws NullPointerException before anything is sent. The header uses 2
         * as its second argument, the value ForwardToCallback checks along with the ordinal, and
         * mRequestId as its third.
         */
        @Override
        public void call(Boolean isSupported, int[] videoCodecs, Boolean extraCapability) {
            KeySystemSupportIsKeySystemSupportedResponseParams _response = new KeySystemSupportIsKeySystemSupportedResponseParams();
            _response.isSupported = isSupported;
            _response.videoCodecs = videoCodecs;
            _response.extraCapability = extraCapability;
            ServiceMessage _message = _response.a(mCore, 
                    new MessageHeader(IS_KEY_SYSTEM_SUPPORTED_ORDINAL,
                    2, mRequestId));
            mMessageReceiver.accept(_message);
        }
    }
}
