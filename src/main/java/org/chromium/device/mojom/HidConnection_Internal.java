/*
 * Carries the four HidConnection calls (read, write, getFeatureReport and sendFeatureReport)
 * between a caller and an implementation as messages. On the calling side, Proxy fills a params
 * struct and turns it into a message under a MessageHeader holding the call's ordinal. It passes
 * that message, with a ForwardToCallback adapter wrapping the caller's callback, to e().a().a; the
 * adapter later decodes the matching response struct and invokes the callback. On the serving
 * side, Stub switches on the incoming header's ordinal, decodes the params struct, and hands the
 * fields plus a ProxyToResponder callback to b(). That callback builds the response struct into a
 * message carrying the request's id and passes it to the responder. Both sides share the ordinal
 * constants and the struct layouts, so each struct's encode and decode code must stay in step.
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
import org.chromium.mojo.system.Core;

/**
 * Holds only static members: the manager, the four ordinal constants, and the nested proxy, stub,
 * callback adapter and struct classes that all key off those constants.
 */
class HidConnection_Internal {

    /**
     * The bare MANAGER object, that can be used to create interface pointers.
     */
    public static final Interface.Manager<HidConnection, HidConnection.Proxy> MANAGER = new Interface.Manager() {
        @Override
        public String a() {
          // Returns a fixed literal naming the interface; being a string, it does not follow any
          // rename of the Java types here.
          return "device::mojom::HidConnection";
        }

        @Override
        public int b() {
          return 0;
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Delegates to the typed createProxy, keeping a single construction path for proxies.
            return createProxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException when impl is not a HidConnection, so no Stub is
            // built for a wrong implementation type.
            return createStub(core, (HidConnection) impl);
        }

        @Override
        public Interface[] b(int size) {
            // A negative size makes the array creation throw NegativeArraySizeException; a size of
            // zero yields an empty array.
            return newArray(size);
        }

        public Proxy createProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub createStub(Core core, HidConnection impl) {
            return new Stub(core, impl);
        }

        public HidConnection[] newArray(int size) {
            return new HidConnection[size];
        }
    };

    /**
     * Each ordinal is written into a MessageHeader by Proxy and by the matching ProxyToResponder,
     * and matched again by Stub's switch and by the ForwardToCallback header check, so both ends
     * must use identical values. The four values must also stay distinct from each other and from
     * the -1 and -2 control cases in Stub.
     */
    private static final int READ_ORDINAL = 0;

    private static final int WRITE_ORDINAL = 1;

    private static final int GET_FEATURE_REPORT_ORDINAL = 2;

    private static final int SEND_FEATURE_REPORT_ORDINAL = 3;

