/*
 * Provides the message plumbing behind DataPipeGetter. The manager builds proxies and stubs. A
 * Proxy turns each call into an encoded params struct and sends it, and a read call also registers
 * a receiver that decodes the reply and runs the caller's callback. A Stub decodes incoming
 * messages by type and calls the implementation; for a read it passes in a responder that encodes
 * the reply with the incoming request id. Message types and header values must match on both
 * sides: read is type 0 and expects a response, and clone is type 1 and does not.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;

class DataPipeGetter_Internal {

    /**
     * Shared by DataPipeGetter.a; control messages are handled by passing this manager to
     * InterfaceControlMessagesHelper.
     */
    public static final Interface.Manager<DataPipeGetter, DataPipeGetter.Proxy> a =
            new Interface.Manager<DataPipeGetter, DataPipeGetter.Proxy>() {

                @Override
                public String a() {
                    // The interface name string, returned as it stands.
                    return "network::mojom::DataPipeGetter";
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
                public Stub a(Core core, DataPipeGetter impl) {
                    return new Stub(core, impl);
                }

                // Builds an empty array of the requested size, with every slot null.
                @Override
                public DataPipeGetter[] b(int size) {
                    return new DataPipeGetter[size];
                }
            };

    static final class Proxy extends Interface.AbstractProxy implements DataPipeGetter.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The read call is sent as message type 0 with the header's second value set to 1, which
         * the Stub's responder path accepts. The reply receiver is given the caller's callback so
         * that the response, when it arrives, reaches it.
         */
        @Override
        public void a(DataPipe.ProducerHandle pipe,
                DataPipeGetter.ReadResponse callback) {
            DataPipeGetterReadParams _message = new DataPipeGetterReadParams();
            _message.a = pipe;
            // The Proxy's helper e() provides both the core used to encode the params and the
            // receiver that sends them along with the reply handler.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(0, 1, 0)),
                    new DataPipeGetterReadResponseParamsForwardToCallback(callback));
        }

        /**
         * The clone call is sent as type 1 with a one-argument header and no reply receiver, so it
         * reaches the Stub's path for messages without a responder.
         */
        @Override
        public void a(InterfaceRequest<DataPipeGetter> request) {
            DataPipeGetterCloneParams _message = new DataPipeGetterCloneParams();
            _message.a = request;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(1)));
        }
    }

    static final class Stub extends Interface.Stub<DataPipeGetter> {

        Stub(Core core, DataPipeGetter impl) {
            super(core, impl);
        }

        /**
         * Handles messages that need no reply. The header must pass b(0) first; then -2 goes to
         * the control-message helper, type 1 decodes the clone params and forwards the request,
         * and any other type, including read, returns false.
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
                    // interface control message
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                DataPipeGetter_Internal.a, messageWithHeader);
                    case 1: {
                        DataPipeGetterCloneParams data =
                                DataPipeGetterCloneParams.a(messageWithHeader.e());
                        b().a(data.a);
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

        /**
         * Handles messages that expect a reply. The header must pass b(1); -1 is a control
         * message, and type 0 decodes the read params. The read is then handed to the
         * implementation with a responder built from this Stub's core, the receiver, and the
         * header's request id.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // interface control message
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(), DataPipeGetter_Internal.a, messageWithHeader, receiver);
                    case 0: {
                        DataPipeGetterReadParams data =
                                DataPipeGetterReadParams.a(messageWithHeader.e());
                        // The responder keeps the request id from this header so the reply can be
                        // tied back to the request that caused it.
                        b().a(data.a, new DataPipeGetterReadResponseParamsProxyToResponder(a(), receiver, header.e()));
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
     * Waits for the reply to a read. It accepts only a message whose header passes a(0, 2), the
     * values the responder writes, then decodes the status and length and passes them to the
     * callback. A decoding failure returns false without printing anything.
     */
    static class DataPipeGetterReadResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final DataPipeGetter.ReadResponse a;

        DataPipeGetterReadResponseParamsForwardToCallback(DataPipeGetter.ReadResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                DataPipeGetterReadResponseParams response =
                        DataPipeGetterReadResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Runs on the implementation side when it answers a read. It encodes the status and length
     * into a type 0 reply whose header carries the saved request id, and sends it on the receiver
     * it was built with.
     */
    static class DataPipeGetterReadResponseParamsProxyToResponder implements DataPipeGetter.ReadResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        DataPipeGetterReadResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.a = core;
            this.b = messageReceiver;
            this.c = requestId;
        }

        @Override
        public void a(Integer status, Long length) {
            DataPipeGetterReadResponseParams _response = new DataPipeGetterReadResponseParams();
            _response.a = status;
            _response.b = length;
            ServiceMessage _result = _response.a(this.a,
                    new MessageHeader(
                        0,
                        2,
                        c));
            b.a(_result);
        }
    }

    /**
     * Params of a read: one producer handle at offset 8 in a 16-byte struct. The handle starts as
     * InvalidHandle.a until it is set or decoded.
     */
    static final class DataPipeGetterReadParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public DataPipe.ProducerHandle a;

        private DataPipeGetterReadParams(int version) {
            super(16, version);
            this.a = InvalidHandle.a;
        }

        public DataPipeGetterReadParams() {
            this(0);
        }

        public static DataPipeGetterReadParams a(Message message) {
            return a(new Decoder(message));
        }

        public static DataPipeGetterReadParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Paired with the call in finally, so the second runs even if reading the handle
            // throws.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                DataPipeGetterReadParams result = new DataPipeGetterReadParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The false flag here matches the one the encoder uses for the same field.
                    result.a = decoder0.e(8, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            DataPipeGetterReadParams other = (DataPipeGetterReadParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Reply to a read: an int status at offset 8 and a long length at offset 16. The int takes
     * bytes 8 to 11 and the long must start on 16, so bytes 12 to 15 stay unused and the struct
     * ends at 24.
     */
    static final class DataPipeGetterReadResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public int a;
        public long b;

        private DataPipeGetterReadResponseParams(int version) {
            // Neither field is given a value here, so a fresh reply holds status 0 and length 0.
            super(24, version);
        }

        public DataPipeGetterReadResponseParams() {
            this(0);
        }

        public static DataPipeGetterReadResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static DataPipeGetterReadResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Paired with the call in finally, which runs even when a read throws.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                DataPipeGetterReadResponseParams result = new DataPipeGetterReadResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    result.b = decoder0.g(16);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // The offsets must stay at 8 and 16 to match the decoder above.
            Encoder encoder0 = encoder.a(d);
            encoder0.a(this.a, 8);
            encoder0.a(this.b, 16);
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
            DataPipeGetterReadResponseParams other = (DataPipeGetterReadResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(a);
            // The int and long fields go through separate helpers, d and b, in the same order that
            // equals compares them.
            result = 31 * result + BindingsHelper.b(b);
            return result;
        }
    }

    /**
     * Params of a clone: one interface request at offset 8 in a 16-byte struct. Decoding and
     * encoding both pass false for this field.
     */
    static final class DataPipeGetterCloneParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public InterfaceRequest<DataPipeGetter> a;

        private DataPipeGetterCloneParams(int version) {
            super(16, version);
        }

        public DataPipeGetterCloneParams() {
            this(0);
        }

        public static DataPipeGetterCloneParams a(Message message) {
            return a(new Decoder(message));
        }

        public static DataPipeGetterCloneParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Paired with the call in finally so it runs even when decoding fails.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                DataPipeGetterCloneParams result = new DataPipeGetterCloneParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.h(8, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            DataPipeGetterCloneParams other = (DataPipeGetterCloneParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }
    }
}
