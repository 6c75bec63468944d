/*
 * Turns five loader calls into messages and back again. Proxy sends each call under a fixed
 * ordinal: followRedirect 0, pauseReadingBodyFromNet 1, setPriority 2, resumeReadingBodyFromNet 3
 * and processResponse 4. Stub reads the ordinal, decodes the same params struct the proxy used for
 * it, and calls the method of the same name on the wrapped implementation. Only setPriority
 * carries data; the other four structs hold nothing but a header. Control messages on ordinals -2
 * and -1 go to InterfaceControlMessagesHelper, and MANAGER creates the proxies, stubs and arrays.
 */
package org.chromium.network.mojom;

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

class UrlLoader_Internal {
    /**
     * a() gives the interface name string and b() returns 0. The one-letter overrides forward to
     * newStub, newProxy and newArray.
     */
    public static final Interface.Manager<UrlLoader, UrlLoader.Proxy> MANAGER = new Interface.Manager() {
        @Override
        public String a() {
            return "network::mojom::URLLoader";
        }

        @Override
        public int b() {
            return 0;
        }

        public Proxy newProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub newStub(Core core, UrlLoader impl) {
            return new Stub(core, impl);
        }

        public UrlLoader[] newArray(int size) {
            return new UrlLoader[size];
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException if impl is not a UrlLoader.
            return newStub(core, (UrlLoader) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            return newProxy(core, messageReceiverWithResponder);
        }

        @Override
        public Interface[] b(int size) {
            return newArray(size);
        }
    };

    /**
     * A field-less, header-only struct of 8 bytes. Proxy.processResponse sends it, and Stub
     * decodes it for ordinal 4.
     */
    static final class UrlLoaderResumeReadingBodyFromNetParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private UrlLoaderResumeReadingBodyFromNetParams(int version) {
            super(8, version);
        }

        public UrlLoaderResumeReadingBodyFromNetParams() {
            this(0);
        }

        public static UrlLoaderResumeReadingBodyFromNetParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads only the header and keeps its b value as the version. decoder.d() in the finally
         * block runs even if that read throws.
         */
        public static UrlLoaderResumeReadingBodyFromNetParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderResumeReadingBodyFromNetParams result = new UrlLoaderResumeReadingBodyFromNetParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Nothing follows the header, since the struct has no fields.
            encoder0.a(DEFAULT_STRUCT_INFO);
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
            // Any two instances of this class are equal, and hashCode agrees because it uses only
            // the class hash.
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
     * A field-less struct paired with ordinal 3 and sent by resumeReadingBodyFromNet.
     */
    static final class UrlLoaderPauseReadingBodyFromNetParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private UrlLoaderPauseReadingBodyFromNetParams(int version) {
            super(8, version);
        }

        public UrlLoaderPauseReadingBodyFromNetParams() {
            this(0);
        }

        public static UrlLoaderPauseReadingBodyFromNetParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Stub discards the returned object, so for ordinal 3 this call matters only because it
         * reads the header and may end in a DeserializationException.
         */
        public static UrlLoaderPauseReadingBodyFromNetParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderPauseReadingBodyFromNetParams result = new UrlLoaderPauseReadingBodyFromNetParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            encoder0.a(DEFAULT_STRUCT_INFO);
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
     * Params for setPriority, 16 bytes: the header, then priority at offset 8 and
     * intraPriorityValue at 12, both 4-byte ints.
     */
    static final class UrlLoaderSetPriorityParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int priority;
        public int intraPriorityValue;

        private UrlLoaderSetPriorityParams(int version) {
            super(16, version);
        }

        public UrlLoaderSetPriorityParams() {
            this(0);
        }

        public static UrlLoaderSetPriorityParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderSetPriorityParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderSetPriorityParams result = new UrlLoaderSetPriorityParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The value is stored in result before RequestPriority.validate runs. If
                    // validate throws, result is never returned, and the finally block still runs.
                    int readInt = decoder.e(8);
                    result.priority = readInt;
                    RequestPriority.validate(readInt);
                }
                if (mainDataHeader.b >= 0) {
                    // intraPriorityValue is read as a plain int at offset 12 with no range check.
                    result.intraPriorityValue = decoder.e(12);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Writes the two ints at the offsets decode reads. No check runs here;
            // RequestPriority.validate is called only on the decode side.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(this.priority, 8);
            encoder1.a(this.intraPriorityValue, 12);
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
            UrlLoaderSetPriorityParams other = (UrlLoaderSetPriorityParams) object;
            if (this.priority != other.priority) {
                return false;
            }
            if (this.intraPriorityValue != other.intraPriorityValue) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: priority 2 and intraPriorityValue 5 give 31 * (31 * (31 + class
            // hash) + BindingsHelper.d(2)) + BindingsHelper.d(5).
            result = (31 * ((31 * ((31 * 1) + getClass().hashCode())) + BindingsHelper.d(this.priority))) + BindingsHelper.d(this.intraPriorityValue);
            return result;
        }
    }

    /**
     * A field-less struct used for ordinal 1 and sent by pauseReadingBodyFromNet.
     */
    static final class UrlLoaderProceedWithResponseParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private UrlLoaderProceedWithResponseParams(int version) {
            super(8, version);
        }

        public UrlLoaderProceedWithResponseParams() {
            this(0);
        }

        public static UrlLoaderProceedWithResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderProceedWithResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderProceedWithResponseParams result = new UrlLoaderProceedWithResponseParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            encoder0.a(DEFAULT_STRUCT_INFO);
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
     * A field-less struct used for ordinal 0 and sent by followRedirect.
     */
    static final class UrlLoaderFollowRedirectParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private UrlLoaderFollowRedirectParams(int version) {
            super(8, version);
        }

        public UrlLoaderFollowRedirectParams() {
            this(0);
        }

        public static UrlLoaderFollowRedirectParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderFollowRedirectParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                UrlLoaderFollowRedirectParams result = new UrlLoaderFollowRedirectParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            encoder0.a(DEFAULT_STRUCT_INFO);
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
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<UrlLoader> {
        Stub(Core core, UrlLoader impl) {
            super(core, impl);
        }

        /**
         * Handles messages that carry no responder. Returns true after dispatching ordinals 0
         * through 4, the helper's result for -2, and false for a failed header.b(0) check, any
         * other ordinal or a DeserializationException.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                int ordinal = header.b();
                // Interface control message
                if (ordinal == -2) {
                    return InterfaceControlMessagesHelper.a(UrlLoader_Internal.MANAGER, messageWithHeader);
                }
                if (ordinal == 0) {
                    // The decoded struct is discarded, but the decode still runs. A
                    // DeserializationException from the body therefore skips followRedirect and
                    // reaches the catch.
                    UrlLoaderFollowRedirectParams.decode(messageWithHeader.e());
                    b().followRedirect();
                    return true;
                } else if (ordinal == 1) {
                    // Ordinal 1 decodes UrlLoaderProceedWithResponseParams, the struct
                    // Proxy.pauseReadingBodyFromNet sends.
                    UrlLoaderProceedWithResponseParams.decode(messageWithHeader.e());
                    b().pauseReadingBodyFromNet();
                    return true;
                } else if (ordinal == 2) {
                    // Only ordinal 2 carries data. By the time setPriority runs, the priority has
                    // already been through RequestPriority.validate in decode.
                    UrlLoaderSetPriorityParams data3 = UrlLoaderSetPriorityParams.decode(messageWithHeader.e());
                    b().setPriority(data3.priority, data3.intraPriorityValue);
                    return true;
                } else if (ordinal == 3) {
                    // Ordinal 3 decodes UrlLoaderPauseReadingBodyFromNetParams, the struct
                    // Proxy.resumeReadingBodyFromNet sends.
                    UrlLoaderPauseReadingBodyFromNetParams.decode(messageWithHeader.e());
                    b().resumeReadingBodyFromNet();
                    return true;
                } else if (ordinal != 4) {
                    return false;
                } else {
                    // Ordinal 4 decodes UrlLoaderResumeReadingBodyFromNetParams, the struct
                    // Proxy.processResponse sends.
                    UrlLoaderResumeReadingBodyFromNetParams.decode(messageWithHeader.e());
                    b().processResponse();
                    return true;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and reported as unhandled
                // instead of being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                if (header.b() != -1) {
                    return false;
                }
                return InterfaceControlMessagesHelper.a(a(), UrlLoader_Internal.MANAGER, messageWithHeader, responder);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Each method builds the params struct for its call and sends it under the ordinal Stub
     * dispatches on.
     */
    static final class Proxy extends Interface.AbstractProxy implements UrlLoader.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void followRedirect() {
            UrlLoaderFollowRedirectParams _message = new UrlLoaderFollowRedirectParams();
            // Ordinal 0 must match Stub's followRedirect branch.
            e().a().a(_message.a(e().b(), new MessageHeader(0)));
        }

        @Override
        public void pauseReadingBodyFromNet() {
            UrlLoaderProceedWithResponseParams _message = new UrlLoaderProceedWithResponseParams();
            // Ordinal 1 pairs with Stub's pauseReadingBodyFromNet branch, which decodes this same
            // struct type.
            e().a().a(_message.a(e().b(), new MessageHeader(1)));
        }

        @Override
        public void setPriority(int priority, int intraPriorityValue) {
            UrlLoaderSetPriorityParams _message = new UrlLoaderSetPriorityParams();
            _message.priority = priority;
            _message.intraPriorityValue = intraPriorityValue;
            // Ordinal 2 is the only message with fields. Stub validates priority when it decodes
            // the message, not here.
            e().a().a(_message.a(e().b(), new MessageHeader(2)));
        }

        @Override
        public void resumeReadingBodyFromNet() {
            UrlLoaderPauseReadingBodyFromNetParams _message = new UrlLoaderPauseReadingBodyFromNetParams();
            // Ordinal 3 pairs with Stub's resumeReadingBodyFromNet branch.
            e().a().a(_message.a(e().b(), new MessageHeader(3)));
        }

        @Override
        public void processResponse() {
            UrlLoaderResumeReadingBodyFromNetParams _message = new UrlLoaderResumeReadingBodyFromNetParams();
            // Ordinal 4 pairs with Stub's processResponse branch.
            e().a().a(_message.a(e().b(), new MessageHeader(4)));
        }
    }
}