    /**
     * Calling-side implementation: every method builds its params struct, makes a message under a
     * MessageHeader carrying the method's ordinal, the value 1 and request id 0L, and passes it to
     * e().a().a along with a ForwardToCallback adapter holding the caller's callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements HidConnection.Proxy {

        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void read(HidConnection.ReadResponse callback) {
            // HidConnectionReadParams has no fields, so the message holds only the header and the
            // empty struct; the reply is decoded by
            // HidConnectionReadResponseParamsForwardToCallback.
            HidConnectionReadParams _message = new HidConnectionReadParams();

            // The request id is given as 0L here; on the serving side Stub copies header.e() into
            // the ProxyToResponder, which writes that value into the reply header.
            e().a().a(_message.a(e().b(), new MessageHeader(READ_ORDINAL, 1, 0L)), new HidConnectionReadResponseParamsForwardToCallback(callback));
        }

        @Override
        public void write(byte reportId,byte[] buffer,HidConnection.WriteResponse callback) {
            HidConnectionWriteParams _message = new HidConnectionWriteParams();
            _message.reportId = reportId;
            // The array is assigned to the struct, not copied.
            _message.data = buffer;

            // The adapter checks replies against WRITE_ORDINAL, so a reply built under another
            // ordinal is refused rather than passed to this callback.
            e().a().a(_message.a(e().b(), new MessageHeader(WRITE_ORDINAL, 1, 0L)), new HidConnectionWriteResponseParamsForwardToCallback(callback));
        }

        @Override
        public void getFeatureReport(byte reportId,HidConnection.GetFeatureReportResponse callback) {
            HidConnectionGetFeatureReportParams _message = new HidConnectionGetFeatureReportParams();
            // Only the report id is sent; the reply carries success and the report bytes, decoded
            // by the GetFeatureReport ForwardToCallback adapter.
            _message.reportId = reportId;

            e().a().a(_message.a(e().b(), new MessageHeader(GET_FEATURE_REPORT_ORDINAL, 1, 0L)), new HidConnectionGetFeatureReportResponseParamsForwardToCallback(callback));
        }

        @Override
        public void sendFeatureReport(byte reportId,byte[] buffer,HidConnection.SendFeatureReportResponse callback) {
            HidConnectionSendFeatureReportParams _message = new HidConnectionSendFeatureReportParams();
            _message.reportId = reportId;
            // Same shape as write, but sent under SEND_FEATURE_REPORT_ORDINAL, so Stub routes it
            // to sendFeatureReport rather than write even though the two params structs share one
            // layout.
            _message.data = buffer;

            e().a().a(_message.a(e().b(), new MessageHeader(SEND_FEATURE_REPORT_ORDINAL, 1, 0L)), new HidConnectionSendFeatureReportResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Serving-side dispatcher: a(Message) handles messages given without a responder and
     * a(Message, MessageReceiver) those given with one. For a recognized ordinal it decodes the
     * params and calls the matching method on b(), passing a ProxyToResponder built from a(), the
     * responder and header.e().
     */
    static final class Stub extends Interface.Stub<HidConnection> {

