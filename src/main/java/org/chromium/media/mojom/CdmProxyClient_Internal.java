/*
 * Supports the CdmProxyClient interface through the Mojo bindings. MANAGER builds a Proxy that
 * turns notifyHardwareReset() into an empty parameter struct carried under ordinal 0. MANAGER also
 * builds a Stub that reads incoming messages, dispatches ordinal 0 to the bound implementation and
 * hands control messages -1 and -2 to InterfaceControlMessagesHelper. The struct's encoder and
 * decoder must agree on its header, and the Proxy's ordinal must match the Stub's case label.
 */
package org.chromium.media.mojom;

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

class CdmProxyClient_Internal {


    /**
     * Shared factory for this interface. a(Core, impl) wraps an implementation in a Stub, b(Core,
     * responder) wraps a responder in a Proxy, b(int) allocates arrays, and a() returns the
     * qualified interface name. The Stubs pass this same MANAGER to
     * InterfaceControlMessagesHelper.
     */
    public static final Interface.Manager<CdmProxyClient, CdmProxyClient.Proxy> MANAGER = new Interface.Manager<CdmProxyClient, CdmProxyClient.Proxy>() {

        @Override
        public Stub a(Core core,
                CdmProxyClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder responder) {
            return new Proxy(core, responder);
        }

        @Override
        public CdmProxyClient[] b(int size) {
            return new CdmProxyClient[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "media::mojom::CdmProxyClient";
        }

    };

    /**
     * Parameter struct for notifyHardwareReset with no fields, so its encoded form is only the
     * header from DEFAULT_STRUCT_INFO; the size 8 there must equal the size passed to super.
     */
    static final class CdmProxyClientNotifyHardwareResetParams extends Struct {

        private static final DataHeader[] DEFAULT_STRUCT_INFO = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_HEADER = DEFAULT_STRUCT_INFO[0];

        private CdmProxyClientNotifyHardwareResetParams(int elementsOrVersion) {
            super(8, elementsOrVersion);
        }

        public CdmProxyClientNotifyHardwareResetParams() {
            this(0);
        }

        public static CdmProxyClientNotifyHardwareResetParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise checks the header against DEFAULT_STRUCT_INFO
         * and builds an instance from the header value passed as elementsOrVersion. decoder.d()
         * sits in finally so it follows decoder.c() even when reading the header throws.
         */
        public static CdmProxyClientNotifyHardwareResetParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_STRUCT_INFO);
                CdmProxyClientNotifyHardwareResetParams result = new CdmProxyClientNotifyHardwareResetParams(mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes only the header, mirroring deserialize, which reads nothing after it.
         */
        @Override
        protected final void a(Encoder _encoder) {
            _encoder.a(DEFAULT_STRUCT_HEADER);

        }

        /**
         * With no fields to compare, any two instances of this exact class are equal.
         */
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
            return true;
        }

        /**
         * Depends only on the class (31 * 1 + getClass().hashCode()), so equal instances always
         * hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }

    }

    static final class Proxy extends Interface.AbstractProxy implements CdmProxyClient.Proxy {

        Proxy(Core core,
                MessageReceiverWithResponder responder) {
            super(core, responder);
        }

        /**
         * The ordinal 0 in this header must stay equal to the case 0 label in Stub.a(Message), or
         * the call is not dispatched there.
         */
        @Override
        public void notifyHardwareReset() {

            CdmProxyClientNotifyHardwareResetParams _message = new CdmProxyClientNotifyHardwareResetParams();

            e().a().a(
                    _message.a(e().b(), new MessageHeader(0)));
        }

    }

    static final class Stub extends Interface.Stub<CdmProxyClient> {

        Stub(Core core,
                CdmProxyClient impl) {
            super(core, impl);
        }

        /**
         * Path for messages expecting a response: returns false unless header.b(1) holds, and
         * accepts only control message -1 because this interface has no method with a reply.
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
                // Interface control message that expects a response.
                case -1:
                    return InterfaceControlMessagesHelper
                            .a(a(), CdmProxyClient_Internal.MANAGER, messageWithHeader, receiver);
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Path for messages without a response: returns false unless header.b(0) holds, then
         * dispatches by ordinal. Unknown ordinals return false, and any DeserializationException
         * is printed to standard error and also gives false.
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
                // Interface control message without a response.
                case -2:
                    return InterfaceControlMessagesHelper
                            .a(CdmProxyClient_Internal.MANAGER, messageWithHeader);
                case 0: {
                    // The struct is decoded even though it carries nothing, so header reading
                    // still runs; if it throws DeserializationException, the catch below runs
                    // before the implementation is called.
                    CdmProxyClientNotifyHardwareResetParams
                            .deserialize(messageWithHeader.e());

                    b().notifyHardwareReset();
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

}
