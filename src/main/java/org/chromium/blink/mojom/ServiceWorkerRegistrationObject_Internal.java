/*
 * Carries the two one-way calls of ServiceWorkerRegistrationObject from a sending Proxy to a
 * receiving Stub. Each Proxy method copies its arguments into a params Struct and serializes it
 * under a message header number that selects the call. The Stub reads that number, decodes the
 * matching params Struct and invokes the same method on its implementation. MANAGER ties the
 * pieces together by building proxies, stubs and arrays under one interface name and version. Both
 * ends must agree on the numbers: 0 for setVersionAttributes and 1 for onUpdateFound.
 */
package org.chromium.blink.mojom;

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

class ServiceWorkerRegistrationObject_Internal {
    /**
     * Shared factory for both ends. buildProxy wraps a message receiver for sending, and buildStub
     * wraps an implementation for receiving. getName and getVersion, here 0, give the identity
     * both ends present.
     */
    public static final Interface.Manager<ServiceWorkerRegistrationObject, ServiceWorkerRegistrationObject.Proxy> MANAGER =
            new Interface.Manager<ServiceWorkerRegistrationObject, ServiceWorkerRegistrationObject.Proxy>() {
                @Override
                public Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiverWithResponder) {
                    return new Proxy(core, messageReceiverWithResponder);
                }

                @Override
                public Stub buildStub(Core core, ServiceWorkerRegistrationObject serviceWorkerRegistrationObject) {
                    return new Stub(core, serviceWorkerRegistrationObject);
                }

                @Override
                public ServiceWorkerRegistrationObject[] buildArray(int size) {
                    return new ServiceWorkerRegistrationObject[size];
                }

                @Override
                public String getName() {
                    return "blink::mojom::ServiceWorkerRegistrationObject";
                }

