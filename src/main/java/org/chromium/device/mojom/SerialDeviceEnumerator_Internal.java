/*
 * Wires SerialDeviceEnumerator to message passing. On the calling side, Proxy.getDevices encodes
 * an empty params struct under ordinal 0 and registers a ForwardToCallback, which decodes the
 * devices array from the reply and hands it to the caller's callback. On the serving side, Stub
 * checks each incoming header, runs getDevices on the implementation and gives it a
 * ProxyToResponder, which encodes the devices into a reply carrying the original request id.
 * MANAGER ties these together by building Proxy and Stub instances and naming the interface.
 */
package org.chromium.device.mojom;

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

class SerialDeviceEnumerator_Internal {

    /**
     * Factory for this interface: the overrides shown return the interface name, 0, a new Proxy, a
     * new Stub and an array of the requested size.
     */
    public static final Interface.Manager<SerialDeviceEnumerator, SerialDeviceEnumerator.Proxy> MANAGER =
            new Interface.Manager<SerialDeviceEnumerator, SerialDeviceEnumerator.Proxy>() {

                @Override
                public String a() {
                    return "device::mojom::SerialDeviceEnumerator";
                }

                @Override
                public int b() {
                    return 0;
                }

                @Override
                public Proxy b(Core core, MessageReceiverWithResponder receiver) {
                    return new Proxy(core, receiver);
                }

                @Override
                public Stub a(Core core, SerialDeviceEnumerator impl) {
                    return new Stub(core, impl);
                }

                @Override
                public SerialDeviceEnumerator[] b(int size) {
                    return new SerialDeviceEnumerator[size];
                }
            };

