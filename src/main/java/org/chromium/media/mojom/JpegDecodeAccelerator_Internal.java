/*
 * Carries the JpegDecodeAccelerator interface over a Mojo message pipe. Each of its four calls has
 * a params struct that encodes to and decodes from fixed byte offsets, and the three calls that
 * answer also have a response struct. On the calling side, Proxy fills a params struct and sends
 * it under a header with the call's ordinal and flag 1; for replying calls it attaches a
 * ForwardToCallback, which later checks the reply's ordinal and flag 2, decodes the reply and
 * calls the caller's callback. On the serving side, Stub switches on the header's ordinal, decodes
 * the matching params and calls the implementation. For replying calls it passes a
 * ProxyToResponder that encodes the answer under the same ordinal, flag 2 and the id from the
 * request header.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.system.InvalidHandle;

class JpegDecodeAccelerator_Internal {


    /**
     * Shared descriptor for the interface. One method returns the qualified interface name string.
     * The overrides build a Proxy from a Core and a receiver that can take responders, build a
     * Stub from a Core and an implementation, or allocate an empty array of the requested length.
     * Stub also passes this object to InterfaceControlMessagesHelper when it handles control
     * messages.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<
            JpegDecodeAccelerator, JpegDecodeAccelerator.Proxy> MANAGER =
            new org.chromium.mojo.bindings.Interface.Manager<
                    JpegDecodeAccelerator, JpegDecodeAccelerator.Proxy>() {

                public String a() {
                    return "media::mojom::JpegDecodeAccelerator";
                }

                public int b() {
                    return 0;
                }

                @Override
                public Proxy b(
                        org.chromium.mojo.system.Core core,
                        org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub a(
                        org.chromium.mojo.system.Core core,
                        JpegDecodeAccelerator impl) {
                    return new Stub(core, impl);
                }

                @Override
                public JpegDecodeAccelerator[] b(int size) {
                    return new JpegDecodeAccelerator[size];
                }
            };

    /**
     * Ordinals 0 to 3 select the method in every header: Proxy writes them, Stub switches on them,
     * and each ProxyToResponder reuses them for the reply. The ForwardToCallback classes repeat 0,
     * 1 and 2 as literals instead of using these constants, so changing a value here also means
     * changing those literals.
     */
    private static final int INITIALIZE_ORDINAL = 0;

    private static final int DECODE_ORDINAL = 1;

    private static final int DECODE_WITH_FD_ORDINAL = 2;

    /**
     * Used by Proxy.reset when sending, and by Stub's responderless entry point when dispatching
     * to the implementation's reset; this ordinal has no response struct and no callback classes.
     */
    private static final int UNINITIALIZE_ORDINAL = 3;


    /**
     * Initialize takes no arguments, so this struct is only the 8-byte header, and encoding writes
     * nothing after it.
     */
    static final class JpegDecodeAcceleratorInitializeParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 8;
        /**
         * Holds one entry, version 0 with size STRUCT_SIZE. Decoding hands this array to the
         * decoder, and encoding writes DEFAULT_STRUCT_INFO, which is that same entry.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private JpegDecodeAcceleratorInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorInitializeParams() {
            this(0);
        }

        /**
         * Convenience overload: wraps the message in a new Decoder and delegates to the
         * decoder-based decode below.
         */
        public static JpegDecodeAcceleratorInitializeParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the header against VERSION_ARRAY and
         * builds an instance with the version taken from that header. The call made before the try
         * is paired with the call in finally, which runs even when reading the header throws.
         */
        public static JpegDecodeAcceleratorInitializeParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorInitializeParams result = new JpegDecodeAcceleratorInitializeParams(mainDataHeader.b);


                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Writes only the struct header; with no fields there is nothing to append.
         */
        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            encoder0.a(DEFAULT_STRUCT_INFO);

        }

        /**
         * With no fields, any two instances of this exact class are equal; only identity, null and
         * the runtime class are checked.
         */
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

            return true;
        }

        /**
         * Consistent with equals: every instance hashes to 31 plus the class's hash code, so all
         * instances share one value.
         */
        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            return result;
        }
    }



    /**
     * Receives the reply to Proxy.initialize and converts it into a call on the caller's
     * InitializeResponse; Proxy creates one per request.
     */
    static class JpegDecodeAcceleratorInitializeResponseParamsForwardToCallback extends
            org.chromium.mojo.bindings.SideEffectFreeCloseable implements
                    org.chromium.mojo.bindings.MessageReceiver {
        private final JpegDecodeAccelerator.InitializeResponse mCallback;

        JpegDecodeAcceleratorInitializeResponseParamsForwardToCallback(
                JpegDecodeAccelerator.InitializeResponse callback) {
            this.mCallback = callback;
        }

        /**
         * Returns false without calling the callback when the header does not match ordinal 0 with
         * flag 2, or when decoding throws DeserializationException. Returns true only after the
         * callback has run.
         */
        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Must be the response to this ordinal.
                if (!header.a(0, 2)) {
                    return false;
                }
                JpegDecodeAcceleratorInitializeResponseParams response =
                        JpegDecodeAcceleratorInitializeResponseParams.decode(messageWithHeader.e());


                // response.success is a primitive boolean, so the callback always receives a boxed
                // true or false, never null.
                mCallback.a(response.success);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Given by Stub to the implementation's initialize. Calling it builds the response struct and
     * sends it back through the stored receiver, tagged with the id supplied at construction.
     */
    static class JpegDecodeAcceleratorInitializeResponseParamsProxyToResponder implements
            JpegDecodeAccelerator.InitializeResponse {

        private final org.chromium.mojo.system.Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        JpegDecodeAcceleratorInitializeResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Assigning the Boolean argument to the primitive field unboxes it, so a null argument
         * throws NullPointerException before any message is built. Each call encodes and sends
         * exactly one reply under INITIALIZE_ORDINAL with flag 2 and mRequestId.
         */
        @Override
        public void a(Boolean success) {
            JpegDecodeAcceleratorInitializeResponseParams _response = new JpegDecodeAcceleratorInitializeResponseParams();

            _response.success = success;
            org.chromium.mojo.bindings.ServiceMessage _result =
                    _response.a(
                            mCore,
                            new org.chromium.mojo.bindings.MessageHeader(
                                    INITIALIZE_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_result);
        }

    }

    /**
     * 16 bytes in total: the 8-byte header plus an 8-byte block whose offset 8, bit index 0, holds
     * success.
     */
    static final class JpegDecodeAcceleratorInitializeResponseParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Specifies whether initialization was successful.
         */
        public boolean success;

        private JpegDecodeAcceleratorInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorInitializeResponseParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorInitializeResponseParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static JpegDecodeAcceleratorInitializeResponseParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                // The version comes from the header the decoder returned, so a newer sender's
                // version number is kept on the result.
                JpegDecodeAcceleratorInitializeResponseParams result = new JpegDecodeAcceleratorInitializeResponseParams(mainDataHeader.b);


                // A field is read only when the header's version is at least the version that
                // added it; success dates from version 0, so any decoded version reads it.
                if (mainDataHeader.b >= 0) {

                    // Reads from offset 8 and bit index 0, the same pair the encoder writes, so
                    // these numbers must change together on both sides.
                    result.success = decoder.a(8, 0);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            // Writes the header first; the field is then written through the encoder that this
            // call returns.
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder.a(success, 8, 0);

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

            JpegDecodeAcceleratorInitializeResponseParams other = (JpegDecodeAcceleratorInitializeResponseParams) object;

            {
                // Only success decides equality beyond the class check, so two responses carrying
                // the same flag are equal.
                if (success != other.success) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            // Folds success into the class-based seed with multiplier 31, so equal responses hash
            // alike, as equals requires.
            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(success);
            return result;
        }
    }

    /**
     * Layout: header in bytes 0–7, an 8-byte slot for the BitstreamBuffer at 8, an 8-byte slot for
     * the Size at 16, the shared-buffer handle at 24, and the 4-byte id at 28. The id ends at 28 +
     * 4 = 32, which is STRUCT_SIZE.
     */
    static final class JpegDecodeAcceleratorDecodeParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 32;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * The input buffer for input JPEG.
         */
        public BitstreamBuffer bitstreamBuffer;
        /**
         * The resolution of the JPEG image.
         */
        public org.chromium.gfx.mojom.Size size;
        /**
         * The output buffer for the decoded image.
         */
        public org.chromium.mojo.system.SharedBufferHandle outputBuffer = InvalidHandle.a;
        /**
         * An id for |output_buffer|.
         */
        public int outputBufferId;

        private JpegDecodeAcceleratorDecodeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorDecodeParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorDecodeParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise the paired calls around try/finally bracket
         * the reads, so the closing call still runs if a nested decode throws.
         */
        public static JpegDecodeAcceleratorDecodeParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorDecodeParams result = new JpegDecodeAcceleratorDecodeParams(mainDataHeader.b);


                // Each nested struct is read through the decoder obtained at its slot and then
                // passed to its own type's decode. The false argument matches the one the encoder
                // passes for the same slot.
                if (mainDataHeader.b >= 0) {

                    org.chromium.mojo.bindings.Decoder bufferDecoder = decoder.a(8, false);
                    result.bitstreamBuffer = BitstreamBuffer.decode(bufferDecoder);
                }
                if (mainDataHeader.b >= 0) {

                    org.chromium.mojo.bindings.Decoder sizeDecoder = decoder.a(16, false);
                    result.size = org.chromium.gfx.mojom.Size.decode(sizeDecoder);
                }
                // The handle is read from offset 24 and the id from 28, matching the positions the
                // encoder writes them to.
                if (mainDataHeader.b >= 0) {

                    result.outputBuffer = decoder.g(24, false);
                }
                if (mainDataHeader.b >= 0) {

                    result.outputBufferId = decoder.e(28);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * Writes the four fields at the same offsets and with the same false flags that decode
         * uses; editing one side without the other breaks the exchange.
         */
        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder.a(bitstreamBuffer, 8, false);

            encoder.a(size, 16, false);

            encoder.a(outputBuffer, 24, false);

            encoder.a(outputBufferId, 28);

        }

        /**
         * Nested structs and the handle are compared through BindingsHelper, and the id is
         * compared directly; checking stops at the first mismatch.
         */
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

            JpegDecodeAcceleratorDecodeParams other = (JpegDecodeAcceleratorDecodeParams) object;

            {
                if (!org.chromium.mojo.bindings.BindingsHelper.a(bitstreamBuffer, other.bitstreamBuffer)) {
                    return false;
                }
            }

            {
                if (!org.chromium.mojo.bindings.BindingsHelper.a(size, other.size)) {
                    return false;
                }
            }

            {
                if (!org.chromium.mojo.bindings.BindingsHelper.a(outputBuffer, other.outputBuffer)) {
                    return false;
                }
            }

            {
                if (outputBufferId != other.outputBufferId) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Starts from 31 plus the class hash and folds in each of the four fields in layout order
         * with multiplier 31; the nested values and handle are hashed through BindingsHelper.
         */
        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(bitstreamBuffer);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(size);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(outputBuffer);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(outputBufferId);
            return result;
        }
    }



    /**
     * Works like the initialize receiver, but for decode replies: it accepts only ordinal 1 with
     * flag 2, decodes the id and error, and passes both to the DecodeResponse callback.
     */
    static class JpegDecodeAcceleratorDecodeResponseParamsForwardToCallback extends
            org.chromium.mojo.bindings.SideEffectFreeCloseable implements
                    org.chromium.mojo.bindings.MessageReceiver {
        private final JpegDecodeAccelerator.DecodeResponse mCallback;

        JpegDecodeAcceleratorDecodeResponseParamsForwardToCallback(
                JpegDecodeAccelerator.DecodeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // The literal 1 here must equal DECODE_ORDINAL, which the matching responder
                // writes into the reply header.
                if (!header.a(1, 2)) {
                    return false;
                }
                JpegDecodeAcceleratorDecodeResponseParams response =
                        JpegDecodeAcceleratorDecodeResponseParams.decode(messageWithHeader.e());


                // Both ints are boxed for the callback. By this point error has already been
                // passed to DecodeError.validate during decoding.
                mCallback.a(response.bitstreamBufferId, response.error);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Given by Stub to the implementation's decode. Each call sends one reply under DECODE_ORDINAL
     * with flag 2 and the request id stored at construction.
     */
    static class JpegDecodeAcceleratorDecodeResponseParamsProxyToResponder implements
            JpegDecodeAccelerator.DecodeResponse {

        private final org.chromium.mojo.system.Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        JpegDecodeAcceleratorDecodeResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Both Integer arguments are unboxed into int fields, so a null for either throws
         * NullPointerException and no reply is sent.
         */
        @Override
        public void a(Integer bitstreamBufferId, Integer error) {
            JpegDecodeAcceleratorDecodeResponseParams _response = new JpegDecodeAcceleratorDecodeResponseParams();

            _response.bitstreamBufferId = bitstreamBufferId;

            _response.error = error;
            org.chromium.mojo.bindings.ServiceMessage _result =
                    _response.a(
                            mCore,
                            new org.chromium.mojo.bindings.MessageHeader(
                                    DECODE_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_result);
        }

    }

    /**
     * Two 4-byte ints at offsets 8 and 12 fill the eight bytes after the header, giving
     * STRUCT_SIZE 16.
     */
    static final class JpegDecodeAcceleratorDecodeResponseParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * An id for input BitstreamBuffer for which the response is sent.
         */
        public int bitstreamBufferId;
        /**
         * An error of potentially decoded JPEG picture.
         */
        public int error;

        private JpegDecodeAcceleratorDecodeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorDecodeResponseParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorDecodeResponseParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static JpegDecodeAcceleratorDecodeResponseParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorDecodeResponseParams result = new JpegDecodeAcceleratorDecodeResponseParams(mainDataHeader.b);


                // Both fields date from version 0, so each guard admits every decoded version.
                if (mainDataHeader.b >= 0) {

                    result.bitstreamBufferId = decoder.e(8);

                }
                if (mainDataHeader.b >= 0) {

                    result.error = decoder.e(12);



                    // Only the decode path hands error to DecodeError.validate; the encoder writes
                    // whatever int the field holds.
                    DecodeError.validate(result.error);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            // Writes bitstreamBufferId at offset 8 and error at 12, the offsets decode reads from.
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder.a(bitstreamBufferId, 8);

            encoder.a(error, 12);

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

            // Equality is field by field on the two ints, after the class check.
            JpegDecodeAcceleratorDecodeResponseParams other = (JpegDecodeAcceleratorDecodeResponseParams) object;

            {
                if (bitstreamBufferId != other.bitstreamBufferId) {
                    return false;
                }
            }

            {
                if (error != other.error) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Hash seed is 31 plus the class hash, with both ints folded in via BindingsHelper.d
            // using multiplier 31.
            int result = 31 + getClass().hashCode();

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(bitstreamBufferId);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(error);
            return result;
        }
    }

    /**
     * Seven 4-byte fields sit back to back from offset 8: id at 8, bitstream handle at 12, offset
     * at 16, size at 20, coded width at 24, output handle at 28 and output id at 32. The last
     * field ends at 36, and STRUCT_SIZE 40 is the next multiple of eight.
     */
    static final class JpegDecodeAcceleratorDecodeWithFdParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 40;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * An id for the input Bitstream buffer.
         */
        public int bitstreamBufferId;
        /**
         * The input buffer for input JPEG.
         */
        public org.chromium.mojo.system.UntypedHandle bitstreamHandle = InvalidHandle.a;
        /**
         * Offset in bitstream_handle.
         */
        public int bitstreamOffset;
        /**
         * Size in bytes of input JPEG.
         */
        public int bitstreamSize;
        /**
         * Coded width of the JPEG image.
         */
        public int codedWidth;
        /**
         * The output buffer handle.
         */
        public org.chromium.mojo.system.UntypedHandle outputHandle = InvalidHandle.a;
        /**
         * An id for output buffer handle.
         */
        public int outputBufferId;

        private JpegDecodeAcceleratorDecodeWithFdParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorDecodeWithFdParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorDecodeWithFdParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the header, then reads each field at
         * the offset the encoder writes it to, inside the same try/finally pairing as the other
         * decoders.
         */
        public static JpegDecodeAcceleratorDecodeWithFdParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorDecodeWithFdParams result = new JpegDecodeAcceleratorDecodeWithFdParams(mainDataHeader.b);


                if (mainDataHeader.b >= 0) {

                    result.bitstreamBufferId = decoder.e(8);

                }
                if (mainDataHeader.b >= 0) {

                    // Handles and ints alternate on the wire in the order of the method's
                    // parameters rather than being grouped by kind. Both handles are read with a
                    // false argument, the same value the encoder passes.
                    result.bitstreamHandle = decoder.c(12, false);
                }
                if (mainDataHeader.b >= 0) {

                    result.bitstreamOffset = decoder.e(16);

                }
                if (mainDataHeader.b >= 0) {

                    result.bitstreamSize = decoder.e(20);

                }
                if (mainDataHeader.b >= 0) {

                    result.codedWidth = decoder.e(24);

                }
                if (mainDataHeader.b >= 0) {

                    // The output handle sits at 28, directly after the coded width at 24, and
                    // before the output id at 32.
                    result.outputHandle = decoder.c(28, false);
                }
                if (mainDataHeader.b >= 0) {

                    result.outputBufferId = decoder.e(32);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            // Writes all seven fields in layout order; each offset and false flag here must match
            // the corresponding read in decode.
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder.a(bitstreamBufferId, 8);

            encoder.a(bitstreamHandle, 12, false);

            encoder.a(bitstreamOffset, 16);

            encoder.a(bitstreamSize, 20);

            encoder.a(codedWidth, 24);

            encoder.a(outputHandle, 28, false);

            encoder.a(outputBufferId, 32);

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

            // Compares the five ints directly and the two handles through BindingsHelper, in
            // layout order.
            JpegDecodeAcceleratorDecodeWithFdParams other = (JpegDecodeAcceleratorDecodeWithFdParams) object;

            {
                if (bitstreamBufferId != other.bitstreamBufferId) {
                    return false;
                }
            }

            {
                if (!org.chromium.mojo.bindings.BindingsHelper.a(bitstreamHandle, other.bitstreamHandle)) {
                    return false;
                }
            }

            {
                if (bitstreamOffset != other.bitstreamOffset) {
                    return false;
                }
            }

            {
                if (bitstreamSize != other.bitstreamSize) {
                    return false;
                }
            }

            {
                if (codedWidth != other.codedWidth) {
                    return false;
                }
            }

            {
                if (!org.chromium.mojo.bindings.BindingsHelper.a(outputHandle, other.outputHandle)) {
                    return false;
                }
            }

            {
                if (outputBufferId != other.outputBufferId) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines all seven fields in layout order with multiplier 31: ints through
            // BindingsHelper.d and handles through BindingsHelper.a.
            int result = 31 + getClass().hashCode();

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(bitstreamBufferId);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(bitstreamHandle);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(bitstreamOffset);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(bitstreamSize);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(codedWidth);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.a(outputHandle);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(outputBufferId);
            return result;
        }
    }



    /**
     * Receiver for decodeWithFd replies: it accepts only ordinal 2 with flag 2, decodes the id and
     * error, and calls the DecodeWithFdResponse callback.
     */
    static class JpegDecodeAcceleratorDecodeWithFdResponseParamsForwardToCallback extends
            org.chromium.mojo.bindings.SideEffectFreeCloseable implements
                    org.chromium.mojo.bindings.MessageReceiver {
        private final JpegDecodeAccelerator.DecodeWithFdResponse mCallback;

        JpegDecodeAcceleratorDecodeWithFdResponseParamsForwardToCallback(
                JpegDecodeAccelerator.DecodeWithFdResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // The literal 2 must match DECODE_WITH_FD_ORDINAL, which the responder below
                // writes into the reply header.
                if (!header.a(2, 2)) {
                    return false;
                }
                JpegDecodeAcceleratorDecodeWithFdResponseParams response =
                        JpegDecodeAcceleratorDecodeWithFdResponseParams.decode(messageWithHeader.e());


                mCallback.a(response.bitstreamBufferId, response.error);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Given by Stub to the implementation's decodeWithFd. Each call sends one reply under
     * DECODE_WITH_FD_ORDINAL with flag 2 and the stored request id.
     */
    static class JpegDecodeAcceleratorDecodeWithFdResponseParamsProxyToResponder implements
            JpegDecodeAccelerator.DecodeWithFdResponse {

        private final org.chromium.mojo.system.Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        JpegDecodeAcceleratorDecodeWithFdResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * As with the decode responder, a null Integer throws NullPointerException during
         * unboxing, before any encoding happens.
         */
        @Override
        public void a(Integer bitstreamBufferId, Integer error) {
            JpegDecodeAcceleratorDecodeWithFdResponseParams _response = new JpegDecodeAcceleratorDecodeWithFdResponseParams();

            _response.bitstreamBufferId = bitstreamBufferId;

            _response.error = error;
            org.chromium.mojo.bindings.ServiceMessage _result =
                    _response.a(
                            mCore,
                            new org.chromium.mojo.bindings.MessageHeader(
                                    DECODE_WITH_FD_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_result);
        }

    }

    /**
     * Same 16-byte layout as the decode response: bitstreamBufferId at offset 8 and error at
     * offset 12.
     */
    static final class JpegDecodeAcceleratorDecodeWithFdResponseParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int bitstreamBufferId;
        public int error;

        private JpegDecodeAcceleratorDecodeWithFdResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorDecodeWithFdResponseParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorDecodeWithFdResponseParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static JpegDecodeAcceleratorDecodeWithFdResponseParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorDecodeWithFdResponseParams result = new JpegDecodeAcceleratorDecodeWithFdResponseParams(mainDataHeader.b);


                if (mainDataHeader.b >= 0) {

                    result.bitstreamBufferId = decoder.e(8);

                }
                if (mainDataHeader.b >= 0) {

                    result.error = decoder.e(12);



                    // The decoded error goes through DecodeError.validate before the struct is
                    // returned, as in the decode response.
                    DecodeError.validate(result.error);

                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);

            encoder.a(bitstreamBufferId, 8);

            encoder.a(error, 12);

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

            JpegDecodeAcceleratorDecodeWithFdResponseParams other = (JpegDecodeAcceleratorDecodeWithFdResponseParams) object;

            {
                if (bitstreamBufferId != other.bitstreamBufferId) {
                    return false;
                }
            }

            {
                if (error != other.error) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(bitstreamBufferId);

            result = 31 * result +  org.chromium.mojo.bindings.BindingsHelper.d(error);
            return result;
        }
    }

    /**
     * Empty 8-byte struct sent by Proxy.reset; nothing follows the header.
     */
    static final class JpegDecodeAcceleratorUninitializeParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 8;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private JpegDecodeAcceleratorUninitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public JpegDecodeAcceleratorUninitializeParams() {
            this(0);
        }

        public static JpegDecodeAcceleratorUninitializeParams decode(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Reads and version-checks only the header. Stub still calls this so that a payload that
         * fails to decode never reaches reset.
         */
        public static JpegDecodeAcceleratorUninitializeParams decode(org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                JpegDecodeAcceleratorUninitializeParams result = new JpegDecodeAcceleratorUninitializeParams(mainDataHeader.b);


                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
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

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            return result;
        }
    }




    /**
     * Client side of the interface. Each method builds the matching params struct, copies its
     * arguments into it and sends the encoded message. The three replying methods also attach a
     * ForwardToCallback that wraps the caller's callback.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements JpegDecodeAccelerator.Proxy {

        Proxy(org.chromium.mojo.system.Core core,
              org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The header carries ordinal 0, flag 1 and 0L in the position where replies carry the
         * request id. The reply is routed to the given callback through a new ForwardToCallback.
         */
        @Override
        public void initialize(JpegDecodeAccelerator.InitializeResponse callback) {
            JpegDecodeAcceleratorInitializeParams _message = new JpegDecodeAcceleratorInitializeParams();

            // Flag 1: the message expects a response.
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                    INITIALIZE_ORDINAL, 1, 0L)),
                    new JpegDecodeAcceleratorInitializeResponseParamsForwardToCallback(callback));
        }

        /**
         * The arguments, including the outputBuffer handle, are copied into the struct as given.
         * Encoding then places them at offsets 8, 16, 24 and 28.
         */
        @Override
        public void decode(BitstreamBuffer bitstreamBuffer,
                org.chromium.gfx.mojom.Size size,
                org.chromium.mojo.system.SharedBufferHandle outputBuffer,
                 int outputBufferId,
                JpegDecodeAccelerator.DecodeResponse callback) {
            JpegDecodeAcceleratorDecodeParams _message = new JpegDecodeAcceleratorDecodeParams();

            _message.bitstreamBuffer = bitstreamBuffer;

            _message.size = size;

            _message.outputBuffer = outputBuffer;

            _message.outputBufferId = outputBufferId;

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                    DECODE_ORDINAL, 1, 0L)),
                    new JpegDecodeAcceleratorDecodeResponseParamsForwardToCallback(callback));
        }

        /**
         * The parameters map one to one onto the struct's fields, in the same order as the wire
         * layout from offset 8 to 32.
         */
        @Override
        public void decodeWithFd( int bitstreamBufferId,
                org.chromium.mojo.system.UntypedHandle bitstreamHandle,
                 int bitstreamOffset,
                 int bitstreamSize,
                 int codedWidth,
                org.chromium.mojo.system.UntypedHandle outputHandle,
                 int outputBufferId,
                JpegDecodeAccelerator.DecodeWithFdResponse callback) {
            JpegDecodeAcceleratorDecodeWithFdParams _message = new JpegDecodeAcceleratorDecodeWithFdParams();

            _message.bitstreamBufferId = bitstreamBufferId;

            _message.bitstreamHandle = bitstreamHandle;

            _message.bitstreamOffset = bitstreamOffset;

            _message.bitstreamSize = bitstreamSize;

            _message.codedWidth = codedWidth;

            _message.outputHandle = outputHandle;

            _message.outputBufferId = outputBufferId;

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                    DECODE_WITH_FD_ORDINAL, 1, 0L)),
                    new JpegDecodeAcceleratorDecodeWithFdResponseParamsForwardToCallback(callback));
        }

        /**
         * Sends UNINITIALIZE_ORDINAL under a header built from the ordinal alone, with no
         * callback, so the caller never gets a reply. Stub accepts this ordinal only on its
         * responderless entry point and calls reset there.
         */
        @Override
        public void reset() {
            JpegDecodeAcceleratorUninitializeParams _message = new JpegDecodeAcceleratorUninitializeParams();

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                    UNINITIALIZE_ORDINAL)));
        }

    }

    /**
     * Server side: turns incoming messages into calls on the implementation, which it returns from
     * b().
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<JpegDecodeAccelerator> {

        Stub(org.chromium.mojo.system.Core core,
                JpegDecodeAccelerator impl) {
            super(core, impl);
        }

        /**
         * Entry point for messages that arrive without a responder. The header must pass the check
         * with 0. The control ordinal -2 goes to InterfaceControlMessagesHelper,
         * UNINITIALIZE_ORDINAL calls reset, and any other ordinal returns false.
         */
        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    // Interface control message.
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a( MANAGER,messageWithHeader);
                    case UNINITIALIZE_ORDINAL: {
                        // The params are decoded even though they carry nothing, so a payload that
                        // fails with DeserializationException ends in the catch below and reset is
                        // never called.
                        JpegDecodeAcceleratorUninitializeParams.decode(messageWithHeader.e());

                        b().reset();
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A deserialization failure is printed to standard error and reported as false;
                // the implementation is not called.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Entry point for messages that expect a reply. INITIALIZE, DECODE and DECODE_WITH_FD each
         * decode their params, call the implementation, and pass it a ProxyToResponder built from
         * the Core, this responder and the id read from the header.
         */
        @Override
        public boolean a(
                org.chromium.mojo.bindings.Message message,
                org.chromium.mojo.bindings.MessageReceiver responder) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Flag 1: the message expects a response.
                if (!header.b(1)) {
                    return false;
                }
                // For example, ordinal 1 decodes JpegDecodeAcceleratorDecodeParams and calls
                // decode with its four fields. The responder passed along later replies under
                // ordinal 1 with flag 2, which is the only reply the Proxy's decode receiver
                // accepts.
                switch(header.b()) {
                    // Interface control message.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(a(),  MANAGER,messageWithHeader, responder);
                    case INITIALIZE_ORDINAL: {
                        // Decoded only so that a malformed payload is rejected; initialize itself
                        // takes no arguments.
                        JpegDecodeAcceleratorInitializeParams.decode(messageWithHeader.e());

                        b().initialize(new JpegDecodeAcceleratorInitializeResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case DECODE_ORDINAL: {
                        JpegDecodeAcceleratorDecodeParams data =
                                JpegDecodeAcceleratorDecodeParams.decode(messageWithHeader.e());

                        b().decode(data.bitstreamBuffer, data.size, data.outputBuffer, data.outputBufferId, new JpegDecodeAcceleratorDecodeResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    // Ordinal 2 decodes the 40-byte struct and passes its seven fields to
                    // decodeWithFd in layout order, followed by the responder.
                    case DECODE_WITH_FD_ORDINAL: {
                        JpegDecodeAcceleratorDecodeWithFdParams data =
                                JpegDecodeAcceleratorDecodeWithFdParams.decode(messageWithHeader.e());

                        b().decodeWithFd(data.bitstreamBufferId, data.bitstreamHandle, data.bitstreamOffset, data.bitstreamSize, data.codedWidth, data.outputHandle, data.outputBufferId, new JpegDecodeAcceleratorDecodeWithFdResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    default:
                        // Any unknown ordinal returns false. UNINITIALIZE_ORDINAL also ends here,
                        // because this entry point does not handle it.
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
