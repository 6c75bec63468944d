/*
 * Carries six one-way listener notifications over a message pipe. The Proxy puts each call's
 * arguments into the matching params struct and serializes it with a message header whose type is
 * the call's ordinal, 0 to 5. It then hands the message to its receiver. The Stub reads that type,
 * decodes the payload with the struct's static a(Message), and calls the method of the same name
 * on the wrapped implementation. Field a builds both ends and is also given to the control-message
 * helper, so the ordinals in Proxy and Stub must stay in step.
 */
package org.chromium.service_manager.mojom;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ServiceManagerListener_Internal {
    /**
     * Factory the bindings use to build proxies, stubs and arrays for this interface. getVersion
     * reports 0, matching the version-0 structs below, and getName returns the fully qualified
     * interface name.
     */
    public static final Interface.Manager<ServiceManagerListener, ServiceManagerListener.Proxy> a = new Interface.Manager<ServiceManagerListener, ServiceManagerListener.Proxy>() {
        @Override
        public ServiceManagerListener[] buildArray(int size) {
            return new ServiceManagerListener[size];
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            return new Proxy(core, messageReceiverWithResponder);
        }

        @Override
        public Stub buildStub(Core core, ServiceManagerListener serviceManagerListener) {
            return new Stub(core, serviceManagerListener);
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public String getName() {
            return "service_manager::mojom::ServiceManagerListener";
        }
    };

    /**
     * Sending end. Each method fills a new params struct and serializes it with the core from the
     * proxy handler. It passes the message to the handler's receiver and waits for no reply, since
     * no method returns a value.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceManagerListener.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void onInit(RunningServiceInfo[] runningServiceInfoArr) {
            ServiceManagerListenerOnInitParams serviceManagerListenerOnInitParams = new ServiceManagerListenerOnInitParams();
            serviceManagerListenerOnInitParams.a = runningServiceInfoArr;
            // Type 0 is what case 0 in Stub.accept maps back to onInit; changing one without the
            // other would deliver the array to the wrong method.
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnInitParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(0)));
        }

        @Override
        public void onServiceCreated(RunningServiceInfo runningServiceInfo) {
            ServiceManagerListenerOnServiceCreatedParams serviceManagerListenerOnServiceCreatedParams = new ServiceManagerListenerOnServiceCreatedParams();
            serviceManagerListenerOnServiceCreatedParams.a = runningServiceInfo;
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnServiceCreatedParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(1)));
        }

        @Override
        public void onServiceStarted(Identity identity, int pid) {
            ServiceManagerListenerOnServiceStartedParams serviceManagerListenerOnServiceStartedParams = new ServiceManagerListenerOnServiceStartedParams();
            serviceManagerListenerOnServiceStartedParams.a = identity;
            // The pid goes into the int field b, which is encoded at offset 16 after the identity
            // pointer at offset 8.
            serviceManagerListenerOnServiceStartedParams.b = pid;
            // Type 2 pairs with case 2 in Stub.accept, which unpacks a and b back into
            // onServiceStarted.
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnServiceStartedParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(2)));
        }

        @Override
        public void onServicePidReceived(Identity identity, int pid) {
            ServiceManagerListenerOnServicePidReceivedParams serviceManagerListenerOnServicePidReceivedParams = new ServiceManagerListenerOnServicePidReceivedParams();
            serviceManagerListenerOnServicePidReceivedParams.a = identity;
            serviceManagerListenerOnServicePidReceivedParams.b = pid;
            // Type 3 uses the same struct layout as type 2, so only this ordinal tells the
            // receiver that the call was onServicePidReceived rather than onServiceStarted.
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnServicePidReceivedParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(3)));
        }

        @Override
        public void onServiceFailedToStart(Identity identity) {
            ServiceManagerListenerOnServiceFailedToStartParams serviceManagerListenerOnServiceFailedToStartParams = new ServiceManagerListenerOnServiceFailedToStartParams();
            serviceManagerListenerOnServiceFailedToStartParams.a = identity;
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnServiceFailedToStartParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(4)));
        }

        @Override
        public void onServiceStopped(Identity identity) {
            ServiceManagerListenerOnServiceStoppedParams serviceManagerListenerOnServiceStoppedParams = new ServiceManagerListenerOnServiceStoppedParams();
            serviceManagerListenerOnServiceStoppedParams.a = identity;
            getProxyHandler().getMessageReceiver().accept(serviceManagerListenerOnServiceStoppedParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(5)));
        }
    }

    /**
     * Wire form of onInit's argument: a 16-byte struct whose single field, at offset 8, is a
     * pointer to an array of pointers to RunningServiceInfo structs.
     */
    static final class ServiceManagerListenerOnInitParams extends Struct {
        /**
         * The only accepted header is 16 bytes at version 0. readAndValidateDataHeader checks
         * incoming data against this table, and c is the entry that encode writes.
         */
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public RunningServiceInfo[] a;

        private ServiceManagerListenerOnInitParams(int version) {
            super(16, version);
        }

        public ServiceManagerListenerOnInitParams() {
            this(0);
        }

        /**
         * Entry used by the Stub: wraps the message in a new Decoder and decodes from its start.
         */
        public static ServiceManagerListenerOnInitParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null only for a null decoder. Otherwise it validates the header, follows the
         * pointer at offset 8 to the array and decodes each element in order.
         */
        public static ServiceManagerListenerOnInitParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // The depth counter is raised before any nested read and lowered in finally. This
            // keeps it balanced even when a DeserializationException escapes from a nested
            // RunningServiceInfo decode.
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(b);
                ServiceManagerListenerOnInitParams serviceManagerListenerOnInitParams = new ServiceManagerListenerOnInitParams(header.elementsOrVersion);
                // The array field belongs to version 0, so it is read whenever the header's
                // version is 0 or higher.
                if (header.elementsOrVersion >= 0) {
                    Decoder arrayDecoder = decoder.readPointer(8, false);
                    // Passing -1 accepts an array of any length; the element count comes from the
                    // array's own header.
                    header = arrayDecoder.readDataHeaderForPointerArray(-1);
                    serviceManagerListenerOnInitParams.a = new RunningServiceInfo[header.elementsOrVersion];
                    for (int i = 0; i < header.elementsOrVersion; i++) {
                        // Elements are 8-byte pointers placed after the array's 8-byte header, so
                        // element i is at offset 8 + 8i; element 2, for example, is read at offset
                        // 24.
                        serviceManagerListenerOnInitParams.a[i] = RunningServiceInfo.decode(arrayDecoder.readPointer((i * 8) + 8, false));
                    }
                }
                return serviceManagerListenerOnInitParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        /**
         * Writes the struct header, then either a null pointer or a pointer array as long as the
         * Java array. Each element goes at the same 8 + 8i offset that the decoder reads.
         */
        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(c);
            // A null array is written as a null pointer at offset 8, and no array body follows.
            if (this.a == null) {
                dataEncoder.encodeNullPointer(8, false);
                return;
            }
            Encoder arrayEncoder = dataEncoder.encodePointerArray(this.a.length, 8, -1);
            for (int i = 0; i < this.a.length; i++) {
                arrayEncoder.encode(this.a[i], (i * 8) + 8, false);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            // deepEquals compares the arrays element by element with RunningServiceInfo.equals, so
            // distinct arrays with equal contents match, and so do two null arrays.
            if (Arrays.deepEquals(this.a, ((ServiceManagerListenerOnInitParams) obj).a)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the class hash with the array's deep hash; a class hash of 1 and an array hash
            // of 0 give (1 + 31) * 31 + 0 = 992.
            return ((getClass().hashCode() + 31) * 31) + Arrays.deepHashCode(this.a);
        }
    }

    /**
     * Wire form of onServiceCreated's argument: a 16-byte struct holding one pointer, at offset 8,
     * to a RunningServiceInfo struct.
     */
    static final class ServiceManagerListenerOnServiceCreatedParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public RunningServiceInfo a;

        private ServiceManagerListenerOnServiceCreatedParams(int version) {
            super(16, version);
        }

        public ServiceManagerListenerOnServiceCreatedParams() {
            this(0);
        }

        public static ServiceManagerListenerOnServiceCreatedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceManagerListenerOnServiceCreatedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(b);
                ServiceManagerListenerOnServiceCreatedParams serviceManagerListenerOnServiceCreatedParams = new ServiceManagerListenerOnServiceCreatedParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    // The nested struct is decoded through a sub-decoder placed at the target of
                    // the pointer at offset 8.
                    serviceManagerListenerOnServiceCreatedParams.a = RunningServiceInfo.decode(decoder.readPointer(8, false));
                }
                return serviceManagerListenerOnServiceCreatedParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Gets an encoder positioned after the struct header and writes the RunningServiceInfo
            // as a pointer at offset 8, the offset the decoder reads.
            encoder.getEncoderAtDataOffset(c).encode(this.a, 8, false);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            // The nested structs are compared through BindingsHelper.equals rather than by
            // reference.
            if (BindingsHelper.equals(this.a, ((ServiceManagerListenerOnServiceCreatedParams) obj).a)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a);
        }
    }

    /**
     * Wire form of onServiceFailedToStart's argument: a 16-byte struct with one Identity pointer
     * at offset 8. The stopped params have the same layout and are told apart only by message type
     * 4 versus 5.
     */
    static final class ServiceManagerListenerOnServiceFailedToStartParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public Identity a;

        private ServiceManagerListenerOnServiceFailedToStartParams(int version) {
            super(16, version);
        }

        public ServiceManagerListenerOnServiceFailedToStartParams() {
            this(0);
        }

        public static ServiceManagerListenerOnServiceFailedToStartParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Same pattern as the other decoders: validate the header, then decode the Identity behind
         * the pointer at offset 8, with the depth counter restored in finally.
         */
        public static ServiceManagerListenerOnServiceFailedToStartParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(b);
                ServiceManagerListenerOnServiceFailedToStartParams serviceManagerListenerOnServiceFailedToStartParams = new ServiceManagerListenerOnServiceFailedToStartParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServiceFailedToStartParams.a = Identity.decode(decoder.readPointer(8, false));
                }
                return serviceManagerListenerOnServiceFailedToStartParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(c).encode(this.a, 8, false);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (BindingsHelper.equals(this.a, ((ServiceManagerListenerOnServiceFailedToStartParams) obj).a)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a);
        }
    }

    /**
     * Wire form of onServicePidReceived's arguments, in the same layout as the started params: a
     * 24-byte struct with an Identity pointer at offset 8 and the pid as an int at offset 16. The
     * header table is c and the field header is d, because b names the int field.
     */
    static final class ServiceManagerListenerOnServicePidReceivedParams extends Struct {
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public Identity a;
        public int b;

        private ServiceManagerListenerOnServicePidReceivedParams(int version) {
            super(24, version);
        }

        public ServiceManagerListenerOnServicePidReceivedParams() {
            this(0);
        }

        public static ServiceManagerListenerOnServicePidReceivedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceManagerListenerOnServicePidReceivedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(c);
                ServiceManagerListenerOnServicePidReceivedParams serviceManagerListenerOnServicePidReceivedParams = new ServiceManagerListenerOnServicePidReceivedParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServicePidReceivedParams.a = Identity.decode(decoder.readPointer(8, false));
                }
                // Both fields are version 0, so each check passes for any non-negative version.
                // The int is read directly from the struct body, not through a pointer.
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServicePidReceivedParams.b = decoder.readInt(16);
                }
                return serviceManagerListenerOnServicePidReceivedParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The offsets written here must match those the decoder reads: pointer at 8, int at
            // 16.
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(d);
            dataEncoder.encode(this.a, 8, false);
            dataEncoder.encode(this.b, 16);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            ServiceManagerListenerOnServicePidReceivedParams serviceManagerListenerOnServicePidReceivedParams = (ServiceManagerListenerOnServicePidReceivedParams) obj;
            if (BindingsHelper.equals(this.a, serviceManagerListenerOnServicePidReceivedParams.a) && this.b == serviceManagerListenerOnServicePidReceivedParams.b) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Chains both fields as ((classHash + 31) * 31 + hash(a)) * 31 + hash(b). With hashes
            // 1, 0 and 5 that is 992 * 31 + 5 = 30757.
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a)) * 31) + BindingsHelper.hashCode(this.b);
        }
    }

    /**
     * Same 24-byte layout as the pid-received params, with an Identity pointer at 8 and the pid
     * int at 16; message type 2 instead of 3 selects this struct.
     */
    static final class ServiceManagerListenerOnServiceStartedParams extends Struct {
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public Identity a;
        public int b;

        private ServiceManagerListenerOnServiceStartedParams(int version) {
            super(24, version);
        }

        public ServiceManagerListenerOnServiceStartedParams() {
            this(0);
        }

        public static ServiceManagerListenerOnServiceStartedParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Reads the Identity through its pointer and the int directly, each guarded by the
         * version-0 check, and restores the depth counter in finally.
         */
        public static ServiceManagerListenerOnServiceStartedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(c);
                ServiceManagerListenerOnServiceStartedParams serviceManagerListenerOnServiceStartedParams = new ServiceManagerListenerOnServiceStartedParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServiceStartedParams.a = Identity.decode(decoder.readPointer(8, false));
                }
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServiceStartedParams.b = decoder.readInt(16);
                }
                return serviceManagerListenerOnServiceStartedParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(d);
            dataEncoder.encode(this.a, 8, false);
            dataEncoder.encode(this.b, 16);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            ServiceManagerListenerOnServiceStartedParams serviceManagerListenerOnServiceStartedParams = (ServiceManagerListenerOnServiceStartedParams) obj;
            if (BindingsHelper.equals(this.a, serviceManagerListenerOnServiceStartedParams.a) && this.b == serviceManagerListenerOnServiceStartedParams.b) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a)) * 31) + BindingsHelper.hashCode(this.b);
        }
    }

    /**
     * Wire form of onServiceStopped's argument: a 16-byte struct with one Identity pointer at
     * offset 8, sent as message type 5.
     */
    static final class ServiceManagerListenerOnServiceStoppedParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public Identity a;

        private ServiceManagerListenerOnServiceStoppedParams(int version) {
            super(16, version);
        }

        public ServiceManagerListenerOnServiceStoppedParams() {
            this(0);
        }

        public static ServiceManagerListenerOnServiceStoppedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceManagerListenerOnServiceStoppedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(b);
                ServiceManagerListenerOnServiceStoppedParams serviceManagerListenerOnServiceStoppedParams = new ServiceManagerListenerOnServiceStoppedParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    serviceManagerListenerOnServiceStoppedParams.a = Identity.decode(decoder.readPointer(8, false));
                }
                return serviceManagerListenerOnServiceStoppedParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(c).encode(this.a, 8, false);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (BindingsHelper.equals(this.a, ((ServiceManagerListenerOnServiceStoppedParams) obj).a)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a);
        }
    }

    /**
     * Receiving end. It decodes messages for the implementation returned by getImpl.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ServiceManagerListener> {
        Stub(Core core, ServiceManagerListener serviceManagerListener) {
            super(core, serviceManagerListener);
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                // The header is checked against flag value 1 before its type is read. A mismatch
                // falls through to the final return false.
                if (header.validateHeader(1)) {
                    if (header.getType() == -1) {
                        return InterfaceControlMessagesHelper.handleRun(getCore(), ServiceManagerListener_Internal.a, serviceMessage, messageReceiver);
                    }
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                // One-way calls need flags equal to 0, and a message with other flags is rejected
                // before its payload is decoded.
                if (header.validateHeader(0)) {
                    boolean handled;
                    switch (header.getType()) {
                        case -2:
                            return InterfaceControlMessagesHelper.handleRunOrClosePipe(ServiceManagerListener_Internal.a, serviceMessage);
                        case 0:
                            // The payload is fully decoded before the implementation is called, so
                            // bad data that throws DeserializationException means onInit is never
                            // invoked.
                            ServiceManagerListenerOnInitParams initParams = ServiceManagerListenerOnInitParams.a(serviceMessage.getPayload());
                            getImpl().onInit(initParams.a);
                            return true;
                        case 1:
                            ServiceManagerListenerOnServiceCreatedParams createdParams = ServiceManagerListenerOnServiceCreatedParams.a(serviceMessage.getPayload());
                            getImpl().onServiceCreated(createdParams.a);
                            return true;
                        case 2:
                            ServiceManagerListenerOnServiceStartedParams startedParams = ServiceManagerListenerOnServiceStartedParams.a(serviceMessage.getPayload());
                            // Both decoded fields are passed on in the order the Proxy packed
                            // them: identity from a, pid from b.
                            getImpl().onServiceStarted(startedParams.a, startedParams.b);
                            return true;
                        case 3:
                            ServiceManagerListenerOnServicePidReceivedParams pidReceivedParams = ServiceManagerListenerOnServicePidReceivedParams.a(serviceMessage.getPayload());
                            getImpl().onServicePidReceived(pidReceivedParams.a, pidReceivedParams.b);
                            return true;
                        case 4:
                            ServiceManagerListenerOnServiceFailedToStartParams failedParams = ServiceManagerListenerOnServiceFailedToStartParams.a(serviceMessage.getPayload());
                            getImpl().onServiceFailedToStart(failedParams.a);
                            return true;
                        case 5:
                            ServiceManagerListenerOnServiceStoppedParams stoppedParams = ServiceManagerListenerOnServiceStoppedParams.a(serviceMessage.getPayload());
                            getImpl().onServiceStopped(stoppedParams.a);
                            // Case 5 gets the same result through handled that the earlier cases
                            // get with direct returns: true after the call.
                            handled = true;
                            break;
                        default:
                            // An unknown type is not treated as an error; it is only reported as
                            // unhandled.
                            handled = false;
                            break;
                    }
                    return handled;
                }
                return false;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
