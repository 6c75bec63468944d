/*
 * Carries time zone change notices over a message pipe. Proxy.onTimeZoneChange packs the zone id
 * into TimeZoneMonitorClientOnTimeZoneChangeParams and sends it one-way with ordinal 0. On the
 * receiving side, Stub.accept checks the header, decodes the same params struct and calls the
 * implementation's onTimeZoneChange. Both sides depend on MESSAGE_0_ORDINAL and on the string
 * sitting at offset 8 of a 16-byte struct. Control messages of types -2 and -1 go to
 * InterfaceControlMessagesHelper along with MANAGER.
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

class TimeZoneMonitorClient_Internal {

    /**
     * Reports the interface name and version 0 and builds the Proxy and Stub below; the Stub also
     * passes it to the control helpers.
     */
    public static final Interface.Manager<TimeZoneMonitorClient, TimeZoneMonitorClient.Proxy> MANAGER = new Interface.Manager<TimeZoneMonitorClient, TimeZoneMonitorClient.Proxy>() {
        @Override
        public String getName() {
            return "device::mojom::TimeZoneMonitorClient";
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
        public Stub buildStub(Core core, TimeZoneMonitorClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public TimeZoneMonitorClient[] buildArray(int size) {
            return new TimeZoneMonitorClient[size];
        }
    };

    /**
     * The Proxy writes this ordinal and the Stub's switch matches it. If only one side changed,
     * notices would fall to the default branch, which returns false.
     */
    private static final int MESSAGE_0_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements TimeZoneMonitorClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void onTimeZoneChange(String timeZoneId) {
            TimeZoneMonitorClientOnTimeZoneChangeParams _message = new TimeZoneMonitorClientOnTimeZoneChangeParams();
            _message.timeZoneId = timeZoneId;
            // Sent with accept rather than acceptWithResponder, under a header with no flags. That
            // matches the Stub's NO_FLAG check, and no reply is expected.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<TimeZoneMonitorClient> {

        Stub(Core core, TimeZoneMonitorClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Any flag on the header, including a reply request, makes this one-way path
                // refuse the message.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    case MESSAGE_0_ORDINAL: {
                        // Decoding can throw DeserializationException, which is caught below
                        // before the implementation is ever called.
                        TimeZoneMonitorClientOnTimeZoneChangeParams data = TimeZoneMonitorClientOnTimeZoneChangeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().onTimeZoneChange(data.timeZoneId);
                        // Returns true only after the implementation has been called with the
                        // decoded id. The id may be null, because the field is read as nullable.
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
                // Only messages that ask for a reply get here, and type -1 is the only one
                // answered, through the given receiver.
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

    static final class TimeZoneMonitorClientOnTimeZoneChangeParams extends Struct {
        /**
         * Sixteen bytes: the 8-byte header plus one 8-byte slot at offset 8 for the string
         * pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String timeZoneId;

        private TimeZoneMonitorClientOnTimeZoneChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TimeZoneMonitorClientOnTimeZoneChangeParams() {
            this(0);
        }

        public static TimeZoneMonitorClientOnTimeZoneChangeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static TimeZoneMonitorClientOnTimeZoneChangeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                TimeZoneMonitorClientOnTimeZoneChangeParams result = new TimeZoneMonitorClientOnTimeZoneChangeParams(mainDataHeader.elementsOrVersion);
                // Version 0 already includes timeZoneId, so the field is read at every version the
                // header check lets through.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Offset 8 follows the header, and true allows a null string, matching the
                    // nullable flag used in encode.
                    result.timeZoneId = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Must mirror decode, with the same offset 8 and the same nullable flag, or the two
            // sides would disagree about the layout.
            encoder0.encode(this.timeZoneId, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            TimeZoneMonitorClientOnTimeZoneChangeParams other = (TimeZoneMonitorClientOnTimeZoneChangeParams) object;
            // Two params structs are equal when BindingsHelper.equals reports their ids equal.
            if (!BindingsHelper.equals(this.timeZoneId, other.timeZoneId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Worked example: with class hash h and id hash f, the result is 31 times (31 + h)
            // plus f, that is 961 + 31h + f, wrapping on int overflow.
            result = 31 * result + BindingsHelper.hashCode(this.timeZoneId);
            return result;
        }
    }

}
