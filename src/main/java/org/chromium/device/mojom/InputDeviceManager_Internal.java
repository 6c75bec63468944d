/*
 * Carries the InputDeviceManager interface over Mojo messages in both directions. The Proxy turns
 * each call into a params struct and encodes it with a MessageHeader whose first value picks the
 * method (0 for GetDevicesAndSetClient, 1 for GetDevices). It pairs that message with a
 * ForwardToCallback receiver, which decodes the reply struct and calls the caller's callback. The
 * Stub switches on the same values, decodes the params and calls the implementation with a
 * ProxyToResponder. That responder encodes the device array into a reply that echoes the incoming
 * request id. Each method therefore has its own request struct, response struct, forwarder and
 * responder, and these must agree on header values and offsets.
 */
package org.chromium.device.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class InputDeviceManager_Internal {
    /**
     * Shared by Proxy and Stub. It supplies the interface name string, the value 0 from b(), and
     * factories for Proxy, Stub and typed arrays. The Stub also hands this manager to
     * InterfaceControlMessagesHelper for control messages.
     */
    public static final Interface.Manager<InputDeviceManager, InputDeviceManager.Proxy> a =
            new Interface.Manager<InputDeviceManager, InputDeviceManager.Proxy>() {
        public String a() {
            return "device::mojom::InputDeviceManager";
        }

        public int b() {
            return 0;
        }

        // Wraps the given receiver so the Proxy can send requests and register reply handlers
        // through it.
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, InputDeviceManager impl) {
            return new Stub(core, impl);
        }

        // Builds an empty array of the requested size, e.g. b(3) gives three null slots.
        public InputDeviceManager[] b(int size) {
            return new InputDeviceManager[size];
        }

    };

    /**
     * Runs on the calling side when a GetDevices reply arrives. It accepts only headers that pass
     * a(1, 2), the same 1 and 2 that the GetDevices responder writes. It then decodes the payload
     * and passes the device array to the stored callback.
     */
    static class InputDeviceManagerGetDevicesResponseParamsForwardToCallback extends
                    SideEffectFreeCloseable implements MessageReceiver {
        private final InputDeviceManager.GetDevicesResponse a;

        InputDeviceManagerGetDevicesResponseParamsForwardToCallback(InputDeviceManager.GetDevicesResponse callback) {
            a = callback;
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                // A header that fails the check is rejected with false, and the callback is not
                // called.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                InputDeviceManagerGetDevicesResponseParams response =
                        InputDeviceManagerGetDevicesResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }


    /**
     * Given to the implementation as its GetDevices callback. Each call to a(devices) wraps the
     * array in a response struct and encodes it with header values 1 and 2 plus the stored request
     * id. It then sends the result through the stored receiver so the caller's forwarder can match
     * it.
     */
    static class InputDeviceManagerGetDevicesResponseParamsProxyToResponder implements
                    InputDeviceManager.GetDevicesResponse {

        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id taken from the incoming request header by the Stub and copied unchanged into
         * the reply header.
         */
        private final long c;

        InputDeviceManagerGetDevicesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }


        @Override
        public void a(InputDeviceInfo[] devices) {
            InputDeviceManagerGetDevicesResponseParams _response = new InputDeviceManagerGetDevicesResponseParams();
            _response.a = devices;
            ServiceMessage _message = _response.a(a, new MessageHeader(1,
                    2, c));
            b.a(_message);
        }


    }


    /**
     * Request struct for GetDevices. It has no fields, so DataHeader and super both carry the size
     * 8, and encoding writes nothing but that header.
     */
    static final class InputDeviceManagerGetDevicesParams extends
            Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private InputDeviceManagerGetDevicesParams(int version) {
            super(8, version);
        }

        public InputDeviceManagerGetDevicesParams() {
            this(0);
        }

        public static InputDeviceManagerGetDevicesParams a(Message message) {
            return a(new Decoder(message));
        }


        /**
         * Returns null for a null decoder. The calls c() before and d() in the finally block
         * bracket the read, so d() still runs when reading the header throws.
         */
        public static InputDeviceManagerGetDevicesParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            InputDeviceManagerGetDevicesParams result = null;
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(a);
                // The value read from the header becomes this instance's version through the
                // private constructor.
                result = new InputDeviceManagerGetDevicesParams(mainDataHeader.b);
            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(b);
        }

        /**
         * With no fields, any two instances of this class are equal, and every instance shares one
         * hash code derived only from the class.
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

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }

    }


    /**
     * Reply struct for GetDevices: 16 bytes, with the device array reference at offset 8. The
     * encoder and decoder below use the same offsets.
     */
    static final class InputDeviceManagerGetDevicesResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public InputDeviceInfo[] a;

        private InputDeviceManagerGetDevicesResponseParams(int version) {
            super(16, version);
        }

        public InputDeviceManagerGetDevicesResponseParams() {
            this(0);
        }

        public static InputDeviceManagerGetDevicesResponseParams a(Message message) {
            return a(new Decoder(message));
        }


        public static InputDeviceManagerGetDevicesResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            InputDeviceManagerGetDevicesResponseParams result = null;
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                result = new InputDeviceManagerGetDevicesResponseParams(mainDataHeader.b);
    
                // Version-0 fields are read whenever the header's version value is at least 0.
                if (mainDataHeader.b >= 0) {
                
                    {

                        Decoder decoder0 = decoder.a(8, false);
                        DataHeader arrayHeader = decoder0.b(-1);
                        // The array is sized from the count in the array header, so an empty
                        // device list decodes to a zero-length array rather than null.
                        result.a = new InputDeviceInfo[arrayHeader.b];
                        for (int i1 = 0; i1 < arrayHeader.b; ++i1) {
                            // Element i is read from offset 8 * i + 8 inside the array: element 0
                            // at 8, element 2 at 24. The encoder writes each element at the same
                            // offsets.
                            Decoder decoder1 = decoder0.a(8 * i1 + 8, false);
                            
                            // Each element gets its own sub-decoder and is decoded by
                            // InputDeviceInfo.decode.
                            result.a[i1] = InputDeviceInfo.decode(decoder1);

                        }
                    
                    }

                }
    
            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            
            // A null array takes this branch and is written with encoder0.a(8, false) instead of
            // as a list of elements.
            if (a == null) {
                encoder0.a(8, false);
            } else {
                // This -1 matches the -1 passed to decoder0.b when reading, so both sides treat
                // the array header the same way.
                Encoder encoder1 = encoder0.a(a.length, 8, -1);
                for (int i0 = 0; i0 < a.length; ++i0) {

                encoder1.a((a[i0]), 8 * i0 + 8, false);

                }

            }
            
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
            InputDeviceManagerGetDevicesResponseParams other = (InputDeviceManagerGetDevicesResponseParams) object;
            // Arrays.deepEquals compares element by element through InputDeviceInfo.equals. Two
            // null arrays are equal, but a null array and an empty one are not.
            if (!Arrays.deepEquals(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Arrays.deepHashCode follows the same element-wise rule, which keeps hashCode
            // consistent with equals.
            result = 31 * result + Arrays.deepHashCode(this.a);
            return result;
        }
    }

    /**
     * Counterpart of the GetDevices forwarder for the GetDevicesAndSetClient reply. The header
     * must pass a(0, 2), matching the values its responder writes.
     */
    static class InputDeviceManagerGetDevicesAndSetClientResponseParamsForwardToCallback extends
                    SideEffectFreeCloseable implements MessageReceiver {
        private final InputDeviceManager.GetDevicesAndSetClientResponse a;

        InputDeviceManagerGetDevicesAndSetClientResponseParamsForwardToCallback(InputDeviceManager.GetDevicesAndSetClientResponse callback) {
            a = callback;
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                InputDeviceManagerGetDevicesAndSetClientResponseParams response =
                        InputDeviceManagerGetDevicesAndSetClientResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }


    /**
     * Given to the implementation as its GetDevicesAndSetClient callback. It encodes the devices
     * with header values 0 and 2 and the stored request id, then sends them through the stored
     * receiver.
     */
    static class InputDeviceManagerGetDevicesAndSetClientResponseParamsProxyToResponder implements
                    InputDeviceManager.GetDevicesAndSetClientResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        InputDeviceManagerGetDevicesAndSetClientResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }


        @Override
        public void a(InputDeviceInfo[] devices) {
            InputDeviceManagerGetDevicesAndSetClientResponseParams _response = new InputDeviceManagerGetDevicesAndSetClientResponseParams();
            _response.a = devices;
            ServiceMessage _message = _response.a(a, new MessageHeader(0,
                    2, c));
            b.a(_message);
        }


    }


    /**
     * Request struct for GetDevicesAndSetClient: 16 bytes, with the client at offset 8. Encode and
     * decode both use offset 8 with false.
     */
    static final class InputDeviceManagerGetDevicesAndSetClientParams extends
            Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public AssociatedInterfaceNotSupported a;

        private InputDeviceManagerGetDevicesAndSetClientParams(int version) {
            super(16, version);
        }

        public InputDeviceManagerGetDevicesAndSetClientParams() {
            this(0);
        }

        public static InputDeviceManagerGetDevicesAndSetClientParams a(Message message) {
            return a(new Decoder(message));
        }


        public static InputDeviceManagerGetDevicesAndSetClientParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            InputDeviceManagerGetDevicesAndSetClientParams result = null;
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                result = new InputDeviceManagerGetDevicesAndSetClientParams(mainDataHeader.b);
    
                if (mainDataHeader.b >= 0) {
                
                    result.a = decoder.i(8, false);

                }
    
            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            
            encoder0.a(a, 8, false);
            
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
            InputDeviceManagerGetDevicesAndSetClientParams other = (InputDeviceManagerGetDevicesAndSetClientParams) object;
            // The client field is compared with BindingsHelper.a and hashed the same way, so
            // equals and hashCode treat it consistently.
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }


    /**
     * Reply struct for GetDevicesAndSetClient. Its layout, decoding, encoding and equality match
     * the GetDevices reply: a device array at offset 8 with element i at 8 * i + 8.
     */
    static final class InputDeviceManagerGetDevicesAndSetClientResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public InputDeviceInfo[] a;

        private InputDeviceManagerGetDevicesAndSetClientResponseParams(int version) {
            super(16, version);
        }

        public InputDeviceManagerGetDevicesAndSetClientResponseParams() {
            this(0);
        }

        public static InputDeviceManagerGetDevicesAndSetClientResponseParams a(Message message) {
            return a(new Decoder(message));
        }


        public static InputDeviceManagerGetDevicesAndSetClientResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            InputDeviceManagerGetDevicesAndSetClientResponseParams result = null;
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                result = new InputDeviceManagerGetDevicesAndSetClientResponseParams(mainDataHeader.b);
    
                if (mainDataHeader.b >= 0) {
                
                    {

                        Decoder decoder0 = decoder.a(8, false);
                        DataHeader arrayHeader = decoder0.b(-1);
                        result.a = new InputDeviceInfo[arrayHeader.b];
                        for (int i1 = 0; i1 < arrayHeader.b; ++i1) {
                            Decoder decoder1 = decoder0.a(8 * i1 + 8, false);
                            
                            result.a[i1] = InputDeviceInfo.decode(decoder1);

                        }
                    
                    }

                }
    
            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            
            if (a == null) {
                encoder0.a(8, false);
            } else {
                Encoder encoder1 = encoder0.a(a.length, 8, -1);
                for (int i0 = 0; i0 < a.length; ++i0) {

                encoder1.a((a[i0]), 8 * i0 + 8, false);

                }

            }
            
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
            InputDeviceManagerGetDevicesAndSetClientResponseParams other = (InputDeviceManagerGetDevicesAndSetClientResponseParams) object;
            if (!Arrays.deepEquals(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + Arrays.deepHashCode(this.a);
            return result;
        }
    }

    /**
     * Calling side of the interface. Each method builds its params struct and encodes it with
     * request id 0L and the first header value that the Stub switches on. The encoded request is
     * paired with a forwarder that delivers the reply to the caller's callback.
     */
    static final class Proxy extends
                Interface.AbstractProxy implements InputDeviceManager.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(AssociatedInterfaceNotSupported client, GetDevicesAndSetClientResponse callback) {

                InputDeviceManagerGetDevicesAndSetClientParams _message = new InputDeviceManagerGetDevicesAndSetClientParams();

                _message.a = client;

                // The value 0 selects case 0 in the Stub's responder dispatch. The paired
                // forwarder accepts only a reply whose header passes a(0, 2).
                e().a().a(
                        _message.a(e().b(),
                                new MessageHeader(0, 1, 0L)),
                        new InputDeviceManagerGetDevicesAndSetClientResponseParamsForwardToCallback(callback));
        }

        /**
         * GetDevices takes no arguments, so it sends the empty params struct, with value 1
         * selecting case 1 in the Stub.
         */
        @Override
        public void a(GetDevicesResponse callback) {

                InputDeviceManagerGetDevicesParams _message = new InputDeviceManagerGetDevicesParams();

                e().a().a(
                        _message.a(e().b(),
                                new MessageHeader(1, 1, 0L)),
                        new InputDeviceManagerGetDevicesResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Service side of the interface: receives encoded messages and calls the implementation with
     * the decoded arguments.
     */
    static final class Stub extends
                Interface.Stub<InputDeviceManager> {

        Stub(Core core, InputDeviceManager impl) {
            super(core, impl);
        }


        /**
         * Handles messages that arrive without a responder. After the header passes b(0), only the
         * value -2 goes to InterfaceControlMessagesHelper. Every other value, including 0 and 1,
         * returns false, because both interface methods are dispatched only by the responder
         * variant below.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();

                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }

                if (header.b() == -2) {
                    return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                            InputDeviceManager_Internal.a,
                            messageWithHeader);
                }

                return false;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A decode failure is printed to standard error and reported as false rather than
                // rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that carry a responder, once the header passes b(1). The value -1 goes
         * to InterfaceControlMessagesHelper together with a() and the manager. Values 0 and 1
         * decode their params and call the implementation, and any other value returns false.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();

                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }

                switch(header.b()) {

                    case -1:  {
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(a(),
                                InputDeviceManager_Internal.a,
                                messageWithHeader,
                                responder);
                    }

                    case 0: {

                        InputDeviceManagerGetDevicesAndSetClientParams data =
                                InputDeviceManagerGetDevicesAndSetClientParams.a(messageWithHeader.e());

                        // The responder receives header.e() as its requestId, which ties the reply
                        // to this request. The implementation answers by calling the responder's
                        // a(devices).
                        b().a(data.a,
                                new InputDeviceManagerGetDevicesAndSetClientResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }

                    case 1: {

                        // The decoded params are discarded because the struct is empty, but
                        // decoding still reads the payload header before the implementation runs.
                        InputDeviceManagerGetDevicesParams.a(messageWithHeader.e());

                        b().a(
                                new InputDeviceManagerGetDevicesResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }

                    default: {
                        return false;
                    }
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // As in the one-way handler, a deserialization error is printed and turned into
                // false, so the implementation is never called with partial data.
                System.err.println(e.toString());
                return false;
            }
        }

    }

}
