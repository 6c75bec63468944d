/*
 * Registers TimeZoneMonitorClient endpoints with a monitor over a message pipe. Proxy.addClient
 * wraps the client in TimeZoneMonitorAddClientParams and sends it one-way with ordinal 0.
 * Stub.accept validates the header, decodes the params and passes the client to the
 * implementation's addClient. The client travels as an interface at offset 8 and is encoded and
 * decoded through the TimeZoneMonitorClient Manager. Control messages of types -2 and -1 are
 * handed to InterfaceControlMessagesHelper with MANAGER.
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

class TimeZoneMonitor_Internal {

    /**
     * Supplies the interface name and version 0, and builds the Proxy and Stub classes defined
     * below.
     */
    public static final Interface.Manager<TimeZoneMonitor, TimeZoneMonitor.Proxy> MANAGER = new Interface.Manager<TimeZoneMonitor, TimeZoneMonitor.Proxy>() {
        @Override
        public String getName() {
            return "device::mojom::TimeZoneMonitor";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, TimeZoneMonitor impl) {
            return new Stub(core, impl);
        }

        @Override
        public TimeZoneMonitor[] buildArray(int size) {
            return new TimeZoneMonitor[size];
        }
    };

    /**
     * Shared by Proxy and Stub. A message sent under any other ordinal falls to the Stub's default
     * branch and is refused.
     */
    private static final int MESSAGE_0_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements TimeZoneMonitor.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void addClient(TimeZoneMonitorClient client) {
            TimeZoneMonitorAddClientParams _message = new TimeZoneMonitorAddClientParams();
            _message.client = client;
            // A one-way send with no responder and no header flags, so it passes the Stub's
            // NO_FLAG check.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<TimeZoneMonitor> {

        Stub(Core core, TimeZoneMonitor impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Refuses any header that carries flags, so a request for a reply never reaches
                // addClient.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    case MESSAGE_0_ORDINAL: {
                        // The client is rebuilt from the message through the TimeZoneMonitorClient
                        // Manager. A decoding failure throws and lands in the catch below.
                        TimeZoneMonitorAddClientParams data = TimeZoneMonitorAddClientParams.deserialize(messageWithHeader.getPayload());
                        // The client handed on may be null, since decode reads it as nullable.
                        getImpl().addClient(data.client);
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

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only reply-expecting messages get here, and only control type -1 is answered,
                // through the given receiver.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

    static final class TimeZoneMonitorAddClientParams extends Struct {
        /**
         * An 8-byte header plus one 8-byte slot at offset 8 that holds the client interface.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public TimeZoneMonitorClient client;

        private TimeZoneMonitorAddClientParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TimeZoneMonitorAddClientParams() {
            this(0);
        }

        public static TimeZoneMonitorAddClientParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static TimeZoneMonitorAddClientParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                TimeZoneMonitorAddClientParams result = new TimeZoneMonitorAddClientParams(mainDataHeader.elementsOrVersion);
                // The client is part of version 0, so it is read for every version the header
                // check accepts.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Offset 8 and nullable true must match encode. The Manager supplies the
                    // TimeZoneMonitorClient type used to build the result.
                    result.client = decoder.readServiceInterface(8, true, TimeZoneMonitorClient.MANAGER);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes the client through the same Manager, offset and nullable flag that decode
            // uses, so both sides agree on the layout.
            encoder0.encode(this.client, 8, true, TimeZoneMonitorClient.MANAGER);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            TimeZoneMonitorAddClientParams other = (TimeZoneMonitorAddClientParams) object;
            // Equality rests on BindingsHelper.equals applied to the two client references.
            if (!BindingsHelper.equals(this.client, other.client)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // With class hash h and client hash c, the result is 31 times (31 + h) plus c, that is
            // 961 + 31h + c, in wrapping int arithmetic.
            result = 31 * result + BindingsHelper.hashCode(this.client);
            return result;
        }
    }

}
