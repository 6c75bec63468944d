/*
 * Turns the two factory calls into messages and back again. Proxy packs each call's arguments into
 * a params struct and encodes it under a header ordinal that names the call: 0 for
 * createLoaderAndStart and 1 for cloneLoaderFactory. It then hands the message off without
 * awaiting a reply. Stub reads the ordinal, decodes the matching params struct and invokes the
 * same method on the wrapped implementation, while ordinals -2 and -1 go to
 * InterfaceControlMessagesHelper. MANAGER creates the proxies, stubs and arrays that link the two
 * sides.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class UrlLoaderFactory_Internal {
    /**
     * a() returns the interface name string and b() returns 0. The one-letter overrides forward to
     * newStub, newProxy and newArray.
     */
    public static final Interface.Manager<UrlLoaderFactory, UrlLoaderFactory.Proxy> MANAGER = new Interface.Manager() {
        @Override
        public String a() {
            return "network::mojom::URLLoaderFactory";
        }

        @Override
        public int b() {
            return 0;
        }

        public Proxy newProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub newStub(Core core, UrlLoaderFactory impl) {
            return new Stub(core, impl);
        }

        public UrlLoaderFactory[] newArray(int size) {
            return new UrlLoaderFactory[size];
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException if impl is not a UrlLoaderFactory.
            return newStub(core, (UrlLoaderFactory) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            return newProxy(core, messageReceiverWithResponder);
        }

        @Override
        public Interface[] b(int size) {
            return newArray(size);
        }
    };

    /**
     * Params for cloneLoaderFactory: a 16-byte layout with the 8-byte header followed by one
     * request handle at offset 8.
     */
    static final class UrlLoaderFactoryCloneParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<UrlLoaderFactory> factoryRequest;

        private UrlLoaderFactoryCloneParams(int version) {
            super(16, version);
        }

        public UrlLoaderFactoryCloneParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder; the Decoder overload does the actual reading.
         */
        public static UrlLoaderFactoryCloneParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderFactoryCloneParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // This call pairs with decoder.d() in the finally block, which runs whether or not
            // decoding throws.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderFactoryCloneParams result = new UrlLoaderFactoryCloneParams(mainDataHeader.b);
                // Every field read is gated on mainDataHeader.b >= 0. With a single version-0
                // layout, any non-negative value reads the field.
                if (mainDataHeader.b >= 0) {
                    // Offset 8 and the false flag match the encoder call in a(Encoder), which
                    // keeps the read and write positions in step.
                    result.factoryRequest = decoder.h(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Writes the header, then the request at offset 8. That offset must match decode, or
            // the receiver reads the wrong bytes.
            encoder0.a(DEFAULT_STRUCT_INFO).a(this.factoryRequest, 8, false);
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            UrlLoaderFactoryCloneParams other = (UrlLoaderFactoryCloneParams) object;
            // Two instances are equal only when the classes match and BindingsHelper.a accepts the
            // two requests.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.factoryRequest, other.factoryRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Expands to 31 * (31 + class hash) + field hash, the same result as the usual
            // multiply-by-31 loop started at 1.
            result = 31 * ((31 * 1) + getClass().hashCode()) + BindingsHelper.a(this.factoryRequest);
            return result;
        }
    }

    /**
     * Params for createLoaderAndStart, 48 bytes in all. After the 8-byte header come the loader
     * request at 8 and three 4-byte ints at 12, 16 and 20. Then come three 8-byte slots at 24, 32
     * and 40; the last ends at 48, the declared size.
     */
    static final class UrlLoaderFactoryCreateLoaderAndStartParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(48, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<UrlLoader> loaderRequest;
        public int routingId;
        public int requestId;
        public int options;
        public UrlRequest request;
        public UrlLoaderClient client;
        public MutableNetworkTrafficAnnotationTag trafficAnnotation;

        private UrlLoaderFactoryCreateLoaderAndStartParams(int version) {
            super(48, version);
        }

        public UrlLoaderFactoryCreateLoaderAndStartParams() {
            this(0);
        }

        public static UrlLoaderFactoryCreateLoaderAndStartParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderFactoryCreateLoaderAndStartParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderFactoryCreateLoaderAndStartParams result = new UrlLoaderFactoryCreateLoaderAndStartParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.loaderRequest = decoder.h(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    result.routingId = decoder.e(12);
                }
                if (mainDataHeader.b >= 0) {
                    result.requestId = decoder.e(16);
                }
                if (mainDataHeader.b >= 0) {
                    result.options = decoder.e(20);
                }
                if (mainDataHeader.b >= 0) {
                    // The request is read from the nested slot at offset 24. If that yields a null
                    // decoder, UrlRequest.decode returns null rather than an empty instance.
                    result.request = UrlRequest.decode(decoder.a(24, false));
                }
                if (mainDataHeader.b >= 0) {
                    // The client is rebuilt through UrlLoaderClient.MANAGER, the same manager the
                    // encoder passes at offset 32.
                    result.client = decoder.a(32, false, UrlLoaderClient.MANAGER);
                }
                if (mainDataHeader.b >= 0) {
                    // The traffic annotation comes from the nested slot at offset 40 through
                    // MutableNetworkTrafficAnnotationTag.a.
                    result.trafficAnnotation = MutableNetworkTrafficAnnotationTag.a(decoder.a(40, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Fields are written through encoder1, the encoder returned for this struct, at the
            // same offsets decode reads.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(this.loaderRequest, 8, false);
            encoder1.a(this.routingId, 12);
            encoder1.a(this.requestId, 16);
            encoder1.a(this.options, 20);
            encoder1.a(this.request, 24, false);
            encoder1.a(this.client, 32, false, UrlLoaderClient.MANAGER);
            encoder1.a(this.trafficAnnotation, 40, false);
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            UrlLoaderFactoryCreateLoaderAndStartParams other = (UrlLoaderFactoryCreateLoaderAndStartParams) object;
            if (!BindingsHelper.a(this.loaderRequest, other.loaderRequest)) {
                return false;
            }
            if (this.routingId != other.routingId) {
                return false;
            }
            if (this.requestId != other.requestId) {
                return false;
            }
            if (this.options != other.options) {
                return false;
            }
            if (!BindingsHelper.a(this.request, other.request)) {
                return false;
            }
            if (!BindingsHelper.a(this.client, other.client)) {
                return false;
            }
            if (!BindingsHelper.a(this.trafficAnnotation, other.trafficAnnotation)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starting from 1, each step multiplies by 31 and adds the next term in this order:
            // class hash, loaderRequest, routingId, requestId, options, request, client,
            // trafficAnnotation.
            result = (((((((31 * result + getClass().hashCode()) * 31 + BindingsHelper.a(this.loaderRequest)) * 31
                    + BindingsHelper.d(this.routingId)) * 31 + BindingsHelper.d(this.requestId)) * 31
                    + BindingsHelper.d(this.options)) * 31 + BindingsHelper.a(this.request)) * 31
                    + BindingsHelper.a(this.client)) * 31 + BindingsHelper.a(this.trafficAnnotation);
            return result;
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<UrlLoaderFactory> {
        Stub(Core core, UrlLoaderFactory impl) {
            super(core, impl);
        }

        /**
         * Handles messages that carry no responder. Returns true after a dispatch, the helper's
         * result for ordinal -2, and false for a failed header.b(0) check, an unknown ordinal or a
         * DeserializationException.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                int ordinal = header.b();
                // Interface control message
                if (ordinal == -2) {
                    // Ordinal -2 goes to the control helper together with MANAGER, and the
                    // helper's result becomes this method's result.
                    return InterfaceControlMessagesHelper.a(UrlLoaderFactory_Internal.MANAGER, messageWithHeader);
                }
                if (ordinal == 0) {
                    // Ordinal 0 matches the header Proxy.createLoaderAndStart builds. The seven
                    // decoded fields are passed in declaration order.
                    UrlLoaderFactoryCreateLoaderAndStartParams data = UrlLoaderFactoryCreateLoaderAndStartParams.decode(messageWithHeader.e());
                    ((UrlLoaderFactory) b()).createLoaderAndStart(data.loaderRequest, data.routingId, data.requestId, data.options, data.request, data.client, data.trafficAnnotation);
                    return true;
                } else if (ordinal != 1) {
                    return false;
                } else {
                    UrlLoaderFactoryCloneParams data2 = UrlLoaderFactoryCloneParams.decode(messageWithHeader.e());
                    ((UrlLoaderFactory) b()).cloneLoaderFactory(data2.factoryRequest);
                    return true;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and reported as unhandled
                // instead of being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                if (header.b() != -1) {
                    return false;
                }
                return InterfaceControlMessagesHelper.a(a(), UrlLoaderFactory_Internal.MANAGER, messageWithHeader, responder);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Each method fills a params struct and sends it under the ordinal that Stub dispatches on.
     */
    static final class Proxy extends Interface.AbstractProxy implements UrlLoaderFactory.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void createLoaderAndStart(InterfaceRequest<UrlLoader> loaderRequest, int routingId, int requestId, int options, UrlRequest request, UrlLoaderClient client, MutableNetworkTrafficAnnotationTag trafficAnnotation) {
            UrlLoaderFactoryCreateLoaderAndStartParams _message = new UrlLoaderFactoryCreateLoaderAndStartParams();
            _message.loaderRequest = loaderRequest;
            _message.routingId = routingId;
            _message.requestId = requestId;
            _message.options = options;
            _message.request = request;
            _message.client = client;
            _message.trafficAnnotation = trafficAnnotation;
            // Ordinal 0 must stay in step with Stub's ordinal-0 branch, or the receiver decodes
            // the wrong params struct.
            e().a().a(_message.a(e().b(), new MessageHeader(0)));
        }

        @Override
        public void cloneLoaderFactory(InterfaceRequest<UrlLoaderFactory> factoryRequest) {
            UrlLoaderFactoryCloneParams _message = new UrlLoaderFactoryCloneParams();
            _message.factoryRequest = factoryRequest;
            // Ordinal 1 pairs with Stub's cloneLoaderFactory branch.
            e().a().a(_message.a(e().b(), new MessageHeader(1)));
        }
    }
}
