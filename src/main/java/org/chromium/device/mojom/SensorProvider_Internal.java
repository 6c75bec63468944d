/*
 * Carries one request/response call, GetSensor, across a message pipe for the SensorProvider
 * interface. On the calling side, Proxy packs a sensor type into a params struct, sends it under
 * ordinal 0 with flag 1, and registers a forwarder that decodes the flag-2 reply and calls the
 * caller's callback. On the serving side, Stub decodes the request and calls the implementation's
 * getSensor with a responder. The responder keeps the incoming request id and sends the result
 * back under the same ordinal. MANAGER ties the interface name to the Proxy and Stub factories and
 * is handed to the control-message helper.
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

class SensorProvider_Internal {

    /**
     * Factory table for this interface: a() gives the interface name, the two-argument methods
     * build a Proxy or a Stub, and b(int) makes typed arrays. Stub passes it to
     * InterfaceControlMessagesHelper for control ordinals.
     */
    public static final Interface.Manager<SensorProvider, SensorProvider.Proxy> MANAGER =
            new Interface.Manager<SensorProvider, SensorProvider.Proxy>() {
        @Override
        public String a() {
            return "device::mojom::SensorProvider";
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
        public Stub a(Core core, SensorProvider impl) {
            return new Stub(core, impl);
        }

        @Override
        public SensorProvider[] b(int size) {
            return new SensorProvider[size];
        }

    };

    /**
     * Shared by the request header, the response header and both header checks, so all four stay
     * in step. Being 0, it cannot collide with the control ordinals -1 and -2 that Stub matches.
     */
    private static final int GET_SENSOR_ORDINAL = 0;

    /**
     * Stub creates one of these for each incoming GetSensor request. It lets the implementation
     * answer later by calling a(), which turns the result into a reply message.
     */
    static class SensorProviderGetSensorResponseParamsProxyToResponder implements SensorProvider.GetSensorResponse {

        private final Core core;
        private final MessageReceiver receiver;
        /**
         * The id Stub reads from the request header. It is echoed into the reply header so the
         * caller can pair the answer with its request.
         */
        private final long requestId;

        SensorProviderGetSensorResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Integer creationResult, SensorInitParams initParams) {
            SensorProviderGetSensorResponseParams _response = new SensorProviderGetSensorResponseParams();
            _response.creationResult = creationResult;
            _response.initParams = initParams;
            // flag 2: the message is a response
            ServiceMessage _message = _response.a(
                    core,
                    new MessageHeader(
                            GET_SENSOR_ORDINAL,
                            2, requestId));
            receiver.a(_message);
        }

    }

    /**
     * Proxy attaches one of these to each outgoing request to receive the reply. It decodes the
     * reply into the two response fields and passes them to the caller's callback.
     */
    static class SensorProviderGetSensorResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final SensorProvider.GetSensorResponse callback;

        SensorProviderGetSensorResponseParamsForwardToCallback(SensorProvider.GetSensorResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage _message = message.c();
                // A reply whose header does not match ordinal 0 with flag 2 is refused with false,
                // and the callback is not called.
                if (!_message.d().a(GET_SENSOR_ORDINAL,
                        2)) {
                    return false;
                }
                SensorProviderGetSensorResponseParams response = SensorProviderGetSensorResponseParams.deserialize(_message.e());
                callback.a(response.creationResult, response.initParams);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Server-side dispatcher. Incoming messages go through one of two a() overloads, and the
     * implementation comes from b().
     */
    static final class Stub extends Interface.Stub<SensorProvider> {

        Stub(Core core, SensorProvider impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader header = _message.d();
                if (!header.b(0)) {
                    return false;
                }
                // Only control ordinal -2 is handled on this path without a responder. A GetSensor
                // message (ordinal 0) arriving here falls to default and returns false.
                switch(header.b()) {
                    // interface control message without response
                    case -2:
                        return InterfaceControlMessagesHelper.a(MANAGER, _message);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to stderr and reported as false rather than rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message,
                MessageReceiver receiver) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader header = _message.d();
                // 1 is the flag Proxy.getSensor writes for a request that expects a reply, so
                // Proxy requests pass this check.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(), MANAGER, _message, receiver);
                    case GET_SENSOR_ORDINAL: {
                        // Decoding runs SensorType.validate on the value, so a decode failure ends
                        // in the catch below without calling the implementation.
                        SensorProviderGetSensorParams data = SensorProviderGetSensorParams.deserialize(_message.e());
                        // The responder gets the receiver and this request's id, so the
                        // implementation can reply whenever it finishes, not just before this
                        // method returns.
                        b().getSensor(data.sensorType,
                                new SensorProviderGetSensorResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Client-side sender. Calls go out through the receiver given at construction.
     */
    static final class Proxy extends Interface.AbstractProxy implements SensorProvider.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void getSensor(int sensorType,
                SensorProvider.GetSensorResponse callback) {
            // The header carries request id 0 and flag 1. The forwarder passed alongside is what
            // later handles the matching reply.
            SensorProviderGetSensorParams _message = new SensorProviderGetSensorParams();
            _message.sensorType = sensorType;
            // flag 1: the message expects a response
            e().a().a(_message.a(
                    e().b(),
                    new MessageHeader(
                            GET_SENSOR_ORDINAL,
                            1,
                            0)),
                    new SensorProviderGetSensorResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Wire layout for the request: 16 bytes and a single version 0, with sensorType as a 32-bit
     * int at offset 8.
     */
    static final class SensorProviderGetSensorParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int sensorType;

        private SensorProviderGetSensorParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SensorProviderGetSensorParams() {
            this(0);
        }

        public static SensorProviderGetSensorParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder gives null. c() is called before decoding starts, and d() is always
         * called in the finally block, even when decoding or validation throws.
         */
        public static SensorProviderGetSensorParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                SensorProviderGetSensorParams result = new SensorProviderGetSensorParams(mainDataHeader.b);

                // The struct's version comes from the header matched against VERSION_ARRAY. This
                // test is true for any version of zero or more, so sensorType is read whenever
                // decoding gets this far.
                if (mainDataHeader.b >= 0) {

                    result.sensorType = decoder0.e(8);
                    SensorType.validate(result.sensorType);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            // Writes at offset 8, the same offset decode reads from. Moving one without the other
            // breaks compatibility.
            encoder1.a(sensorType, 8);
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
            SensorProviderGetSensorParams other = (SensorProviderGetSensorParams) object;
            if (this.sensorType != other.sensorType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Mixes in the class hash as well as the field, so equal field values in different
            // struct classes still hash differently.
            result = 31 * result + BindingsHelper.d(sensorType);
            return result;
        }

    }

    /**
     * Wire layout for the reply: 24 bytes, with creationResult as an int at offset 8 and a
     * reference to initParams at offset 16.
     */
    static final class SensorProviderGetSensorResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int creationResult;
        public SensorInitParams initParams;

        private SensorProviderGetSensorResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SensorProviderGetSensorResponseParams() {
            this(0);
        }

        public static SensorProviderGetSensorResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SensorProviderGetSensorResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                SensorProviderGetSensorResponseParams result = new SensorProviderGetSensorResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.creationResult = decoder0.e(8);
                    // The decoded creation result is passed to SensorCreationResult.b before the
                    // reference field is read.
                    SensorCreationResult.b(result.creationResult);
                }
                if (mainDataHeader.b >= 0) {

                    // Here and in a(Encoder), initParams is accessed at offset 16 with true as the
                    // last argument, so writes and reads stay symmetric.
                    Decoder decoder1 = decoder0.a(16, true);
                    result.initParams = SensorInitParams.a(decoder1);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(creationResult, 8);
            // Writes creationResult and initParams to the offsets decode reads them from, 8 and
            // 16.
            encoder1.a(initParams, 16, true);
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
            SensorProviderGetSensorResponseParams other = (SensorProviderGetSensorResponseParams) object;
            if (this.creationResult != other.creationResult) {
                return false;
            }
            if (!BindingsHelper.a(this.initParams, other.initParams)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(creationResult);
            // Hashes the same three inputs that equals compares, class, creationResult and
            // initParams, so equal replies produce equal hashes.
            result = 31 * result + BindingsHelper.a(initParams);
            return result;
        }

    }

}
