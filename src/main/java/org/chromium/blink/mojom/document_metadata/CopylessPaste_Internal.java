/*
 * Carries getEntities calls as messages between a caller and an implementation. On the calling
 * side, Proxy encodes an empty params struct under ordinal 0 with flag 1 and passes it together
 * with a ForwardToCallback. That receiver accepts only the ordinal 0, flag 2 reply, decodes it
 * into CopylessPasteGetEntitiesResponseParams and hands its page to the caller's callback. On the
 * serving side, Stub checks an incoming request, decodes its params and calls the implementation
 * with a ProxyToResponder. When invoked, the responder wraps the WebPage in response params and
 * sends it with flag 2 and the request's id. MANAGER ties the interface name to constructors for
 * Proxy, Stub and arrays.
 */
package org.chromium.blink.mojom.document_metadata;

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

class CopylessPaste_Internal {
    /**
     * Each override only returns a constant or a new object: the interface's full name, 0, a new
     * Proxy or Stub built from the given arguments, or a CopylessPaste array of the requested
     * size.
     */
    public static final Interface.Manager<CopylessPaste, CopylessPaste.Proxy> MANAGER =
            new Interface.Manager<CopylessPaste, CopylessPaste.Proxy>() {
                @Override
                public String a() {
                    return "blink::mojom::document_metadata::CopylessPaste";
                }

                @Override
                public int b() {
                    return 0;
                }

                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub a(Core core, CopylessPaste impl) {
                    return new Stub(core, impl);
                }

                @Override
                public CopylessPaste[] b(int size) {
                    return new CopylessPaste[size];
                }
            };

    /**
     * Proxy, Stub, the responder and the callback forwarder all share this value, so the request
     * and its reply carry the same ordinal; ForwardToCallback rejects a reply with any other.
     */
    private static final int GET_ENTITIES_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements CopylessPaste.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void getEntities(GetEntitiesResponse callback) {
            // The params struct has no fields (STRUCT_SIZE 8), so only the header values tell this
            // request apart. The header's third argument is 0 here, while on the serving side the
            // value of header.e() becomes the responder's requestId and is echoed in the reply
            // header.
            CopylessPasteGetEntitiesParams _message = new CopylessPasteGetEntitiesParams();

            // Flag 1: the request expects a response.
            e().a().a(_message.a(e().b(),
                    new org.chromium.mojo.bindings.MessageHeader(
                            GET_ENTITIES_ORDINAL,
                            1,
                            0)),
                new CopylessPasteGetEntitiesResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Both a overloads return false for anything they do not handle, including any message whose
     * decoding throws DeserializationException; in that case the exception's text is printed to
     * standard error first.
     */
    static final class Stub extends Interface.Stub<CopylessPaste> {
        Stub(Core core, CopylessPaste impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This path tests header.b(0), while the overload below tests header.b(1), the
                // same 1 that Proxy.getEntities puts in its request header.
                if (!header.b(0)) {
                    return false;
                }
                // Only -2 is handled here, passed with MANAGER to InterfaceControlMessagesHelper;
                // a getEntities request arriving on this path falls to default and returns false.
                switch(header.b()) {
                    case -2:
                        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    case GET_ENTITIES_ORDINAL:
                    {
                        // The decoded params are discarded, but decoding still runs first: if it
                        // throws DeserializationException, the catch returns false and the
                        // implementation is never called.
                        CopylessPasteGetEntitiesParams.deserialize(messageWithHeader.e());
                        // The responder captures a(), the receiver and header.e(); whenever the
                        // implementation invokes it, the reply goes to that receiver with
                        // header.e() as its request id.
                        b().getEntities(new CopylessPasteGetEntitiesResponseParamsProxyToResponder(a(), receiver, header.e()));
                        // Returns true as soon as getEntities returns, whether or not the
                        // implementation has invoked the responder yet.
                        return true;
                    }
                    // -1 goes to the four-argument InterfaceControlMessagesHelper overload, which
                    // also receives a() and the receiver.
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(),
                                MANAGER, messageWithHeader, receiver);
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
     * With no fields, deserialize only reads the header checked against VERSION_ARRAY. Any two
     * instances are equal, and every instance hashes to 31 plus the class hash.
     */
    static final class CopylessPasteGetEntitiesParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private CopylessPasteGetEntitiesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CopylessPasteGetEntitiesParams() {
            this(0);
        }

        public static CopylessPasteGetEntitiesParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }


        /**
         * Returns null for a null decoder. The try/finally runs decoder.d() after decoder.c() even
         * when reading the header throws, so the two calls stay paired.
         */
        public static CopylessPasteGetEntitiesParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                
                int mainDataStructVersion = mainDataHeader.b;
                CopylessPasteGetEntitiesParams result = new CopylessPasteGetEntitiesParams(mainDataStructVersion);
                
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            return 31 * result + getClass().hashCode();
        }
    }

    /**
     * STRUCT_SIZE 16 leaves one 8-byte slot, at offset 8, for page.
     */
    static final class CopylessPasteGetEntitiesResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public  WebPage page;

        private CopylessPasteGetEntitiesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CopylessPasteGetEntitiesResponseParams() {
            this(0);
        }

        public static CopylessPasteGetEntitiesResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }


        public static CopylessPasteGetEntitiesResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                
                int mainDataStructVersion = mainDataHeader.b;
                CopylessPasteGetEntitiesResponseParams result = new CopylessPasteGetEntitiesResponseParams(mainDataStructVersion);
                
                if (mainDataHeader.b >= 0) {
                        // The encoder writes page at offset 8 with true, and this read uses the
                        // same 8 and true; both sides must change together.
                        result.page = WebPage.deserialize(
                             decoder.a(8, true));

                }
                
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO)
                    .a(page, 8, true);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Equality rests only on page, through BindingsHelper.a, and hashCode mixes in the
            // same field, so equal instances hash equally.
            CopylessPasteGetEntitiesResponseParams other = (CopylessPasteGetEntitiesResponseParams) object;
            
            
            return
                org.chromium.mojo.bindings.BindingsHelper.a(this.page, other.page)
                
            ;
        }

        @Override
        public int hashCode() {
            int result = 1;
            
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(page);
            
            return result;
        }
    }

    /**
     * Stub hands an instance of this to the implementation. Because core, messageReceiver and
     * requestId are fixed at construction, every reply it sends carries the id of the request it
     * was built for.
     */
    static class CopylessPasteGetEntitiesResponseParamsProxyToResponder implements CopylessPaste.GetEntitiesResponse {

        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        CopylessPasteGetEntitiesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override
        public void a(WebPage page) {
            // The reply header reuses GET_ENTITIES_ORDINAL together with flag 2 and the stored
            // requestId, which are exactly the ordinal and flag that ForwardToCallback checks on
            // the calling side.
            CopylessPasteGetEntitiesResponseParams _result = new CopylessPasteGetEntitiesResponseParams();
            
            _result.page = page;
            
            // Flag 2: the message is a response.
            ServiceMessage _message =
                    _result.a(
                            core,
                            new MessageHeader(
                                    GET_ENTITIES_ORDINAL,
                                    2,
                                    requestId));
            messageReceiver.a(_message);
        }
    }

    /**
     * Proxy.getEntities creates one of these per call, so each forwarder holds the callback of a
     * single request.
     */
    static class CopylessPasteGetEntitiesResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final CopylessPaste.GetEntitiesResponse mCallback;

        CopylessPasteGetEntitiesResponseParamsForwardToCallback(
                CopylessPaste.GetEntitiesResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Rejects any message not tagged with GET_ENTITIES_ORDINAL and flag 2, the values
                // ProxyToResponder puts in its reply header.
                if (!messageWithHeader.d().a(GET_ENTITIES_ORDINAL, 2)) {
                    return false;
                }
                CopylessPasteGetEntitiesResponseParams response =
                        CopylessPasteGetEntitiesResponseParams.deserialize(
                                messageWithHeader.e());
                // The callback receives only the decoded page, never the surrounding response
                // struct.
                mCallback.a(
                        response.page);
                return true;
            } catch (DeserializationException e) {
                // Invalid incoming message.
                return false;
            }
        }
    }
}