    /**
     * Shared by Proxy, Stub and both response helpers; request and reply must carry the same
     * ordinal, or ForwardToCallback rejects the reply.
     */
    private static final int GET_DEVICES_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements SerialDeviceEnumerator.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void getDevices(
                SerialDeviceEnumerator.GetDevicesResponse callback) {
            // The request has no fields, so its body is only the 8-byte header; the header's third
            // argument, 0, sits in the slot that ProxyToResponder fills with a request id, and the
            // ForwardToCallback passed alongside later receives the reply.
            SerialDeviceEnumeratorGetDevicesParams _message = new SerialDeviceEnumeratorGetDevicesParams();
            // Flag 1: the message expects a response.
            e().a().a(
                    _message.a(
                            e().b(),
                            new MessageHeader(
                                    GET_DEVICES_ORDINAL,
                                    1,
                                    0)),
                    new SerialDeviceEnumeratorGetDevicesResponseParamsForwardToCallback(callback));
        }
    }

    static final class Stub extends Interface.Stub<SerialDeviceEnumerator> {
        Stub(Core core, SerialDeviceEnumerator impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This path has no responder, so it tests the header with 0 instead of the 1 used
                // below for messages that expect a response.
                if (!header.b(0)) {
                    return false;
                }
                // getDevices is not handled here because it needs a responder; only the -2 control
                // case is passed on, and any other ordinal returns false.
                switch(header.b()) {
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                SerialDeviceEnumerator_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Malformed input is printed to standard error and reported as not handled instead
                // of propagating to the caller.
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
                    case GET_DEVICES_ORDINAL:
                        // The result is discarded because the params have no fields, but decoding
                        // still checks the header and throws on a malformed one.
                        SerialDeviceEnumeratorGetDevicesParams.decode(messageWithHeader.e());
                        // The responder captures the receiver and the request id from the header,
                        // so the reply can be matched to this request.
                        b().getDevices(new SerialDeviceEnumeratorGetDevicesResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    // Control messages that expect a response go to the helper together with the
                    // same receiver.
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(), SerialDeviceEnumerator_Internal.MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class SerialDeviceEnumeratorGetDevicesParams extends Struct {

        /**
         * Header only, because the getDevices request has no parameters.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader VERSION = VERSION_ARRAY[0];

        private SerialDeviceEnumeratorGetDevicesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SerialDeviceEnumeratorGetDevicesParams() {
            this(0);
        }

        public static SerialDeviceEnumeratorGetDevicesParams decode(
                Message message) {
            return decode(new Decoder(message));
        }

        public static SerialDeviceEnumeratorGetDevicesParams decode(
                Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                SerialDeviceEnumeratorGetDevicesParams result =
                        new SerialDeviceEnumeratorGetDevicesParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(VERSION);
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
            // With no fields, any two instances of this class are equal, which matches the
            // constant hashCode below.
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    static final class SerialDeviceEnumeratorGetDevicesResponseParams extends Struct {

        /**
         * Header plus one 8-byte slot at offset 8 that refers to the devices array.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader VERSION = VERSION_ARRAY[0];

        public SerialDeviceInfo[] devices;

        private SerialDeviceEnumeratorGetDevicesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SerialDeviceEnumeratorGetDevicesResponseParams() {
            this(0);
        }

        public static SerialDeviceEnumeratorGetDevicesResponseParams decode(
                Message message) {
            return decode(new Decoder(message));
        }

        public static SerialDeviceEnumeratorGetDevicesResponseParams decode(
                Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                SerialDeviceEnumeratorGetDevicesResponseParams result =
                        new SerialDeviceEnumeratorGetDevicesResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {

                    // Nested decoder for the array at offset 8; the element offsets below are
                    // relative to it.
                    Decoder decoder1 = decoder0.a(8, false);
                    {
                        DataHeader arrayHeader = decoder1.b(-1);
                        // The length from the array header sizes the result, so a length of 0
                        // yields an empty array rather than null.
                        result.devices = new SerialDeviceInfo[arrayHeader.b];
                        for (int i2 = 0; i2 < arrayHeader.b; ++i2) {

                            // Elements follow the 8-byte array header in 8-byte slots: element 0
                            // is at 8, and element 2 is at 8 + 8 * 2 = 24.
                            Decoder decoder2 = decoder1.a(8 + 8 * i2, false);
                            result.devices[i2] =
                                    SerialDeviceInfo.decode(decoder2);
                        }
                    }
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(VERSION);

            // A null devices array takes a different call than a zero-length one, so null and
            // empty are encoded differently.
            if (this.devices == null) {
                encoder0.a(8, false);
            } else {
                Encoder encoder1 = encoder0.a(this.devices.length, 8, -1);
                for (int i0 = 0; i0 < this.devices.length; ++i0) {

                    // Slot positions match the decode loop: 8 + 8 * i0 inside the array.
                    encoder1.a(this.devices[i0], 8 + 8 * i0, false);
                }
            }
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
            SerialDeviceEnumeratorGetDevicesResponseParams other = (SerialDeviceEnumeratorGetDevicesResponseParams) object;
            // deepEquals compares elements with SerialDeviceInfo.equals and treats two null arrays
            // as equal; deepHashCode below agrees with it.
            if (!java.util.Arrays.deepEquals(this.devices, other.devices)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31)
                    + java.util.Arrays.deepHashCode(this.devices);
        }
    }

    static class SerialDeviceEnumeratorGetDevicesResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        /**
         * Receives the decoded devices from each reply this receiver accepts.
         */
        private final SerialDeviceEnumerator.GetDevicesResponse mCallback;

        SerialDeviceEnumeratorGetDevicesResponseParamsForwardToCallback(
                SerialDeviceEnumerator.GetDevicesResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                // The header must carry ordinal 0 and the response flag; any other header returns
                // false without touching the callback.
                ServiceMessage messageWithHeader = message.c();
                // Flag 2: the message is a response.
                if (!messageWithHeader.d().a(
                        GET_DEVICES_ORDINAL,
                        2)) {
                    return false;
                }
                SerialDeviceEnumeratorGetDevicesResponseParams response =
                        SerialDeviceEnumeratorGetDevicesResponseParams.decode(messageWithHeader.e());
                // A DeserializationException from decode skips this call and returns false, so the
                // callback never sees a partly decoded reply.
                mCallback.a(response.devices);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    static class SerialDeviceEnumeratorGetDevicesResponseParamsProxyToResponder
            implements SerialDeviceEnumerator.GetDevicesResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the request header by Stub so that the reply can be matched to its request.
         */
        private final long mRequestId;

        SerialDeviceEnumeratorGetDevicesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a(SerialDeviceInfo[] devices) {
            // Builds the reply under the same ordinal, with the response flag and the saved
            // request id, then hands it to the receiver the Stub captured.
            SerialDeviceEnumeratorGetDevicesResponseParams _response = new SerialDeviceEnumeratorGetDevicesResponseParams();
            _response.devices = devices;
            ServiceMessage _message =
                    _response.a(mCore, new MessageHeader(GET_DEVICES_ORDINAL,
                                2, mRequestId));
            mMessageReceiver.a(_message);
        }
    }

}