        Stub(Core core, HidConnection impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                // Both overloads start the same way: message.c() gives the ServiceMessage, and its
                // d() gives the header that drives every later branch.
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A header failing the b(0) check is rejected with false before anything is
                // decoded.
                if (!header.b(0)) {
                    return false;
                }
                // Without a responder only the interface control message is handled.
                switch (header.b()) {
                    // Only the -2 case is routed here; ordinals 0 to 3 all fall to default and
                    // return false, since the four interface methods are dispatched only by the
                    // responder overload.
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                MANAGER, messageWithHeader);
                    default:
                        return false;
                }

            } catch (DeserializationException e) {
                // A decoding failure is printed to standard error and reported as false instead of
                // being thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Returns false unless the header passes b(1); the overload without a responder
                // checks b(0) instead.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message that expects a response.
                    case -1:
                        // Unlike the -2 case, this call also receives a() and the responder, so
                        // the control reply can be sent back.
                        return InterfaceControlMessagesHelper.a(this.a(),
                                MANAGER, messageWithHeader, responder);
                    case READ_ORDINAL: {

                        // The params struct has no fields and the result is discarded; the decode
                        // still runs on the message before read is invoked.
                        HidConnectionReadParams.deserialize(messageWithHeader.e());

                        // header.e() becomes the responder's mRequestId and travels back in the
                        // reply header; true is returned as soon as read returns, whether or not
                        // the callback has run by then.
                        b().read(
                            new HidConnectionReadResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case WRITE_ORDINAL: {

                        // The decoded fields are passed to write as plain values, with data handed
                        // over as the decoded array.
                        HidConnectionWriteParams data =
                                HidConnectionWriteParams.deserialize(messageWithHeader.e());

                        b().write(data.reportId,data.data,
                            new HidConnectionWriteResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case GET_FEATURE_REPORT_ORDINAL: {

                        // Decoding only yields reportId, which is then the sole value passed to
                        // getFeatureReport besides the responder callback.
                        HidConnectionGetFeatureReportParams data =
                                HidConnectionGetFeatureReportParams.deserialize(messageWithHeader.e());

                        b().getFeatureReport(data.reportId,
                            new HidConnectionGetFeatureReportResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case SEND_FEATURE_REPORT_ORDINAL: {

                        // Decoded with the send-feature-report struct, which has the same fields
                        // as the write struct but is kept as a separate class.
                        HidConnectionSendFeatureReportParams data =
                                HidConnectionSendFeatureReportParams.deserialize(messageWithHeader.e());

                        b().sendFeatureReport(data.reportId,data.data,
                            new HidConnectionSendFeatureReportResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    default:
                        // Any ordinal outside the four methods and -1 returns false without
                        // decoding its payload.
                        return false;
                }

            } catch (DeserializationException e) {
                System.err.println(e.toString());
                // Same handling as the other overload: the exception text goes to standard error
                // and the message is reported as not accepted.
                return false;
            }
        }
    }

    /**
     * Receives the reply to a read: it accepts only messages whose header passes a(READ_ORDINAL,
     * 2), the ordinal and value that HidConnectionReadResponseParamsProxyToResponder writes into
     * its headers, then decodes the response and invokes the stored callback.
     */
    static class HidConnectionReadResponseParamsForwardToCallback extends
            SideEffectFreeCloseable
            implements
                MessageReceiver {

        /**
         * Supplied by the caller of Proxy.read and invoked at most once per message this adapter
         * accepts.
         */
        private final HidConnection.ReadResponse mCallback;

        HidConnectionReadResponseParamsForwardToCallback(HidConnection.ReadResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A header for another ordinal returns false and leaves the callback uncalled.
                if (!messageWithHeader.d().a(READ_ORDINAL, 2)) {
                    return false;
                }

                HidConnectionReadResponseParams response =
                        HidConnectionReadResponseParams.deserialize(messageWithHeader.e());

                // The primitive success and reportId are boxed into the callback's parameters;
                // data is passed as decoded.
                mCallback.call(response.success,response.reportId,response.data);
                return true;
            } catch (DeserializationException e) {
                // A decode failure returns false quietly, printing nothing, unlike Stub, and the
                // callback is not invoked.
                return false;
            }
        }
    }

    /**
     * Callback handed to the implementation's read: call packs its three values into a response
     * struct and builds a message under READ_ORDINAL, the value 2 and the stored request id, then
     * passes it to mMessageReceiver.a.
     */
    static class HidConnectionReadResponseParamsProxyToResponder implements HidConnection.ReadResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Set from header.e() of the request that Stub dispatched, so the reply can be matched to
         * that request.
         */
        private final long mRequestId;

        HidConnectionReadResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success,Byte reportId,byte[] data) {
            // Assigning the Boolean and Byte arguments to primitive fields unboxes them, so a null
            // success or reportId throws NullPointerException before any message is built; a null
            // data array is stored as is.
            HidConnectionReadResponseParams _response = new HidConnectionReadResponseParams();
            _response.success = success;
            _response.reportId = reportId;
            _response.data = data;
            // Every invocation builds a fresh message carrying the same mRequestId.
            ServiceMessage _message =
                    _response.a(mCore,
                            new MessageHeader(READ_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }


    /**
     * Empty params struct for read: its only layout entry is the DataHeader in VERSION_ARRAY, so
     * encoding writes just that header and decoding reads it with no field reads.
     */
    static final class HidConnectionReadParams extends
        org.chromium.mojo.bindings.Struct {

        /**
         * STRUCT_SIZE equals the first argument of the single VERSION_ARRAY entry; keep the two
         * equal when the layout changes, since the constructor uses one and encoding uses the
         * other.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8, 0)};

        /**
         * The one entry of VERSION_ARRAY, used by a(Encoder) every time this struct is encoded.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * The private constructor receives mainDataHeader.b during decoding; the public one fixes
         * the version at 0 for structs built to be sent.
         */
        private HidConnectionReadParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionReadParams() {
            this(0);
        }

        public static HidConnectionReadParams deserialize(Message message) {
            // Always wraps the message in a new Decoder, so the null branch of the overload below
            // is not reached from here.
            return deserialize(new Decoder(message));
        }

        public static HidConnectionReadParams deserialize(Decoder decoder) {
            // A null decoder gives null instead of an exception.
            if (decoder == null) {
              return null;
            }

            // decoder.c() and decoder.d() bracket the read; the finally block runs d() even when
            // decoder.a(VERSION_ARRAY) throws.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionReadParams result = new HidConnectionReadParams(mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Only the struct header is written; the encoder it returns is not needed because
            // there are no fields.
            encoder0.a(DEFAULT_STRUCT_INFO);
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

            // With no fields to compare, any two instances of this class are equal once the
            // getClass check passes.
            return true;
        }

        @Override
        public int hashCode() {
            // Example: the result is always 31 * 1 + getClass().hashCode(), so all instances share
            // one hash, consistent with equals.
            int result = 1;
            result = 31 * result + getClass().hashCode();

            return result;
        }
    }


    /**
     * Reply struct for read holding success, reportId and data; deserialize and a(Encoder) read
     * and write each field with the same numeric arguments.
     */
    static final class HidConnectionReadResponseParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;

        public byte reportId;

        /**
         * Decoded and encoded with middle argument 1, where the request structs use 0 for their
         * data arrays; change both sides together.
         */
        public byte[] data;

        private HidConnectionReadResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionReadResponseParams() {
            this(0);
        }

        public static HidConnectionReadResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionReadResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionReadResponseParams result = new HidConnectionReadResponseParams(mainDataHeader.b);

                // Every field read is guarded by mainDataHeader.b >= 0; when the guard fails, the
                // field keeps its Java default of false, 0 or null.
                if (mainDataHeader.b >= 0) {

                    // The (8, 0) pair must match the one used for success in a(Encoder).
                    result.success = decoder.a(8, 0);

                }

                if (mainDataHeader.b >= 0) {

                    // Argument 9 must match the reportId call in a(Encoder); in the request
                    // structs reportId uses 8 instead, so copy numbers only from this struct's own
                    // encoder.
                    result.reportId = decoder.c(9);

                }

                if (mainDataHeader.b >= 0) {

                    // The arguments (16, 1, -1) mirror the data call in a(Encoder) exactly.
                    result.data = decoder.b(16, 1, -1);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Fields are encoded in the order deserialize reads them, each with the same numeric
            // arguments.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder1.a(success, 8, 0);

            encoder1.a(reportId, 9);

            encoder1.a(data, 16, 1, -1);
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

            // The cast is safe only because the getClass check above has already matched the exact
            // class.
            HidConnectionReadResponseParams other = (HidConnectionReadResponseParams) object;

            if (success != other.success) {
                return false;
            }

            if (reportId != other.reportId) {
                return false;
            }

            // Arrays.equals compares contents, so equal bytes in different array objects count as
            // equal, and two null arrays are equal too.
            if (!java.util.Arrays.equals(data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // Fields are folded in the order equals compares them; Arrays.hashCode returns 0 for a
            // null array, which keeps hashCode consistent with two null arrays being equal.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(reportId);

            result = 31 * result + java.util.Arrays.hashCode(data);

            return result;
        }
    }


    /**
     * Receives the reply to a write: it accepts only headers passing a(WRITE_ORDINAL, 2), the
     * values HidConnectionWriteResponseParamsProxyToResponder writes, and forwards success alone.
     */
    static class HidConnectionWriteResponseParamsForwardToCallback extends
            SideEffectFreeCloseable
            implements
                MessageReceiver {

        private final HidConnection.WriteResponse mCallback;

        HidConnectionWriteResponseParamsForwardToCallback(HidConnection.WriteResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A reply carrying another ordinal returns false and the write callback is not
                // invoked.
                if (!messageWithHeader.d().a(WRITE_ORDINAL, 2)) {
                    return false;
                }

                HidConnectionWriteResponseParams response =
                        HidConnectionWriteResponseParams.deserialize(messageWithHeader.e());

                // Only success is forwarded, since the write reply struct has no other field.
                mCallback.call(response.success);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Callback handed to the implementation's write; call builds a reply under WRITE_ORDINAL, 2
     * and the stored request id, then passes it to mMessageReceiver.a.
     */
    static class HidConnectionWriteResponseParamsProxyToResponder implements HidConnection.WriteResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from header.e() of the write request Stub received.
         */
        private final long mRequestId;

        HidConnectionWriteResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success) {
            HidConnectionWriteResponseParams _response = new HidConnectionWriteResponseParams();
            // Unboxing a null success throws NullPointerException before any message is built.
            _response.success = success;
            ServiceMessage _message =
                    _response.a(mCore,
                            new MessageHeader(WRITE_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }


    /**
     * Request struct for write; HidConnectionSendFeatureReportParams has an identical layout, and
     * data here uses middle argument 0 where the response structs use 1.
     */
    static final class HidConnectionWriteParams extends
        org.chromium.mojo.bindings.Struct {

        /**
         * Structs that carry a byte array use 24 here, those with only scalar fields use 16, and
         * the empty read params use 8; keep each STRUCT_SIZE equal to its DataHeader's first
         * argument.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public byte reportId;

        public byte[] data;

        private HidConnectionWriteParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionWriteParams() {
            this(0);
        }

        public static HidConnectionWriteParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionWriteParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionWriteParams result = new HidConnectionWriteParams(mainDataHeader.b);

                // A failed guard leaves reportId at 0 and data at null.
                if (mainDataHeader.b >= 0) {

                    // Argument 8 must match the reportId call in a(Encoder).
                    result.reportId = decoder.c(8);

                }

                if (mainDataHeader.b >= 0) {

                    // The arguments (16, 0, -1) mirror the data call in a(Encoder).
                    result.data = decoder.b(16, 0, -1);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Writes reportId then data, the same order and arguments deserialize uses.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder1.a(reportId, 8);

            encoder1.a(data, 16, 0, -1);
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

            HidConnectionWriteParams other = (HidConnectionWriteParams) object;

            if (reportId != other.reportId) {
                return false;
            }

            // Compares array contents, so two null data arrays count as equal.
            if (!java.util.Arrays.equals(data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // Folded in the same order equals compares; a null data array contributes 0 through
            // Arrays.hashCode.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(reportId);

            result = 31 * result + java.util.Arrays.hashCode(data);

            return result;
        }
    }


    /**
     * Reply struct for write holding only success, encoded and decoded with the pair (8, 0).
     */
    static final class HidConnectionWriteResponseParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;

        private HidConnectionWriteResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionWriteResponseParams() {
            this(0);
        }

        public static HidConnectionWriteResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionWriteResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionWriteResponseParams result = new HidConnectionWriteResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // Skipped when the guard fails, leaving success false.
                    result.success = decoder.a(8, 0);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            // Must keep the same (8, 0) arguments as deserialize.
            encoder1.a(success, 8, 0);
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

            HidConnectionWriteResponseParams other = (HidConnectionWriteResponseParams) object;

            // success is the only field, so it alone decides equality once the classes match.
            if (success != other.success) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);

            return result;
        }
    }


    /**
     * Receives the reply to getFeatureReport: it accepts only headers passing
     * a(GET_FEATURE_REPORT_ORDINAL, 2), the values the matching ProxyToResponder writes, and
     * forwards success and data.
     */
    static class HidConnectionGetFeatureReportResponseParamsForwardToCallback extends
            SideEffectFreeCloseable
            implements
                MessageReceiver {

        private final HidConnection.GetFeatureReportResponse mCallback;

        HidConnectionGetFeatureReportResponseParamsForwardToCallback(HidConnection.GetFeatureReportResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A reply for another ordinal returns false and the callback is not invoked.
                if (!messageWithHeader.d().a(GET_FEATURE_REPORT_ORDINAL, 2)) {
                    return false;
                }

                HidConnectionGetFeatureReportResponseParams response =
                        HidConnectionGetFeatureReportResponseParams.deserialize(messageWithHeader.e());

                // Only success and data are passed on, since this reply struct has no reportId
                // field.
                mCallback.call(response.success,response.data);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Callback handed to the implementation's getFeatureReport; call builds a reply under
     * GET_FEATURE_REPORT_ORDINAL, 2 and the stored request id, then passes it to
     * mMessageReceiver.a.
     */
    static class HidConnectionGetFeatureReportResponseParamsProxyToResponder implements HidConnection.GetFeatureReportResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from header.e() of the getFeatureReport request Stub received.
         */
        private final long mRequestId;

        HidConnectionGetFeatureReportResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success,byte[] data) {
            HidConnectionGetFeatureReportResponseParams _response = new HidConnectionGetFeatureReportResponseParams();
            // Unboxing a null success throws NullPointerException before any message is built;
            // data may be null and is stored as is.
            _response.success = success;
            _response.data = data;
            ServiceMessage _message =
                    _response.a(mCore,
                            new MessageHeader(GET_FEATURE_REPORT_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }


    /**
     * Request struct for getFeatureReport carrying only reportId, read and written with argument
     * 8.
     */
    static final class HidConnectionGetFeatureReportParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public byte reportId;

        private HidConnectionGetFeatureReportParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionGetFeatureReportParams() {
            this(0);
        }

        public static HidConnectionGetFeatureReportParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionGetFeatureReportParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionGetFeatureReportParams result = new HidConnectionGetFeatureReportParams(mainDataHeader.b);

                // A failed guard leaves reportId at 0.
                if (mainDataHeader.b >= 0) {

                    result.reportId = decoder.c(8);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            // Must keep argument 8, matching deserialize.
            encoder1.a(reportId, 8);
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

            HidConnectionGetFeatureReportParams other = (HidConnectionGetFeatureReportParams) object;

            if (reportId != other.reportId) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // Example: for reportId 5 the hash is 31 * (31 + getClass().hashCode()) plus the value
            // BindingsHelper.d returns for 5.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(reportId);

            return result;
        }
    }


    /**
     * Reply struct for getFeatureReport holding success and data, with the same arguments for both
     * fields as the read reply struct minus its reportId.
     */
    static final class HidConnectionGetFeatureReportResponseParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;

        public byte[] data;

        private HidConnectionGetFeatureReportResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionGetFeatureReportResponseParams() {
            this(0);
        }

        public static HidConnectionGetFeatureReportResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionGetFeatureReportResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionGetFeatureReportResponseParams result = new HidConnectionGetFeatureReportResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // Skipped when the guard fails, leaving success false and, below, data null.
                    result.success = decoder.a(8, 0);

                }

                if (mainDataHeader.b >= 0) {

                    // The arguments (16, 1, -1) mirror the data call in a(Encoder).
                    result.data = decoder.b(16, 1, -1);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder1.a(success, 8, 0);

            // Fields are written in the order deserialize reads them.
            encoder1.a(data, 16, 1, -1);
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

            HidConnectionGetFeatureReportResponseParams other = (HidConnectionGetFeatureReportResponseParams) object;

            if (success != other.success) {
                return false;
            }

            // Compares array contents, so two null data arrays count as equal.
            if (!java.util.Arrays.equals(data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);

            // Arrays.hashCode gives 0 for a null array, keeping hashCode consistent with equals.
            result = 31 * result + java.util.Arrays.hashCode(data);

            return result;
        }
    }


    /**
     * Receives the reply to sendFeatureReport: it accepts only headers passing
     * a(SEND_FEATURE_REPORT_ORDINAL, 2), the values the matching ProxyToResponder writes, and
     * forwards success alone.
     */
    static class HidConnectionSendFeatureReportResponseParamsForwardToCallback extends
            SideEffectFreeCloseable
            implements
                MessageReceiver {

        private final HidConnection.SendFeatureReportResponse mCallback;

        HidConnectionSendFeatureReportResponseParamsForwardToCallback(HidConnection.SendFeatureReportResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A reply for another ordinal returns false and the callback is not invoked.
                if (!messageWithHeader.d().a(SEND_FEATURE_REPORT_ORDINAL, 2)) {
                    return false;
                }

                HidConnectionSendFeatureReportResponseParams response =
                        HidConnectionSendFeatureReportResponseParams.deserialize(messageWithHeader.e());

                mCallback.call(response.success);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Callback handed to the implementation's sendFeatureReport; call builds a reply under
     * SEND_FEATURE_REPORT_ORDINAL, 2 and the stored request id, then passes it to
     * mMessageReceiver.a.
     */
    static class HidConnectionSendFeatureReportResponseParamsProxyToResponder implements HidConnection.SendFeatureReportResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from header.e() of the sendFeatureReport request Stub received.
         */
        private final long mRequestId;

        HidConnectionSendFeatureReportResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success) {
            HidConnectionSendFeatureReportResponseParams _response = new HidConnectionSendFeatureReportResponseParams();
            // Unboxing a null success throws NullPointerException before any message is built.
            _response.success = success;
            ServiceMessage _message =
                    _response.a(mCore,
                            new MessageHeader(SEND_FEATURE_REPORT_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }


    /**
     * Request struct for sendFeatureReport, with the same fields and numeric arguments as
     * HidConnectionWriteParams; only the ordinal in the header tells the two apart.
     */
    static final class HidConnectionSendFeatureReportParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public byte reportId;

        public byte[] data;

        private HidConnectionSendFeatureReportParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionSendFeatureReportParams() {
            this(0);
        }

        public static HidConnectionSendFeatureReportParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionSendFeatureReportParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionSendFeatureReportParams result = new HidConnectionSendFeatureReportParams(mainDataHeader.b);

                // A failed guard leaves reportId at 0 and data at null.
                if (mainDataHeader.b >= 0) {

                    result.reportId = decoder.c(8);

                }

                if (mainDataHeader.b >= 0) {

                    // The arguments (16, 0, -1) mirror the data call in a(Encoder).
                    result.data = decoder.b(16, 0, -1);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Writes reportId then data with the arguments deserialize reads them with.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder1.a(reportId, 8);

            encoder1.a(data, 16, 0, -1);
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

            HidConnectionSendFeatureReportParams other = (HidConnectionSendFeatureReportParams) object;

            if (reportId != other.reportId) {
                return false;
            }

            // Compares array contents, so two null data arrays count as equal.
            if (!java.util.Arrays.equals(data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(reportId);

            // A null data array contributes 0 through Arrays.hashCode, matching equals.
            result = 31 * result + java.util.Arrays.hashCode(data);

            return result;
        }
    }


    /**
     * Reply struct for sendFeatureReport holding only success, laid out exactly like
     * HidConnectionWriteResponseParams.
     */
    static final class HidConnectionSendFeatureReportResponseParams extends
        org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;

        private HidConnectionSendFeatureReportResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HidConnectionSendFeatureReportResponseParams() {
            this(0);
        }

        public static HidConnectionSendFeatureReportResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static HidConnectionSendFeatureReportResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
              return null;
            }

            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                HidConnectionSendFeatureReportResponseParams result = new HidConnectionSendFeatureReportResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // Skipped when the guard fails, leaving success false.
                    result.success = decoder.a(8, 0);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

            // Must keep the same (8, 0) arguments as deserialize.
            encoder1.a(success, 8, 0);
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

            HidConnectionSendFeatureReportResponseParams other = (HidConnectionSendFeatureReportResponseParams) object;

            if (success != other.success) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // Example: the hash is 31 * (31 + getClass().hashCode()) plus the value
            // BindingsHelper.a returns for success, so true and false instances differ only in
            // that last term.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);

            return result;
        }
    }

}
