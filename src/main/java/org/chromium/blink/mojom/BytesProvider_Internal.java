/*
 * Implements the message plumbing of the BytesProvider interface: a Manager that builds Proxy and
 * Stub objects, Struct classes that encode and decode each request and response, and adapters
 * between messages and callbacks. On the calling side, Proxy fills a params struct and serializes
 * it. For the reply and file requests it also registers a ForwardToCallback receiver, which
 * decodes the response and invokes the caller's callback. On the receiving side, Stub decodes the
 * request by its header's b() value and calls the implementation. For reply and file requests it
 * passes a ProxyToResponder, which serializes the answer back with the incoming header's e()
 * value.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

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
import org.chromium.mojo.common.mojom.File;
import org.chromium.mojo.common.mojom.Time;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;

class BytesProvider_Internal {
    /**
     * Manager shared by Proxy creation, Stub creation and both control-message paths in Stub. The
     * overriding methods typed with raw Interface delegate to the typed overloads below.
     */
    public static final Interface.Manager<BytesProvider, BytesProvider.Proxy> a = new Interface.Manager() {
        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException if impl is not a BytesProvider, so a wrong
            // implementation fails here rather than at dispatch time.
            return a(core, (BytesProvider) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        @Override
        public Interface[] b(int size) {
            return a(size);
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, BytesProvider impl) {
            return new Stub(core, impl);
        }

        public BytesProvider[] a(int size) {
            return new BytesProvider[size];
        }

        @Override
        public String a() {
            // Name string of the interface; Stub hands this whole manager to
            // InterfaceControlMessagesHelper on both control paths.
            return "blink::mojom::BytesProvider";
        }

        @Override
        public int b() {
            return 0;
        }
    };

    /**
     * Request struct for the reply call. It has no fields, so encoding writes only the header
     * entry b and decoding consumes only the header through decoder.a(a).
     */
    static final class BytesProviderRequestAsReplyParams extends Struct {
        /**
         * One-entry header table; the static block copies its only entry into b, which a(Encoder)
         * writes.
         */
        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b;

        private BytesProviderRequestAsReplyParams(int version) {
            super(8, version);
        }

        public BytesProviderRequestAsReplyParams() {
            this(0);
        }

        public static BytesProviderRequestAsReplyParams a(Message message) {
            return a(new Decoder(message));
        }

        public static BytesProviderRequestAsReplyParams a(Decoder decoder) {
            // A null decoder yields null instead of throwing; every struct in this file follows
            // the same rule.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            BytesProviderRequestAsReplyParams params;
            try {
                DataHeader mainDataHeader = decoder.a(a);
                params = new BytesProviderRequestAsReplyParams(mainDataHeader.b);
            } finally {
                // Placed in finally so d() follows c() even when decoder.a throws, for example
                // with a DeserializationException.
                decoder.d();
            }

            return params;
        }

        protected final void a(Encoder encoder) {
            encoder.a(b);
        }

        /**
         * With no fields, any two instances of this class are equal, and hashCode depends only on
         * the class.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else {
                return this.getClass() == object.getClass();
            }
        }

        public int hashCode() {
            byte result = 1;
            // The hash is 31 * 1 plus the class hash; no field values are mixed in.
            int hash = 31 * result + this.getClass().hashCode();
            return hash;
        }

        static {
            b = a[0];
        }
    }

    /**
     * Response struct for the reply call, carrying one byte array in field a.
     */
    static final class BytesProviderRequestAsReplyResponseParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c;
        public byte[] a;

        private BytesProviderRequestAsReplyResponseParams(int version) {
            super(16, version);
        }

        public BytesProviderRequestAsReplyResponseParams() {
            this(0);
        }

        public static BytesProviderRequestAsReplyResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static BytesProviderRequestAsReplyResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            BytesProviderRequestAsReplyResponseParams params;
            try {
                DataHeader mainDataHeader = decoder.a(b);
                BytesProviderRequestAsReplyResponseParams result = new BytesProviderRequestAsReplyResponseParams(mainDataHeader.b);
                // The header value handed to the constructor as version is tested before reading
                // a. With threshold 0, every non-negative value reads the field.
                if (mainDataHeader.b >= 0) {
                    // The arguments 8, 0, -1 are the same ones a(Encoder) passes, keeping encode
                    // and decode in step.
                    result.a = decoder.b(8, 0, -1);
                }

                params = result;
            } finally {
                decoder.d();
            }

            return params;
        }

        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(c);
            mainEncoder.a(this.a, 8, 0, -1);
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                BytesProviderRequestAsReplyResponseParams other = (BytesProviderRequestAsReplyResponseParams)object;
                // Arrays.equals compares contents, and two null arrays count as equal.
                return Arrays.equals(this.a, other.a);
            }
        }

        public int hashCode() {
            byte result = 1;
            int hash = 31 * result + this.getClass().hashCode();
            // Arrays.hashCode gives 0 for null, matching the null case of Arrays.equals above.
            hash = 31 * hash + Arrays.hashCode(this.a);
            return hash;
        }

        static {
            c = b[0];
        }
    }

    /**
     * Receiver that Proxy registers for a reply request; it decodes the response and passes its
     * byte array to the caller's callback.
     */
    static class BytesProviderRequestAsReplyResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final BytesProvider.RequestAsReplyResponse a;

        BytesProviderRequestAsReplyResponseParamsForwardToCallback(BytesProvider.RequestAsReplyResponse callback) {
            this.a = callback;
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only headers passing a(0, 2) are accepted. The 0 matches the first value of the
                // request header MessageHeader(0, 1, 0L) and of the response header
                // MessageHeader(0, 2, ...).
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                } else {
                    BytesProviderRequestAsReplyResponseParams response = BytesProviderRequestAsReplyResponseParams.a(messageWithHeader.e());
                    // The callback runs only after decoding succeeds; on a
                    // DeserializationException it is not called and false is returned.
                    this.a.a(response.a);
                    return true;
                }
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Callback that Stub gives the implementation for a reply request; invoking it sends the
     * answer as a message instead of returning it.
     */
    static class BytesProviderRequestAsReplyResponseParamsProxyToResponder implements BytesProvider.RequestAsReplyResponse {
        private final Core a;
        private final MessageReceiver b;
        /**
         * The incoming request header's e() value, as passed by Stub, echoed into the response
         * header.
         */
        private final long c;

        BytesProviderRequestAsReplyResponseParamsProxyToResponder(Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        public void a(byte[] data) {
            BytesProviderRequestAsReplyResponseParams response = new BytesProviderRequestAsReplyResponseParams();
            response.a = data;
            // The header pairs 0 with 2 and the stored c, the same pair of values that
            // ForwardToCallback tests with a(0, 2).
            ServiceMessage serialized = response.a(this.a, new MessageHeader(0, 2, this.c));
            this.b.a(serialized);
        }
    }

    /**
     * Request struct for the stream call, carrying a DataPipe producer handle in field a. Proxy
     * sends it without a callback.
     */
    static final class BytesProviderRequestAsStreamParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c;
        public DataPipe.ProducerHandle a;

        private BytesProviderRequestAsStreamParams(int version) {
            super(16, version);
            // Field a starts as InvalidHandle.a rather than null, so a freshly built struct always
            // holds a handle object.
            this.a = InvalidHandle.a;
        }

        public BytesProviderRequestAsStreamParams() {
            this(0);
        }

        public static BytesProviderRequestAsStreamParams a(Message message) {
            return a(new Decoder(message));
        }

        public static BytesProviderRequestAsStreamParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            BytesProviderRequestAsStreamParams params;
            try {
                DataHeader mainDataHeader = decoder.a(b);
                BytesProviderRequestAsStreamParams result = new BytesProviderRequestAsStreamParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Encoder and decoder both pass 8 and false for the handle; the two must stay
                    // identical.
                    result.a = decoder.e(8, false);
                }

                params = result;
            } finally {
                decoder.d();
            }

            return params;
        }

        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(c);
            mainEncoder.a(this.a, 8, false);
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                BytesProviderRequestAsStreamParams other = (BytesProviderRequestAsStreamParams)object;
                // Handles are compared with BindingsHelper.a, and hashCode below mixes them in
                // with the same helper.
                return BindingsHelper.a(this.a, other.a);
            }
        }

        public int hashCode() {
            byte result = 1;
            int hash = 31 * result + this.getClass().hashCode();
            hash = 31 * hash + BindingsHelper.a(this.a);
            return hash;
        }

        static {
            c = b[0];
        }
    }

    /**
     * Request struct for the file call. Proxy stores offset in a, length in b, the File in c and
     * lastModified in d. Stub hands these fields back to the implementation in the same order.
     */
    static final class BytesProviderRequestAsFileParams extends Struct {
        private static final DataHeader[] e = new DataHeader[]{new DataHeader(40, 0)};
        private static final DataHeader f;
        public long a;
        public long b;
        public File c;
        public long d;

        private BytesProviderRequestAsFileParams(int version) {
            super(40, version);
        }

        public BytesProviderRequestAsFileParams() {
            this(0);
        }

        public static BytesProviderRequestAsFileParams a(Message message) {
            return a(new Decoder(message));
        }

        public static BytesProviderRequestAsFileParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            BytesProviderRequestAsFileParams params;
            try {
                DataHeader mainDataHeader = decoder.a(e);
                BytesProviderRequestAsFileParams result = new BytesProviderRequestAsFileParams(mainDataHeader.b);
                // Each field has its own version test; all use threshold 0, so a non-negative
                // version reads all four fields.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder.g(8);
                }

                if (mainDataHeader.b >= 0) {
                    result.b = decoder.g(16);
                }

                if (mainDataHeader.b >= 0) {
                    // The File is read with false here, and a(Encoder) writes it with the same
                    // false.
                    result.c = File.a(decoder.a(24, false));
                }

                if (mainDataHeader.b >= 0) {
                    result.d = decoder.g(32);
                }

                params = result;
            } finally {
                decoder.d();
            }

            return params;
        }

        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(f);
            // The numbers 8, 16, 24 and 32 must stay identical to the ones the decoder uses for a,
            // b, c and d.
            mainEncoder.a(this.a, 8);
            mainEncoder.a(this.b, 16);
            mainEncoder.a(this.c, 24, false);
            mainEncoder.a(this.d, 32);
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                BytesProviderRequestAsFileParams other = (BytesProviderRequestAsFileParams)object;
                // The chain stops at the first differing field, checking a, b, c (through
                // BindingsHelper.a) and d in that order.
                return this.a != other.a ? false : (this.b != other.b ? false : (!BindingsHelper.a(this.c, other.c) ? false : this.d == other.d));
            }
        }

        public int hashCode() {
            byte result = 1;
            int hash = 31 * result + this.getClass().hashCode();
            // Each step multiplies the running hash by 31 before adding a field. For example,
            // after the class step the hash is 31 + classHash, and after a it is 31 * (31 +
            // classHash) + BindingsHelper.b(a).
            hash = 31 * hash + BindingsHelper.b(this.a);
            hash = 31 * hash + BindingsHelper.b(this.b);
            hash = 31 * hash + BindingsHelper.a(this.c);
            hash = 31 * hash + BindingsHelper.b(this.d);
            return hash;
        }

        static {
            f = e[0];
        }
    }

    /**
     * Response struct for the file call, carrying one Time in field a.
     */
    static final class BytesProviderRequestAsFileResponseParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c;
        public Time a;

        private BytesProviderRequestAsFileResponseParams(int version) {
            super(16, version);
        }

        public BytesProviderRequestAsFileResponseParams() {
            this(0);
        }

        public static BytesProviderRequestAsFileResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static BytesProviderRequestAsFileResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            BytesProviderRequestAsFileResponseParams params;
            try {
                DataHeader mainDataHeader = decoder.a(b);
                BytesProviderRequestAsFileResponseParams result = new BytesProviderRequestAsFileResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Time is decoded with true, while the request's File uses false. a(Encoder)
                    // passes the same true, so the two sides agree.
                    result.a = Time.a(decoder.a(8, true));
                }

                params = result;
            } finally {
                decoder.d();
            }

            return params;
        }

        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(c);
            mainEncoder.a(this.a, 8, true);
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                BytesProviderRequestAsFileResponseParams other = (BytesProviderRequestAsFileResponseParams)object;
                // Equal exactly when BindingsHelper.a reports the two Time values equal.
                return !BindingsHelper.a(this.a, other.a) ? false : true;
            }
        }

        public int hashCode() {
            byte result = 1;
            int hash = 31 * result + this.getClass().hashCode();
            hash = 31 * hash + BindingsHelper.a(this.a);
            return hash;
        }

        static {
            c = b[0];
        }
    }

    /**
     * Receiver for the file call's response; it accepts only headers passing a(2, 2) and hands the
     * decoded Time to the caller's callback.
     */
    static class BytesProviderRequestAsFileResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final BytesProvider.RequestAsFileResponse a;

        BytesProviderRequestAsFileResponseParamsForwardToCallback(BytesProvider.RequestAsFileResponse callback) {
            this.a = callback;
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The 2 matches the first value of the file request header MessageHeader(2, 1, 0L)
                // and of the response header MessageHeader(2, 2, ...).
                if (!messageWithHeader.d().a(2, 2)) {
                    return false;
                } else {
                    BytesProviderRequestAsFileResponseParams response = BytesProviderRequestAsFileResponseParams.a(messageWithHeader.e());
                    this.a.a(response.a);
                    return true;
                }
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Responder that Stub gives the implementation for a file request; calling a(time) serializes
     * the Time and sends it to receiver b under the stored value c.
     */
    static class BytesProviderRequestAsFileResponseParamsProxyToResponder implements BytesProvider.RequestAsFileResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        BytesProviderRequestAsFileResponseParamsProxyToResponder(Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        public void a(Time time) {
            BytesProviderRequestAsFileResponseParams response = new BytesProviderRequestAsFileResponseParams();
            response.a = time;
            ServiceMessage serialized = response.a(this.a, new MessageHeader(2, 2, this.c));
            this.b.a(serialized);
        }
    }

    /**
     * Caller-side implementation. Each method builds its request struct, serializes it with
     * e().b() and sends it through e().a().
     */
    static final class Proxy extends Interface.AbstractProxy implements BytesProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        public void a(BytesProvider.RequestAsReplyResponse callback) {
            BytesProviderRequestAsReplyParams _message = new BytesProviderRequestAsReplyParams();
            // Sent together with a new ForwardToCallback so the response is decoded and reaches
            // callback. Value 0 is the case Stub's responder path dispatches to the reply method.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0, 1, 0L)), new BytesProviderRequestAsReplyResponseParamsForwardToCallback(callback));
        }

        public void a(DataPipe.ProducerHandle pipe) {
            BytesProviderRequestAsStreamParams _message = new BytesProviderRequestAsStreamParams();
            _message.a = pipe;
            // The stream request uses the one-argument MessageHeader(1) and carries no callback.
            // Stub handles it in a(Message), and no response comes back.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(1)));
        }

        public void a(long offset, long length, File file, long lastModified, BytesProvider.RequestAsFileResponse callback) {
            BytesProviderRequestAsFileParams _message = new BytesProviderRequestAsFileParams();
            _message.a = offset;
            _message.b = length;
            _message.c = file;
            _message.d = lastModified;
            // Value 2 is the case Stub's responder path dispatches to the file method.
            // ForwardToCallback later accepts the response only with this same 2.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(2, 1, 0L)), new BytesProviderRequestAsFileResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Receiver-side dispatcher. a(Message) handles calls without a responder, a(Message,
     * MessageReceiver) handles calls expecting a reply, and both return false for any value they
     * do not recognize.
     */
    static final class Stub extends Interface.Stub<BytesProvider> {
        Stub(Core core, BytesProvider impl) {
            super(core, impl);
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages failing header.b(0) are rejected before any decoding.
                if (!header.b(0)) {
                    return false;
                } else {
                    // -2 is an interface control message
                    switch(header.b()) {
                        case -2:
                            return InterfaceControlMessagesHelper.a(BytesProvider_Internal.a, messageWithHeader);
                        case 1:
                            // Value 1 is the stream call; the decoded handle is passed to
                            // this.b().a(...), and no responder is created.
                            BytesProviderRequestAsStreamParams data = BytesProviderRequestAsStreamParams.a(messageWithHeader.e());
                            this.b().a(data.a);
                            return true;
                        default:
                            return false;
                    }
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to System.err and reported as false instead of
                // being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This path requires header.b(1), in contrast to the b(0) test in a(Message).
                if (!header.b(1)) {
                    return false;
                } else {
                    switch(header.b()) {
                        case -1:
                            // Value -1 goes to InterfaceControlMessagesHelper along with this.a(),
                            // the manager and receiver.
                            return InterfaceControlMessagesHelper.a(this.a(), BytesProvider_Internal.a, messageWithHeader, receiver);
                        case 0:
                            // The result is dropped. The call runs only so that any
                            // DeserializationException it raises is caught below and turned into
                            // false.
                            BytesProviderRequestAsReplyParams.a(messageWithHeader.e());
                            this.b().a(new BytesProviderRequestAsReplyResponseParamsProxyToResponder(this.a(), receiver, header.e()));
                            return true;
                        // Value 1 is the stream call, which expects no responder, so it is refused
                        // here like unknown values.
                        case 1:
                        default:
                            return false;
                        case 2:
                            BytesProviderRequestAsFileParams fileParams = BytesProviderRequestAsFileParams.a(messageWithHeader.e());
                            // The responder keeps header.e(), so the implementation's answer goes
                            // out with that value in its header.
                            this.b().a(fileParams.a, fileParams.b, fileParams.c, fileParams.d, new BytesProviderRequestAsFileResponseParamsProxyToResponder(this.a(), receiver, header.e()));
                            return true;
                    }
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
