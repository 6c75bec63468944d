/*
 * Wire bindings for the "device::mojom::ScreenOrientation" interface. A Manager builds Proxy
 * objects, which encode calls into messages, and Stub objects, which decode incoming messages and
 * call a ScreenOrientation implementation. A lock call is sent as ordinal 0 and expects a reply.
 * On the receiving side that reply goes out through
 * ScreenOrientationLockOrientationResponseParamsProxyToResponder, which echoes the request id it
 * was given, and on the calling side it arrives through
 * ScreenOrientationLockOrientationResponseParamsForwardToCallback. Unlock is ordinal 1 and gets no
 * reply. Each parameter struct has a fixed byte size in its DataHeader, and its encoder and
 * decoder must use the same field offsets.
 */
package org.chromium.device.mojom;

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

class ScreenOrientation_Internal {
    /**
     * Single shared Manager instance; both Stub dispatch methods pass it to
     * InterfaceControlMessagesHelper when handling control messages.
     */
    public static final Interface.Manager<ScreenOrientation, ScreenOrientation.Proxy> a =
            new Interface.Manager() {
                @Override
                public int b() {
                    return 0;
                }

                @Override
                public String a() {
                    return "device::mojom::ScreenOrientation";
                }

                // Typed factories; the untyped overrides below delegate to these, so the generic
                // Interface.Manager entry points yield ScreenOrientation-specific Proxy, Stub and
                // array objects.
                public Proxy a(Core core, MessageReceiverWithResponder responder) {
                    return new Proxy(core, responder);
                }

                public Stub a(Core core, ScreenOrientation impl) {
                    return new Stub(core, impl);
                }

                public ScreenOrientation[] a(int size) {
                    return new ScreenOrientation[size];
                }

                @Override
                public Interface.Stub a(Core core, Interface impl) {
                    // The cast throws ClassCastException if impl is not a ScreenOrientation.
                    return a(core, (ScreenOrientation) impl);
                }

                @Override
                public Interface.Proxy b(Core core, MessageReceiverWithResponder responder) {
                    return a(core, responder);
                }

                @Override
                public Interface[] b(int size) {
                    return a(size);
                }
            };

    /**
     * Caller-side object: each method fills a params struct and hands the encoded message to the
     * responder obtained through e().
     */
    static final class Proxy extends Interface.AbstractProxy implements ScreenOrientation.Proxy {
        Proxy(Core core, MessageReceiverWithResponder responder) {
            super(core, responder);
        }

        /**
         * Sends lockType as ordinal 0 with header flags 1 and request id 0. The reply is routed to
         * a ForwardToCallback wrapping response, which calls it only after a reply with ordinal 0
         * and flags 2 decodes.
         */
        @Override
        public void a(int lockType, LockOrientationResponse response) {
            ScreenOrientationLockOrientationParams params = new ScreenOrientationLockOrientationParams();
            // No range check happens here; the receiving side's decode passes the value to
            // ScreenOrientationLockType.b.
            params.a = lockType;
            e().a().a(
                    params.a(e().b(),
                            new MessageHeader(0,
                                    1,
                                    0)),
                    new ScreenOrientationLockOrientationResponseParamsForwardToCallback(response));
        }

        /**
         * One-way call: ordinal 1 with the one-argument header and no callback, paired with case 1
         * in the Stub's no-responder dispatch.
         */
        @Override
        public void a() {
            ScreenOrientationUnlockOrientationParams params = new ScreenOrientationUnlockOrientationParams();
            e().a().a(
                    params.a(e().b(),
                            new MessageHeader(1)));
        }
    }

    /**
     * Empty payload: an 8-byte struct holding only its header, at version 0.
     */
    static final class ScreenOrientationUnlockOrientationParams extends Struct {
        /**
         * Single-entry table passed to decoder.a when reading the header; its only entry, b, is
         * what the encoder writes.
         */
        private static final DataHeader[] a = new DataHeader[] { new DataHeader(8, 0) };
        private static final DataHeader b = ScreenOrientationUnlockOrientationParams.a[0];

        public static ScreenOrientationUnlockOrientationParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ScreenOrientationUnlockOrientationParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // c() and d() bracket the read in try/finally, so d() runs even when reading the
            // header throws.
            decoder.c();
            try {
                DataHeader header = decoder.a(ScreenOrientationUnlockOrientationParams.a);
                // The payload has no fields, so the decoded object only records header.b as its
                // version.
                return new ScreenOrientationUnlockOrientationParams(header.b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(ScreenOrientationUnlockOrientationParams.b);
        }

        private ScreenOrientationUnlockOrientationParams(int version) {
            super(8, version);
        }

        public ScreenOrientationUnlockOrientationParams() {
            this(0);
        }

        /**
         * With no fields, any two instances of this class are equal.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null
                    || object.getClass() != this.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant per class, which keeps hashing consistent with equals treating all
            // instances as equal.
            return this.getClass().hashCode() + 31;
        }
    }

    /**
     * Caller-side receiver for the reply to a lock call; it holds the user callback until the
     * reply arrives.
     */
    static class ScreenOrientationLockOrientationResponseParamsForwardToCallback extends SideEffectFreeCloseable
            implements MessageReceiver {
        private final ScreenOrientation.LockOrientationResponse a;

        ScreenOrientationLockOrientationResponseParamsForwardToCallback(ScreenOrientation.LockOrientationResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                if (!header.a(0, 2)) {
                    return false;
                }
                ScreenOrientationLockOrientationResponseParams params = ScreenOrientationLockOrientationResponseParams.a(serviceMessage.e());
                // The decoded int is boxed into the callback's Integer argument.
                this.a.a(params.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply struct of 16 bytes: the 8-byte header, then one int at offset 8, padded to 16.
     */
    static final class ScreenOrientationLockOrientationResponseParams extends Struct {
        private static final DataHeader[] b = new DataHeader[] { new DataHeader(16, 0) };
        private static final DataHeader c = ScreenOrientationLockOrientationResponseParams.b[0];
        public int a;

        public static ScreenOrientationLockOrientationResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ScreenOrientationLockOrientationResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(ScreenOrientationLockOrientationResponseParams.b);
                ScreenOrientationLockOrientationResponseParams params = new ScreenOrientationLockOrientationResponseParams(header.b);
                // The int at offset 8 is read whenever header.b is non-negative; otherwise a keeps
                // its default of 0.
                if (header.b >= 0) {
                    params.a = decoder.e(8);
                    // The return value is ignored. Anything this throws leaves the decode, and d()
                    // still runs in the finally block.
                    ScreenOrientationLockResult.b(params.a);
                }
                return params;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header, then the int at offset 8, the same offset the decoder reads.
            encoder.a(ScreenOrientationLockOrientationResponseParams.c).a(this.a, 8);
        }

        private ScreenOrientationLockOrientationResponseParams(int version) {
            super(16, version);
        }

        public ScreenOrientationLockOrientationResponseParams() {
            this(0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null
                    || object.getClass() != this.getClass()) {
                return false;
            }
            ScreenOrientationLockOrientationResponseParams other = (ScreenOrientationLockOrientationResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The running value is the class hash plus 31, multiplied by 31, plus the field hash.
            // For example, with a class hash of 0 and BindingsHelper.d returning 5, the result is
            // 31 * 31 + 5 = 966.
            return ((this.getClass().hashCode() + 31) * 31
                    + BindingsHelper.d(this.a));
        }
    }

    /**
     * Receiving-side responder for one lock call. The Stub creates it with the incoming request id
     * so the reply can be matched to its request.
     */
    static class ScreenOrientationLockOrientationResponseParamsProxyToResponder
            implements ScreenOrientation.LockOrientationResponse {
        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id taken from the incoming header's e() and written back into the reply header.
         */
        private final long c;

        ScreenOrientationLockOrientationResponseParamsProxyToResponder(Core core,
                MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(Integer result) {
            ScreenOrientationLockOrientationResponseParams params = new ScreenOrientationLockOrientationResponseParams();
            // Auto-unboxing means a null result throws NullPointerException here, before anything
            // is sent.
            params.a = result;
            // The reply header uses ordinal 0 and flags 2, the pair ForwardToCallback checks for.
            ServiceMessage message = params.a(this.a,
                    new MessageHeader(0,
                            2,
                            this.c));
            this.b.a(message);
        }
    }

    /**
     * Request struct of 16 bytes carrying the lock type as an int at offset 8.
     */
    static final class ScreenOrientationLockOrientationParams extends Struct {
        private static final DataHeader[] b = new DataHeader[] { new DataHeader(16, 0) };
        private static final DataHeader c = ScreenOrientationLockOrientationParams.b[0];
        public int a;

        public static ScreenOrientationLockOrientationParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ScreenOrientationLockOrientationParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(ScreenOrientationLockOrientationParams.b);
                ScreenOrientationLockOrientationParams params = new ScreenOrientationLockOrientationParams(header.b);
                if (header.b >= 0) {
                    // Read only when header.b is non-negative; otherwise a stays 0.
                    params.a = decoder.e(8);
                    // The return value is ignored; a throw here aborts the decode and reaches the
                    // Stub's DeserializationException handler.
                    ScreenOrientationLockType.b(params.a);
                }
                return params;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(ScreenOrientationLockOrientationParams.c).a(this.a, 8);
        }

        private ScreenOrientationLockOrientationParams(int version) {
            super(16, version);
        }

        public ScreenOrientationLockOrientationParams() {
            this(0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null
                    || object.getClass() != this.getClass()) {
                return false;
            }
            ScreenOrientationLockOrientationParams other = (ScreenOrientationLockOrientationParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((this.getClass().hashCode() + 31) * 31
                    + BindingsHelper.d(this.a));
        }
    }

    /**
     * Receiving-side dispatcher that turns decoded messages into calls on the implementation
     * returned by b().
     */
    static final class Stub extends Interface.Stub<ScreenOrientation> {
        Stub(Core core, ScreenOrientation impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // This path takes only messages that pass the header.b(0) check; any other message
                // is rejected with false.
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message.
                    case -2:
                        return InterfaceControlMessagesHelper.a(ScreenOrientation_Internal.a, serviceMessage);
                    case 1: {
                        // The payload is decoded even though it is empty, so a malformed message
                        // throws and is rejected before the implementation is called.
                        ScreenOrientationUnlockOrientationParams.a(serviceMessage.e());
                        this.b().a();

                        return true;
                    }
                }
                // An unknown ordinal is reported as unhandled.
                return false;
            } catch (DeserializationException e) {
                // Decode errors are printed to stderr and reported as false instead of
                // propagating.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // Only messages passing header.b(1) are handled here, the counterpart of the check
                // in the method above.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message that expects a response.
                    case -1:
                        return InterfaceControlMessagesHelper.a(this.a(), ScreenOrientation_Internal.a, serviceMessage, receiver);
                    case 0: {
                        ScreenOrientationLockOrientationParams params = ScreenOrientationLockOrientationParams.a(serviceMessage.e());
                        // The implementation receives lockType and a responder bound to this
                        // receiver and the request id. The Stub returns true at once, and the
                        // reply goes out only when the implementation calls the responder.
                        this.b().a(params.a, new ScreenOrientationLockOrientationResponseParamsProxyToResponder(this.a(), receiver, header.e()));
                        return true;
                    }
                }
                return false;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
