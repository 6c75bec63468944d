/*
 * Turns InputDeviceManagerClient calls into Mojo messages and back again. On the sending side,
 * Proxy wraps each argument in a small params struct and sends it under a message ordinal: 0 for
 * onDeviceAdded and 1 for onDeviceRemoved. On the receiving side, Stub reads the ordinal, decodes
 * the matching params struct and calls the same method on the wrapped implementation. MANAGER ties
 * the two ends together by building either one for a given Core. Neither client method expects a
 * reply, so Proxy sends with accept and Stub dispatches both ordinals only in accept.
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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class InputDeviceManagerClient_Internal {

    /**
     * This factory is published as InputDeviceManagerClient.MANAGER. buildProxy gives the sending
     * end over a message receiver, and buildStub gives the receiving end around a local
     * implementation.
     */
    public static final Interface.Manager<InputDeviceManagerClient, InputDeviceManagerClient.Proxy>
            MANAGER = new Interface.Manager<
                    InputDeviceManagerClient, InputDeviceManagerClient.Proxy>() {

                @Override
                public InputDeviceManagerClient[] buildArray(int size) {
                    return new InputDeviceManagerClient[size];
                }

                @Override
                public int getVersion() {
                    // Interface version 0, the same version that both params structs below declare
                    // in their headers.
                    return 0;
                }

                @Override
                public String getName() {
                    // The fully qualified Mojo name of the interface, written in namespace form.
                    return "device::mojom::InputDeviceManagerClient";
                }

                @Override
                public InputDeviceManagerClient.Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, InputDeviceManagerClient impl) {
                    return new Stub(core, impl);
                }
            };

    /**
     * Payload of the ordinal-0 message: an 8-byte header plus one 8-byte pointer to a nested
     * InputDeviceInfo, 16 bytes in total.
     */
    static final class InputDeviceManagerClientInputDeviceAddedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] HEADERS =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_HEADER = HEADERS[0];

        public InputDeviceInfo device;

        private InputDeviceManagerClientInputDeviceAddedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InputDeviceManagerClientInputDeviceAddedParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder, so the null-decoder branch of the overload below
         * cannot trigger from this path.
         */
        public static InputDeviceManagerClientInputDeviceAddedParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static InputDeviceManagerClientInputDeviceAddedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Depth is raised here before the nested InputDeviceInfo decode raises it again, and
            // it is lowered in finally even when decoding throws.
            decoder0.increaseStackDepth();
            try {
                DataHeader si0 = decoder0.readAndValidateDataHeader(HEADERS);
                InputDeviceManagerClientInputDeviceAddedParams result =
                        new InputDeviceManagerClientInputDeviceAddedParams(si0.elementsOrVersion);

                if (si0.elementsOrVersion >= 0) {
                    // readPointer follows the non-nullable pointer at offset 8 to a decoder for
                    // the nested struct, which InputDeviceInfo.decode then reads.
                    result.device = InputDeviceInfo.decode(decoder0.readPointer(8, false));
                }
                return result;
            } finally {
                decoder0.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_HEADER);

            // Written at the same offset 8 that decode reads, with the same false nullability
            // flag.
            encoder0.encode(this.device, 8, false);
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

            InputDeviceManagerClientInputDeviceAddedParams other =
                    (InputDeviceManagerClientInputDeviceAddedParams) object;

            if (!BindingsHelper.equals(this.device, other.device)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            return 31 * result + BindingsHelper.hashCode(this.device);
        }
    }

    /**
     * Payload of the ordinal-1 message: a header plus one string pointer, again 16 bytes.
     */
    static final class InputDeviceManagerClientInputDeviceRemovedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] HEADERS =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_HEADER = HEADERS[0];

        public String deviceId;

        private InputDeviceManagerClientInputDeviceRemovedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InputDeviceManagerClientInputDeviceRemovedParams() {
            this(0);
        }

        public static InputDeviceManagerClientInputDeviceRemovedParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static InputDeviceManagerClientInputDeviceRemovedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            try {
                DataHeader si0 = decoder0.readAndValidateDataHeader(HEADERS);
                InputDeviceManagerClientInputDeviceRemovedParams result =
                        new InputDeviceManagerClientInputDeviceRemovedParams(si0.elementsOrVersion);

                if (si0.elementsOrVersion >= 0) {
                    // On removal only the id travels, not a full InputDeviceInfo.
                    result.deviceId = decoder0.readString(8, false);
                }
                return result;
            } finally {
                decoder0.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_HEADER);

            encoder0.encode(this.deviceId, 8, false);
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

            InputDeviceManagerClientInputDeviceRemovedParams other =
                    (InputDeviceManagerClientInputDeviceRemovedParams) object;

            if (!BindingsHelper.equals(this.deviceId, other.deviceId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            return 31 * result + BindingsHelper.hashCode(this.deviceId);
        }
    }

    /**
     * Sending end: each call serializes its params and passes the message to the receiver with no
     * responder, so no reply is awaited.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements InputDeviceManagerClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void onDeviceAdded(InputDeviceInfo device) {
            InputDeviceManagerClientInputDeviceAddedParams _message =
                    new InputDeviceManagerClientInputDeviceAddedParams();

            _message.device = device;
            // Ordinal 0 must match case 0 in Stub.accept; if they differ, the message reaches the
            // other method or is rejected.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(0)));
        }

        @Override
        public void onDeviceRemoved(String deviceId) {
            InputDeviceManagerClientInputDeviceRemovedParams _message =
                    new InputDeviceManagerClientInputDeviceRemovedParams();

            _message.deviceId = deviceId;
            // Ordinal 1 pairs with case 1 in Stub.accept.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(1)));
        }
    }

    /**
     * Receiving end: decodes incoming messages and forwards them to the implementation given to
     * buildStub.
     */
    static final class Stub extends Interface.Stub<InputDeviceManagerClient> {

        Stub(Core core, InputDeviceManagerClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Expected flags 0 mean a message that wants no response; a header with other
                // flags is rejected here.
                if (!header.validateHeader(0)) {
                    return false;
                }

                switch (header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);
                    // The decode methods return null only for a null decoder, so data is non-null
                    // here and data.device holds what the proxy sent.
                    case 0: {
                        InputDeviceManagerClientInputDeviceAddedParams data =
                                InputDeviceManagerClientInputDeviceAddedParams.decode(
                                        messageWithHeader.getPayload());

                        getImpl().onDeviceAdded(data.device);
                        return true;
                    }
                    case 1: {
                        InputDeviceManagerClientInputDeviceRemovedParams data =
                                InputDeviceManagerClientInputDeviceRemovedParams.decode(
                                        messageWithHeader.getPayload());

                        getImpl().onDeviceRemoved(data.deviceId);
                        return true;
                    }
                    // An unknown ordinal returns false instead of throwing, so the caller receives
                    // the same rejection result as for a bad header.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A malformed payload is printed to standard error and rejected with false, rather
                // than being passed on to the implementation.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(
                Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Flag 1 marks a message that expects a response. Only the interface control run
                // message is handled here, because the two client methods do not reply.
                if (!header.validateHeader(1)) {
                    return false;
                }

                switch (header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                MANAGER, messageWithHeader, receiver);
                    // Ordinals 0 and 1 that arrive with the response flag end up here and are
                    // rejected.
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
