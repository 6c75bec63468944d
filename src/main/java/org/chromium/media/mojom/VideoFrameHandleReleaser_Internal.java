/*
 * Supplies the Mojo plumbing behind VideoFrameHandleReleaser: a Manager that builds proxies and
 * stubs, a Proxy that turns releaseVideoFrame calls into messages, a Stub that turns incoming
 * messages back into calls on an implementation, and the params struct that both sides share. On
 * the sending side the two arguments are placed into the struct, serialized with a header of type
 * 0 and handed to the message receiver without waiting for a reply. The Stub checks the header,
 * decodes the struct from the payload and calls releaseVideoFrame on the implementation with the
 * struct's two fields.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;

class VideoFrameHandleReleaser_Internal {


    /**
     * This Manager is shared by the interface constant and by the control-message helpers in the
     * Stub; getName returns the mojom interface name and getVersion reports 0.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<VideoFrameHandleReleaser, VideoFrameHandleReleaser.Proxy> manager =
            new org.chromium.mojo.bindings.Interface.Manager<VideoFrameHandleReleaser, VideoFrameHandleReleaser.Proxy>() {


            @Override
            public Stub buildStub(org.chromium.mojo.system.Core core, VideoFrameHandleReleaser impl) {
                return new Stub(core, impl);
}

            @Override
            public Proxy buildProxy(org.chromium.mojo.system.Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
                return new Proxy(core, messageReceiver);
            }

            @Override
            public VideoFrameHandleReleaser[] buildArray(int size) {
                return new VideoFrameHandleReleaser[size];
            }

            @Override
            public int getVersion() {
                return 0;
            }

            @Override
            public String getName() {
                return "media::mojom::VideoFrameHandleReleaser";
            }

    };


    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements VideoFrameHandleReleaser.Proxy {


        Proxy(org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

@Override
        public void releaseVideoFrame(
org.chromium.mojo.common.mojom.UnguessableToken token, 
org.chromium.gpu.mojom.SyncToken syncToken) {
            VideoFrameHandleReleaserReleaseVideoFrameParams _message = new VideoFrameHandleReleaserReleaseVideoFrameParams();
            _message.token = token;
_message.syncToken = syncToken;
// Message type 0 is the ordinal that the Stub's case 0 dispatches on; no responder is passed, so
// the call is one-way.
getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new org.chromium.mojo.bindings.MessageHeader(
                            0)));    }
    
}

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<VideoFrameHandleReleaser> {


        Stub(org.chromium.mojo.system.Core core, VideoFrameHandleReleaser impl) {
            super(core, impl);
}

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage  messageWithHeader = message.asServiceMessage();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.getHeader();
                // The flags argument is 0 here and 1 in acceptWithResponder, which splits messages
                // into those without and those with a responder, so a method message that expects
                // a reply is refused here.
                if (!header.validateHeader(0)) {
                    return false;
                }
                
                switch(header.getType()) {
                    // Interface control message
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                VideoFrameHandleReleaser_Internal.manager, messageWithHeader);
                    case 0: {
// A decoding error surfaces as DeserializationException and ends in the catch below, which logs it
// and returns false without calling the implementation.
VideoFrameHandleReleaserReleaseVideoFrameParams data =
                                VideoFrameHandleReleaserReleaseVideoFrameParams.decode(messageWithHeader.getPayload());
// The implementation receives the decoded fields directly, and returning true reports the message
// as handled.
getImpl().releaseVideoFrame(data.token, data.syncToken);                        return true;
                    }
                    default:
                        return false;

                }

            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Only DeserializationException is caught; any other exception thrown while
                // decoding or by the implementation propagates out of accept.
                System.err.println(e.toString());
                return false;

            }
        }

        @Override
        public boolean acceptWithResponder(org.chromium.mojo.bindings.Message message,
                org.chromium.mojo.bindings.MessageReceiver responder) {
            try {
                org.chromium.mojo.bindings.ServiceMessage  messageWithHeader = message.asServiceMessage();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(1)) {
                    return false;
                }
                
                // Only the run control message is answered here; releaseVideoFrame has no reply,
                // so its type 0 falls to default.
                switch(header.getType()) {
                    // Interface control message expecting a response
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                VideoFrameHandleReleaser_Internal.manager, messageWithHeader, responder);
                    default:
                        return false;

                }

            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;

            }
        }
    }


    static final class VideoFrameHandleReleaserReleaseVideoFrameParams extends org.chromium.mojo.bindings.Struct {

        /**
         * An 8-byte struct header plus two 8-byte pointers at offsets 8 and 16 gives 8 + 8 + 8 =
         * 24.
         */
        private static final int STRUCT_SIZE = 24;
        /**
         * Version 0 is the only layout listed, and readAndValidateDataHeader checks incoming
         * headers against this table.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[]{new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojo.common.mojom.UnguessableToken token;
public org.chromium.gpu.mojom.SyncToken syncToken;


        private VideoFrameHandleReleaserReleaseVideoFrameParams(int version) {
            super(STRUCT_SIZE, version);
}

        public VideoFrameHandleReleaserReleaseVideoFrameParams() {
            this(0);
        }

        public static VideoFrameHandleReleaserReleaseVideoFrameParams decode(org.chromium.mojo.bindings.Message message) {
          return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static VideoFrameHandleReleaserReleaseVideoFrameParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            VideoFrameHandleReleaserReleaseVideoFrameParams result = null;
            // The try/finally keeps the decoder's nesting depth balanced even when reading a field
            // throws.
            decoder0.increaseStackDepth();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new VideoFrameHandleReleaserReleaseVideoFrameParams(mainDataHeader.elementsOrVersion);
                // Each version check compares with 0, the only version in VERSION_ARRAY, so both
                // fields belong to every version.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                    // Both pointers are read with the nullable argument false, which matches the
                    // non-nullable encode below.
                    result.token = org.chromium.mojo.common.mojom.UnguessableToken.a(decoder0.readPointer(8, false));
                    
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                    result.syncToken = org.chromium.gpu.mojom.SyncToken.decode(decoder0.readPointer(16, false));
                    
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            // getEncoderAtDataOffset writes the version-0 header and returns an encoder whose
            // offsets count from the start of that header, which matches the 8 and 16 used in
            // decode.
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(this.token, 8, false);
            encoder0.encode(this.syncToken, 16, false);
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

            VideoFrameHandleReleaserReleaseVideoFrameParams o = (VideoFrameHandleReleaserReleaseVideoFrameParams) object;


            // Fields are compared through BindingsHelper.equals in the same token-then-syncToken
            // order in which hashCode mixes them.
            if (!BindingsHelper.equals(this.token, o.token)) {
                return false;
            }
            if (!BindingsHelper.equals(this.syncToken, o.syncToken)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(this.token);
            result = 31 * result + BindingsHelper.hashCode(this.syncToken);

            return result;
        }

            }


}