                @Override
                public int getVersion() {
                    return 0;
                }
            };

    /**
     * Sending side. Each method builds its params Struct and hands one serialized message to the
     * proxy handler's receiver with accept, so no reply is awaited.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerRegistrationObject.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void setVersionAttributes(int changedMask, ServiceWorkerObjectInfo installing,
                ServiceWorkerObjectInfo waiting, ServiceWorkerObjectInfo active) {
            ServiceWorkerRegistrationObjectSetVersionAttributesParams _message =
                    new ServiceWorkerRegistrationObjectSetVersionAttributesParams();
            _message.changedMask = changedMask;
            _message.installing = installing;
            _message.waiting = waiting;
            _message.active = active;
            // Header number 0 is the value the Stub's switch maps back to setVersionAttributes.
            // Changing it on one side only would route the call to onUpdateFound or make the Stub
            // return false.
            getProxyHandler().getMessageReceiver().accept(
                    _message.a(getProxyHandler().getCore(), new MessageHeader(0)));
        }

        @Override
        public void onUpdateFound() {
            // The params Struct has no fields, so only the header number 1 tells the receiver
            // which call this is.
            ServiceWorkerRegistrationObjectUpdateFoundParams _message =
                    new ServiceWorkerRegistrationObjectUpdateFoundParams();
            getProxyHandler().getMessageReceiver().accept(
                    _message.a(getProxyHandler().getCore(), new MessageHeader(1)));
        }
    }

    /**
     * Receiving side; it turns incoming messages back into calls on the implementation returned by
     * getImpl.
     */
    static final class Stub extends Interface.Stub<ServiceWorkerRegistrationObject> {
        Stub(Core core, ServiceWorkerRegistrationObject serviceWorkerRegistrationObject) {
            super(core, serviceWorkerRegistrationObject);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                // A message that fails this header check with 0 is rejected before dispatch;
                // acceptWithResponder runs the same check with 1 instead.
                if (!_header.b(0)) {
                    return false;
                }
                // Dispatch on the header number. -2 goes to the shared control-message helper, 0
                // and 1 go to the two interface methods, and any other number returns false.
                switch (_header.b()) {
                    // interface control message
                    case -2:
                        // Control messages that expect no reply are passed to the shared helper
                        // together with MANAGER.
                        return InterfaceControlMessagesHelper.a(
                                ServiceWorkerRegistrationObject_Internal.MANAGER, _message);
                    case 0:
                        ServiceWorkerRegistrationObjectSetVersionAttributesParams data =
                                ServiceWorkerRegistrationObjectSetVersionAttributesParams.deserialize(
                                        _message.e());
                        // The four decoded fields are passed in the same order the Proxy copied
                        // them in.
                        getImpl().setVersionAttributes(
                                data.changedMask, data.installing, data.waiting, data.active);
                        return true;
                    case 1:
                        // The decoded Struct is empty and its value is discarded, so onUpdateFound
                        // is called only after decoding has returned.
                        ServiceWorkerRegistrationObjectUpdateFoundParams.deserialize(_message.e());
                        getImpl().onUpdateFound();
                        return true;
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                if (!_header.b(1)) {
                    return false;
                }
                // Neither method of this interface expects a reply, so only the -1 control message
                // is handled here. Numbers 0 and 1 arriving with a responder return false.
                switch (_header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return InterfaceControlMessagesHelper.a(getCore(),
                                ServiceWorkerRegistrationObject_Internal.MANAGER, _message, messageReceiver);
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
     * Wire form of the setVersionAttributes arguments: a 40-byte block with changedMask at offset
     * 8 and the installing, waiting and active references at 16, 24 and 32. The last slot runs
     * from 32 to 40.
     */
    static final class ServiceWorkerRegistrationObjectSetVersionAttributesParams extends Struct {
        /**
         * The one header in this array pairs size 40 with version 0. decode passes the array to
         * the decoder when reading the incoming header.
         */
        private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(40, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];
        public ServiceWorkerObjectInfo active;
        public int changedMask;
        public ServiceWorkerObjectInfo installing;
        public ServiceWorkerObjectInfo waiting;

        /**
         * The private constructor takes the value read from the header during decode; the public
         * one below fixes it at 0.
         */
        private ServiceWorkerRegistrationObjectSetVersionAttributesParams(int structVersion) {
            super(40, structVersion);
        }

        public ServiceWorkerRegistrationObjectSetVersionAttributesParams() {
            this(0);
        }

        public static ServiceWorkerRegistrationObjectSetVersionAttributesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the header and builds the result
         * from the value read there. It then fills each field from the same offset encode writes
         * to, so encode and decode must change together.
         */
        public static ServiceWorkerRegistrationObjectSetVersionAttributesParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // This call before try is paired with the one in finally.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_ARRAY_VERSION_HEADERS);
                ServiceWorkerRegistrationObjectSetVersionAttributesParams result =
                        new ServiceWorkerRegistrationObjectSetVersionAttributesParams(mainDataHeader.b);
                // Each field is read only when the value passed to the constructor as
                // structVersion is zero or more.
                if (mainDataHeader.b >= 0) {
                    result.changedMask = decoder.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    // installing, waiting and active are passed true at 16, 24 and 32 here and in
                    // encode, unlike changedMask; the flag must match on both sides.
                    result.installing = ServiceWorkerObjectInfo.decode(decoder.a(16, true));
                }
                if (mainDataHeader.b >= 0) {
                    result.waiting = ServiceWorkerObjectInfo.decode(decoder.a(24, true));
                }
                if (mainDataHeader.b >= 0) {
                    result.active = ServiceWorkerObjectInfo.decode(decoder.a(32, true));
                }
                return result;
            } finally {
                // Runs in finally, so the step paired with the call before try happens even when a
                // field read throws.
                decoder.d();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Starting from DEFAULT_STRUCT_INFO, the written block carries size 40 and version 0,
            // with each field at the offset decode reads it from.
            Encoder encoderForStruct = encoder.a(DEFAULT_STRUCT_INFO);
            encoderForStruct.a(this.changedMask, 8);
            encoderForStruct.a(this.installing, 16, true);
            encoderForStruct.a(this.waiting, 24, true);
            encoderForStruct.a(this.active, 32, true);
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
            ServiceWorkerRegistrationObjectSetVersionAttributesParams other =
                    (ServiceWorkerRegistrationObjectSetVersionAttributesParams) object;
            if (this.changedMask != other.changedMask) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.installing, other.installing)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.waiting, other.waiting)) {
                return false;
            }
            return org.chromium.mojo.bindings.BindingsHelper.a(this.active, other.active);
        }

        @Override
        public int hashCode() {
            // Polynomial hash in the order equals compares. It starts from the class hash plus 31,
            // then for changedMask, installing, waiting and active it multiplies by 31 and adds
            // that field's BindingsHelper hash. For example, if every field hash were 0, the
            // result would be (class hash + 31) * 31 * 31 * 31 * 31.
            return ((((((((getClass().hashCode() + 31) * 31)
                              + org.chromium.mojo.bindings.BindingsHelper.d(this.changedMask))
                                    * 31)
                             + org.chromium.mojo.bindings.BindingsHelper.a(this.installing))
                            * 31)
                           + org.chromium.mojo.bindings.BindingsHelper.a(this.waiting))
                            * 31)
                    + org.chromium.mojo.bindings.BindingsHelper.a(this.active);
        }
    }

    /**
     * Params of onUpdateFound: an 8-byte block with no fields, so decode only reads the header and
     * encode only writes DEFAULT_STRUCT_INFO.
     */
    static final class ServiceWorkerRegistrationObjectUpdateFoundParams extends Struct {
        private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];

        public ServiceWorkerRegistrationObjectUpdateFoundParams() {
            this(0);
        }

        private ServiceWorkerRegistrationObjectUpdateFoundParams(int structVersion) {
            super(8, structVersion);
        }

        public static ServiceWorkerRegistrationObjectUpdateFoundParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerRegistrationObjectUpdateFoundParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Paired with the call in finally, which runs even when reading the header throws.
            decoder.c();
            try {
                return new ServiceWorkerRegistrationObjectUpdateFoundParams(
                        decoder.a(DEFAULT_ARRAY_VERSION_HEADERS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            // With no fields, any two instances of this exact class are equal, which keeps equals
            // consistent with the constant hashCode below.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return getClass() == object.getClass();
        }

        @Override
        public int hashCode() {
            // Every instance returns the class hash plus 31, the same first term the structs with
            // fields use.
            return getClass().hashCode() + 31;
        }
    }
}
