/*
 * Carries filterInstalledApps calls across a message pipe. The Proxy packs the input array into a
 * params struct and serializes it under ordinal 0 with the expects-response flag. It registers a
 * ForwardToCallback as the responder. On the receiving side, Stub.acceptWithResponder validates
 * and decodes that message, then calls the implementation with a ProxyToResponder that remembers
 * the request id. When the implementation invokes it, the response struct goes back with the
 * response flag and that id, and ForwardToCallback checks the header, decodes the array and calls
 * the caller's callback. Both params structs share one layout: a struct header, then one pointer
 * to an array of struct pointers.
 */
package org.chromium.installedapp.mojom;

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

class InstalledAppProvider_Internal {
    /**
     * Shared by the interface constant, the proxy and the stub; the stub also passes it to the
     * control-message helpers so they can answer on behalf of this interface.
     */
    public static final Interface.Manager<InstalledAppProvider, InstalledAppProvider.Proxy> MANAGER =
            new Interface.Manager<InstalledAppProvider, InstalledAppProvider.Proxy>() {
        @Override
        public String getName() {
            return "blink::mojom::InstalledAppProvider";
        }

        @Override
        public int getVersion() {
            // Version 0 matches the single version-0 DataHeader that each params struct and
            // RelatedApplication accept when decoding.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
          return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, InstalledAppProvider impl) {
          return new Stub(core, impl);
        }

        @Override
        public InstalledAppProvider[] buildArray(int size) {
          return new InstalledAppProvider[size];
        }
    };

    /**
     * Caller-side end: turns each call into a request message and attaches a responder that will
     * decode the reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements InstalledAppProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void filterInstalledApps(RelatedApplication[] input,
                InstalledAppProvider.FilterInstalledAppsResponse callback) {
            // The params struct holds the caller's array reference as is; nothing is read from it
            // until serialization walks the elements.
            InstalledAppProviderFilterInstalledAppsParams _message =
                    new InstalledAppProviderFilterInstalledAppsParams();
            _message.relatedApplications = input;
            // Ordinal 0 selects filterInstalledApps on the stub. The expects-response flag means
            // the stub must handle it in acceptWithResponder, because Stub.accept takes only
            // flag-free messages and has no case for ordinal 0.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new org.chromium.mojo.bindings.MessageHeader(
                            InstalledAppProvider_Internal.FILTER_INSTALLED_APPS_ORDINAL,
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new InstalledAppProviderFilterInstalledAppsResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Stub-side callback handed to the implementation; calling it sends the answer for one
     * specific request back through the receiver it was built with.
     */
    static class InstalledAppProviderFilterInstalledAppsResponseParamsProxyToResponder implements InstalledAppProvider.FilterInstalledAppsResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Request id taken from the incoming header, so that the reply can be matched to its
         * request.
         */
        private final long mRequestId;

        InstalledAppProviderFilterInstalledAppsResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(RelatedApplication[] relatedApplications) {
            InstalledAppProviderFilterInstalledAppsResponseParams _response = new InstalledAppProviderFilterInstalledAppsResponseParams();
            _response.relatedApplications = relatedApplications;
            // The reply reuses ordinal 0 but carries the response flag and the saved id, which is
            // exactly what ForwardToCallback.accept validates before decoding.
            ServiceMessage _message =
                    _response.serializeWithHeader(mCore, new org.chromium.mojo.bindings.MessageHeader(
                            InstalledAppProvider_Internal.FILTER_INSTALLED_APPS_ORDINAL,
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId));
            // The boolean returned by accept is ignored, so the implementation gets no signal
            // about whether the reply was taken.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Caller-side responder: decodes a single reply message and forwards its array to the user's
     * callback.
     */
    static class InstalledAppProviderFilterInstalledAppsResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final InstalledAppProvider.FilterInstalledAppsResponse mCallback;

        InstalledAppProviderFilterInstalledAppsResponseParamsForwardToCallback(
                InstalledAppProvider.FilterInstalledAppsResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                // A reply with any other ordinal, or without the response flag, is refused with
                // false, and the callback is not called.
                if (!messageWithHeader.getHeader().validateHeader(
                        InstalledAppProvider_Internal.FILTER_INSTALLED_APPS_ORDINAL,
                        org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // The array pointer at offset 8 is read as non-nullable, using the same layout as
                // the request params.
                InstalledAppProviderFilterInstalledAppsResponseParams response =
                        InstalledAppProviderFilterInstalledAppsResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.relatedApplications);
                return true;
            } catch (DeserializationException e) {
                // A malformed payload returns false here without logging, unlike the stub, which
                // prints the exception; the callback is then never invoked.
                return false;
            }
        }
    }

