/*
 * Connects callers and implementations of ProvisionFetcher through Mojo messages. On the calling
 * side, Proxy packs two strings into ProvisionFetcherRetrieveParams and sends them expecting a
 * reply. That reply goes to ProvisionFetcherRetrieveResponseParamsForwardToCallback, which decodes
 * ProvisionFetcherRetrieveResponseParams and calls the caller's callback. On the serving side,
 * Stub decodes the params and calls the implementation with a
 * ProvisionFetcherRetrieveResponseParamsProxyToResponder, which encodes the result with the
 * request id and sends it back. The manager a builds Proxy and Stub objects, and Stub passes it on
 * for control messages.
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

class ProvisionFetcher_Internal {
    /**
     * Factory shared by both sides: it builds a Proxy from a core and a receiver that can await
     * replies, a Stub from a core and an implementation, and arrays of the interface. Stub hands
     * this same object to InterfaceControlMessagesHelper for control messages.
     */
    public static final Interface.Manager<ProvisionFetcher, ProvisionFetcher.Proxy> a =
            new Interface.Manager<ProvisionFetcher, ProvisionFetcher.Proxy>() {

        @Override
        public ProvisionFetcher.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ProvisionFetcher impl) {
            return new Stub(core, impl);
        }

        @Override
        public ProvisionFetcher[] b(int size) {
            return new ProvisionFetcher[size];
        }

        @Override
        public String a() {
            return "media::mojom::ProvisionFetcher";
        }

        @Override
        public int b() {
            return 0;
        }
    };


    /**
     * Sends the response of a ProvisionFetcher retrieve request back through the message receiver.
     */
    static class ProvisionFetcherRetrieveResponseParamsProxyToResponder implements
            ProvisionFetcher.RetrieveResponse {

        /**
         * Core used to encode the reply.
         */
        private final Core a;
        /**
         * Receiver that gets the encoded reply.
         */
        private final MessageReceiver b;
        /**
         * Id of the request being answered; it is copied into the reply header so the reply can be
         * matched to its request.
         */
        private final long c;

        ProvisionFetcherRetrieveResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        /**
         * Copies both values into a response struct and encodes it with header values 0 and 2 plus
         * the saved request id, then passes it to the receiver. success must not be null, because
         * assigning it to the boolean field unboxes it and a null throws NullPointerException.
         */
        @Override
        public void a(Boolean success, String response) {
            ProvisionFetcherRetrieveResponseParams _response =
                    new ProvisionFetcherRetrieveResponseParams();
            _response.a = success;
            _response.b = response;
            ServiceMessage _result = _response.a(this.a,
                    new MessageHeader(0,
                    2,
                    this.c));
            this.b.a(_result);
        }

    }

    /**
     * Forwards a ProvisionFetcher retrieve response message to a ProvisionFetcher.RetrieveResponse callback.
     */
    static class ProvisionFetcherRetrieveResponseParamsForwardToCallback extends
            SideEffectFreeCloseable implements MessageReceiver {

        private final ProvisionFetcher.RetrieveResponse a;

        ProvisionFetcherRetrieveResponseParamsForwardToCallback(
                ProvisionFetcher.RetrieveResponse callback) {
            this.a = callback;
        }

        /**
         * Accepts only messages whose header passes a(0, 2), the same pair the responder writes.
         * Any other header, or a body that fails to decode, returns false and the callback is not
         * called.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.a(0, 2)) {
                    return false;
                }

                ProvisionFetcherRetrieveResponseParams response =
                        ProvisionFetcherRetrieveResponseParams.a(
                                messageWithHeader.e());
                a.a(
                    response.a,
                    response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the reply: a boolean written at 8 and a string at 16. The 24 appears both in
     * the DataHeader table and in the constructor.
     */
    static final class ProvisionFetcherRetrieveResponseParams extends Struct {

        private static final DataHeader[] c =
                new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public boolean a;
        public String b;


        private ProvisionFetcherRetrieveResponseParams(int version) {
            super(24, version);
        }

        public ProvisionFetcherRetrieveResponseParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and defers to the decoder overload.
         */
        public static ProvisionFetcherRetrieveResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise the header is read against table c, and its b
         * value becomes the struct's version. d() sits in finally, so it pairs with c() even when
         * a read throws DeserializationException.
         */
        public static ProvisionFetcherRetrieveResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(c);
                ProvisionFetcherRetrieveResponseParams result =
                        new ProvisionFetcherRetrieveResponseParams(
                        header.b);
                // Each field is read only when header.b is non-negative; a skipped field keeps its
                // Java default, false or null.
                if (header.b >= 0) {

                    result.a= decoder0.a(8, 0);
                }
                if (header.b >= 0) {

                    result.b= decoder0.k(16, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        /**
         * Writes with the same position arguments the decoder reads, so a change to one position
         * must be made in both methods.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(d);
            encoder0.a(a, 8, 0);
            encoder0.a(b, 16, false);
        }

        /**
         * Equal when the class matches and both fields match. hashCode folds the class hash and
         * the same two fields with multiplier 31, so equal objects hash alike.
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
            ProvisionFetcherRetrieveResponseParams other = (ProvisionFetcherRetrieveResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass().hashCode()));
            result = prime * result + BindingsHelper.a(this.a);
            result = prime * result + BindingsHelper.a(this.b);
            return result;
        }

    }

    /**
     * Wire form of the request: two strings written at 8 and 16 in the same 24-sized layout as the
     * reply. a comes first and b second, in the same order Proxy fills them.
     */
    static final class ProvisionFetcherRetrieveParams extends Struct {

        private static final DataHeader[] c =
                new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public String a;
        public String b;


        private ProvisionFetcherRetrieveParams(int version) {
            super(24, version);
        }

        public ProvisionFetcherRetrieveParams() {
            this(0);
        }

        public static ProvisionFetcherRetrieveParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ProvisionFetcherRetrieveParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(c);
                ProvisionFetcherRetrieveParams result =
                        new ProvisionFetcherRetrieveParams(
                        header.b);
                if (header.b >= 0) {

                    result.a= decoder0.k(8, false);
                }
                if (header.b >= 0) {

                    result.b= decoder0.k(16, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        /**
         * Encodes a before b at the positions the decoder above reads. The false passed with each
         * string matches the decoder's argument.
         */
        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(d);
            encoder0.a(a, 8, false);
            encoder0.a(b, 16, false);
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
            ProvisionFetcherRetrieveParams other = (ProvisionFetcherRetrieveParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass().hashCode()));
            result = prime * result + BindingsHelper.a(this.a);
            result = prime * result + BindingsHelper.a(this.b);
            return result;
        }

    }

    /**
     * Dispatches incoming messages: it decodes request bodies, calls b().a with the decoded
     * strings, and routes control messages to InterfaceControlMessagesHelper.
     */
    static final class Stub extends Interface.Stub<ProvisionFetcher> {

        Stub(Core core, ProvisionFetcher impl) {
            super(core, impl);
        }

        /**
         * Handles messages that arrive with no way to reply, once the header passes b(0). Only
         * number -2 is handled, through the control helper. Number 0 falls to default and is
         * refused here, since the retrieve path needs the receiver that the two-argument overload
         * has. A decode failure is printed to standard error and reported as false rather than
         * thrown.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case -2:
                        return InterfaceControlMessagesHelper
                                .a(ProvisionFetcher_Internal.a, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply, once the header passes b(1). Number 0 runs
         * retrieve, -1 goes to the control helper, and any other number returns false.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    case 0: {

                        // If decoding throws DeserializationException, the call below is skipped,
                        // so the implementation never sees a partial request.
                        ProvisionFetcherRetrieveParams data =
                                ProvisionFetcherRetrieveParams.a(messageWithHeader.e());

                        // The value from header.e() becomes the responder's requestId, so the
                        // reply it sends carries that id back.
                        b().a(data.a, data.b, new ProvisionFetcherRetrieveResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case -1:
                        return InterfaceControlMessagesHelper
                                .a(a(), ProvisionFetcher_Internal.a, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements ProvisionFetcher.Proxy {


        Proxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void a(String first, String second, ProvisionFetcher.RetrieveResponse callback) {
            ProvisionFetcherRetrieveParams _message = new ProvisionFetcherRetrieveParams();
            _message.a = first;
            _message.b = second;
            // Sends with header values 0, 1 and 0L; the 1 is the same value Stub's two-argument a
            // tests with b(1). The forwarding receiver passed alongside is what later gets the
            // reply and calls callback.
            this.e().a().a(_message.a(e().b(), new MessageHeader(0, 1, 0L)),
                    new ProvisionFetcherRetrieveResponseParamsForwardToCallback(
                            callback));
        }

    }

}