    /**
     * Receiver-side end: decodes incoming messages and dispatches them either to the
     * implementation or to the interface-control helpers.
     */
    static final class Stub extends Interface.Stub<InstalledAppProvider> {
        Stub(Core core, InstalledAppProvider impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Messages on this path must carry no flags. Only the type -2 control message is
                // accepted, so a filterInstalledApps request sent without the response flag falls
                // to default and is refused.
                if (!header.validateHeader(
                        org.chromium.mojo.bindings.MessageHeader.NO_FLAG)) {
                    return false;
                }

                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2: {
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                InstalledAppProvider_Internal.MANAGER, messageWithHeader);
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decoding failures are printed to stderr and reported as false rather than thrown
                // to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Only messages that expect a response reach this switch; their request id is what
                // the responder later echoes back.
                if (!header.validateHeader(
                        org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }

                switch(header.getType()) {
                    case InstalledAppProvider_Internal.FILTER_INSTALLED_APPS_ORDINAL: {
                        // Any DeserializationException here is caught below, so the implementation
                        // is only called with a fully decoded params struct.
                        InstalledAppProviderFilterInstalledAppsParams data =
                                InstalledAppProviderFilterInstalledAppsParams.deserialize(messageWithHeader.getPayload());
                        // Returning true only means the request was dispatched; the reply is sent
                        // whenever the implementation calls the responder it receives here.
                        getImpl().filterInstalledApps(data.relatedApplications,
                            new InstalledAppProviderFilterInstalledAppsResponseParamsProxyToResponder(
                                    getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Interface control message: run.
                    case -1: {
                        // Run messages get the receiver because the helper answers them with a
                        // response of its own.
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                InstalledAppProvider_Internal.MANAGER,
                                messageWithHeader, receiver);
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire ordinal of filterInstalledApps: written into both request and response headers and
     * checked when decoding in both directions.
     */
    private static final int FILTER_INSTALLED_APPS_ORDINAL = 0;

    /**
     * Request payload: one non-nullable pointer at offset 8 to an array of non-nullable
     * RelatedApplication pointers.
     */
    static final class InstalledAppProviderFilterInstalledAppsParams extends
            Struct {

        /**
         * 16 bytes is the 8-byte struct header plus the single 8-byte pointer at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, so readAndValidateDataHeader checks incoming headers against
         * this single entry.
         */
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[] {
                new DataHeader(STRUCT_SIZE, 0)
                };
        private static final DataHeader STRUCT_HEADER = STRUCT_VERSIONS[0];
        public RelatedApplication[] relatedApplications;

        private InstalledAppProviderFilterInstalledAppsParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InstalledAppProviderFilterInstalledAppsParams() {
            this(0);
        }

        public static InstalledAppProviderFilterInstalledAppsParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it builds the struct from the header version
         * and reads the array through nested decoders.
         */
        public static InstalledAppProviderFilterInstalledAppsParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Depth rises once per nested struct: this one, then each RelatedApplication in the
            // array. The finally block lowers it even when decoding throws, keeping the count
            // balanced.
            decoder.increaseStackDepth();
            InstalledAppProviderFilterInstalledAppsParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(STRUCT_VERSIONS);
                result = new InstalledAppProviderFilterInstalledAppsParams(mainDataHeader.elementsOrVersion);
                // Fields added in version 0 are read for any version value of 0 or more.
                if (mainDataHeader.elementsOrVersion >= 0) {

                    {
                        // Non-nullable pointer to the array; decoder1 starts at the array's own
                        // header.
                        Decoder decoder1 = decoder.readPointer(8, false);
                        {
                            // -1: array length is not fixed
                            DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                            // The Java array is sized from the element count found in the array
                            // header.
                            result.relatedApplications = new RelatedApplication[si1.elementsOrVersion];

                            for (int intIndex1 = 0; intIndex1 < si1.elementsOrVersion; ++intIndex1) {
                                // Elements follow the 8-byte array header at one 8-byte pointer
                                // each: index 0 at offset 8, index 2 at offset 24.
                                Decoder decoder2 = decoder1.readPointer(
                                        ((intIndex1 * 8) + 8), false);
                                result.relatedApplications[intIndex1] = RelatedApplication.deserialize(decoder2);
                            }
                        }
                    }

                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Mirrors deserialize: the array pointer goes at offset 8, and element pointers use
            // the same offset of 8 plus 8 per index.
            Encoder encoderSI= encoder.getEncoderAtDataOffset(STRUCT_HEADER);
            if (relatedApplications == null) {
                encoderSI.encodeNullPointer(8, false);
            } else {
                // Reserves relatedApplications.length pointer slots of 8 bytes each, with no fixed
                // length required.
                Encoder encoder2 = encoderSI.encodePointerArray(relatedApplications.length, 8, -1);
                for (int i0 = 0; i0 < relatedApplications.length; ++i0) {
                            // Each element is written as a non-nullable struct pointer; for
                            // example, element 1 goes at offset 16 within the array.
                            encoder2.encode(
                                    relatedApplications[i0],
                                    ((i0 * 8) + 8), false);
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

            InstalledAppProviderFilterInstalledAppsParams other = (InstalledAppProviderFilterInstalledAppsParams) object;

            if (!java.util.Arrays.deepEquals(this.relatedApplications, other.relatedApplications)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The class hash is mixed in before the array hash, matching equals, which also
            // demands the same class; a null array contributes 0 through deepHashCode.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result +
            java.util.Arrays.deepHashCode(relatedApplications);
            return result;
        }

    };

    /**
     * Response payload with the same layout and rules as the request params: one non-nullable
     * pointer at offset 8 to an array of RelatedApplication pointers.
     */
    static final class InstalledAppProviderFilterInstalledAppsResponseParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[] {
                new DataHeader(STRUCT_SIZE, 0)
                };
        private static final DataHeader STRUCT_HEADER = STRUCT_VERSIONS[0];
        public RelatedApplication[] relatedApplications;

        private InstalledAppProviderFilterInstalledAppsResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InstalledAppProviderFilterInstalledAppsResponseParams() {
            this(0);
        }

        public static InstalledAppProviderFilterInstalledAppsResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static InstalledAppProviderFilterInstalledAppsResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // The same depth bracket as the request params; each RelatedApplication decoded in the
            // loop nests one level deeper.
            decoder.increaseStackDepth();
            InstalledAppProviderFilterInstalledAppsResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(STRUCT_VERSIONS);
                result = new InstalledAppProviderFilterInstalledAppsResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    {
                        Decoder decoder1 = decoder.readPointer(8, false);
                        {
                            // -1: array length is not fixed
                            DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                            result.relatedApplications = new RelatedApplication[si1.elementsOrVersion];

                            for (int intIndex1 = 0; intIndex1 < si1.elementsOrVersion; ++intIndex1) {
                                // Element offsets follow the same rule as the request: 8 past the
                                // array header plus 8 per index.
                                Decoder decoder2 = decoder1.readPointer(
                                        ((intIndex1 * 8) + 8), false);
                                result.relatedApplications[intIndex1] = RelatedApplication.deserialize(decoder2);
                            }
                        }
                    }

                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoderSI= encoder.getEncoderAtDataOffset(STRUCT_HEADER);
            if (relatedApplications == null) {
                encoderSI.encodeNullPointer(8, false);
            } else {
                // The layout written here must stay identical to what deserialize reads, because
                // ForwardToCallback decodes it with that method.
                Encoder encoder2 = encoderSI.encodePointerArray(relatedApplications.length, 8, -1);
                for (int i0 = 0; i0 < relatedApplications.length; ++i0) {
                            encoder2.encode(
                                    relatedApplications[i0],
                                    ((i0 * 8) + 8), false);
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

            InstalledAppProviderFilterInstalledAppsResponseParams other = (InstalledAppProviderFilterInstalledAppsResponseParams) object;

            if (!java.util.Arrays.deepEquals(this.relatedApplications, other.relatedApplications)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The hash is built the same way as the request params, so equal responses hash
            // equally.
            result = 31 * result + getClass().hashCode();
            result = 31 * result +
            java.util.Arrays.deepHashCode(relatedApplications);
            return result;
        }

    };

}
