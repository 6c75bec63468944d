/*
 * Encodes, decodes and routes the eight request-and-reply calls (numbered 1 to 8) and the one-way
 * call 0 of ContentDecryptionModule. Each call has a parameter struct, and each call with a reply
 * has a response struct, a class that hands a decoded reply to the caller's callback, and a class
 * that encodes the implementation's reply. Proxy puts the call number first in each outgoing
 * header, and Stub switches on that number to decode the matching struct. Within a struct,
 * encoding and decoding must use the same positions and size. Each call's number must agree across
 * Proxy, Stub, both reply classes and the manager.
 */
package org.chromium.media.mojom;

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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Origin;

/**
 * Holds every per-call type as a package-level nested class; only the manager field a at the
 * bottom is public, and Stub passes that same manager to InterfaceControlMessagesHelper in both
 * control-message cases.
 */
class ContentDecryptionModule_Internal {



    /**
     * Parameters of the one-way call 0: a single ContentDecryptionModuleClient, with no response
     * struct and no callback classes, because Proxy sends it without a reply wrapper and Stub
     * answers it on the path that has no responder.
     */
    static final class ContentDecryptionModuleSetClientParams extends Struct {

        /**
         * The size 16 in this entry must equal the 16 passed to super in the constructor; decoding
         * checks the incoming header against this array, while encoding writes its only entry.
         */
        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        /**
         * The array's only entry, kept separately so that a(Encoder) can write it without
         * indexing; decoding uses the whole array b.
         */
        private static final DataHeader c = b[0];

        /**
         * Written and read at position 8, with ContentDecryptionModuleClient.MANAGER passed on
         * both sides, so a client encoded here is rebuilt with the same manager on the receiving
         * end.
         */
        public ContentDecryptionModuleClient a;

        /**
         * Only the decoder calls this, passing the value it read from the incoming header; a
         * received struct therefore keeps the sender's value instead of the 0 used for new
         * structs.
         */
        private ContentDecryptionModuleSetClientParams(int version) {
            super(16, version);
        }

        /**
         * Outgoing structs start with 0, the same second value as in the DataHeader entry above,
         * so a newly built struct and its header entry agree.
         */
        public ContentDecryptionModuleSetClientParams() {
            this(0);
        }

        /**
         * Wraps the whole message in a new Decoder and defers to the Decoder overload, so both
         * entry points share one decoding path and the same error behaviour.
         */
        public static ContentDecryptionModuleSetClientParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder gives null before any header is read, so neither of the paired decoder
         * calls around the try block runs in that case.
         */
        public static ContentDecryptionModuleSetClientParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            // Paired with the call in the finally block: keeping them as a pair means that a throw
            // from the header check or from any field read still reaches the closing call before
            // the exception leaves this method.
            decoder.c();
            try {
                
                // Checks the incoming header against the entries in b; a DeserializationException
                // raised while decoding leaves this method, and Stub and the reply-forwarding
                // classes turn it into a false return.
                DataHeader mainDataHeader = decoder.a(b);
                
                // The header value becomes the struct's version, so the test below and the struct
                // itself see the same number.
                ContentDecryptionModuleSetClientParams result = new ContentDecryptionModuleSetClientParams(mainDataHeader.b);

                
                // Every field read in these decoders is guarded by the same test on the header
                // value; with one field there is one guard, and a struct with three fields repeats
                // it three times.
                if (mainDataHeader.b >= 0) {
                    
                    // Position 8 and the false argument match the encoding call in a(Encoder), so
                    // the client written there is read back from the same place.
                    result.a = decoder.a(8, false, ContentDecryptionModuleClient.MANAGER);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Encodes the struct body: the header entry c is written first and yields encoder0, which
         * receives every field write; the positions used here are the contract with the decoder
         * above.
         */
        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false, ContentDecryptionModuleClient.MANAGER);
        }
        
        /**
         * Equality ignores the version passed to the constructor: two structs are equal when they
         * are the same runtime class and their client fields compare equal through BindingsHelper.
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

            ContentDecryptionModuleSetClientParams other = (ContentDecryptionModuleSetClientParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        /**
         * Starts at 1 and for each part multiplies by 31 and adds: with class hash h and field
         * hash f the result is 31*(31*1+h)+f, that is 961+31h+f in wrapping int arithmetic, so
         * structs equal under equals always hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Parameters of call 1: a String, an Origin and a CdmConfig at positions 8, 16 and 24 in a
     * struct of size 32; Proxy fills them from keySystem, origin and config in that order.
     */
    static final class ContentDecryptionModuleInitializeParams extends Struct {

        /**
         * Size 32 covers the three fields at 8, 16 and 24; this value and the 32 passed to super
         * must change together, or the header check on decoding will not match what the struct
         * reports.
         */
        private static final DataHeader[] d = new DataHeader[] {new DataHeader(32, 0)};
        private static final DataHeader e = d[0];

        /**
         * Filled from the Proxy argument keySystem and written at position 8; compared through
         * BindingsHelper in equals.
         */
        public String a;
        /**
         * Rebuilt with Origin.decode from the decoder obtained for position 16, the same position
         * a(Encoder) writes it to.
         */
        public Origin b;
        /**
         * Rebuilt with CdmConfig.a from the decoder obtained for position 24, matching the last
         * write in a(Encoder).
         */
        public CdmConfig c;

        private ContentDecryptionModuleInitializeParams(int version) {
            super(32, version);
        }

        public ContentDecryptionModuleInitializeParams() {
            this(0);
        }

        public static ContentDecryptionModuleInitializeParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleInitializeParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(d);
                
                ContentDecryptionModuleInitializeParams result = new ContentDecryptionModuleInitializeParams(mainDataHeader.b);

                
                // The three guarded reads run in position order 8, 16, 24 within one pass of the
                // same try block, so a failure in any of them skips the rest and still reaches the
                // finally block.
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.k(8, false);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    // Origin is decoded through its own static decode method, unlike the CdmConfig
                    // below, which uses its static a method; both take the decoder returned for
                    // their position.
                    result.b = Origin.decode(decoder.a(16, false));
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    result.c = CdmConfig.a(decoder.a(24, false));
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes the three fields at 8, 16 and 24; a position changed here must be changed in the
         * decoder too, or the Stub will read one field's data as another.
         */
        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(e);

            encoder0.a(a, 8, false);
            encoder0.a(b, 16, false);
            encoder0.a(c, 24, false);
        }
        
        /**
         * Compares the three fields in the order key system, origin, config and stops at the first
         * mismatch; the class check before the cast keeps the cast from throwing
         * ClassCastException.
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

            ContentDecryptionModuleInitializeParams other = (ContentDecryptionModuleInitializeParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
            if (!BindingsHelper.a(c, other.c)) {
                return false;
            }

            return true;
        }

        /**
         * Folds the class hash and the three field hashes in field order, so the hash depends on
         * the order of fields as well as their values: for hashes h, x, y, z the result is
         * 29791+961h+31x... plus further terms, computed step by step below.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + BindingsHelper.a(b);
            result = 31 * result + BindingsHelper.a(c);
            return result;
        }

    }

    /**
     * Reply of call 1: a CdmPromiseResult at 8, an int at 16 and a Decryptor at 20, in a struct of
     * size 32; ContentDecryptionModuleInitializeResponseParamsProxyToResponder builds it and
     * ContentDecryptionModuleInitializeResponseParamsForwardToCallback decodes it.
     */
    static final class ContentDecryptionModuleInitializeResponseParams extends Struct {

        private static final DataHeader[] d = new DataHeader[] {new DataHeader(32, 0)};
        private static final DataHeader e = d[0];

        public CdmPromiseResult a;
        /**
         * Held as a plain int on the wire; it reaches the caller as the Integer cdmId of the
         * callback and comes from the responder's Integer argument.
         */
        public int b;
        /**
         * The only field in this file whose encode and decode calls pass true as the boolean
         * argument, at position 20 with Decryptor.a on both sides.
         */
        public Decryptor c;

        private ContentDecryptionModuleInitializeResponseParams(int version) {
            super(32, version);
        }

        public ContentDecryptionModuleInitializeResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleInitializeResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleInitializeResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(d);
                
                ContentDecryptionModuleInitializeResponseParams result = new ContentDecryptionModuleInitializeResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    
                    // The int sits at 16, and the Decryptor at 20 comes only four after it,
                    // whereas other neighbouring fields in this file are eight apart; the encoder
                    // uses the same 16 and 20.
                    result.b = decoder.e(16);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    // The true argument and Decryptor.a here must match the encoder's call at
                    // position 20, or the decoded Decryptor will not correspond to the one that
                    // was written.
                    result.c = decoder.a(20, true, Decryptor.a);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes result, cdmId and decryptor at 8, 16 and 20; the int is written with no extra
         * arguments, unlike the two reference fields.
         */
        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(e);

            encoder0.a(a, 8, false);
            encoder0.a(b, 16);
            encoder0.a(c, 20, true, Decryptor.a);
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

            // The int field is compared with != directly, while the two object fields go through
            // BindingsHelper.
            ContentDecryptionModuleInitializeResponseParams other = (ContentDecryptionModuleInitializeResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            if (b != other.b) {
                return false;
            }
            if (!BindingsHelper.a(c, other.c)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + BindingsHelper.d(b);
            result = 31 * result + BindingsHelper.a(c);
            return result;
        }

    }

    /**
     * Receives the reply to one Initialize call made through Proxy and passes its three fields to
     * the callback that was given to that call.
     */
    static class ContentDecryptionModuleInitializeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.InitializeResponse a;

        ContentDecryptionModuleInitializeResponseParamsForwardToCallback(
                ContentDecryptionModule.InitializeResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The values 1 and 2 are the same pair the responder puts into MessageHeader(1, 2,
                // c), so a reply built by
                // ContentDecryptionModuleInitializeResponseParamsProxyToResponder passes this
                // check.
                if (! messageWithHeader.d().a(1,
                        2)) return false;
                ContentDecryptionModuleInitializeResponseParams response =
                        ContentDecryptionModuleInitializeResponseParams.a(messageWithHeader.e());
                
                
                // response.b is an int, so it is boxed to a non-null Integer for the callback's
                // cdmId argument.
                a.a(response.a,
                        response.b,
                        response.c);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each incoming call-1 request, so the implementation can send the reply
     * for that request later through a(...).
     */
    static class ContentDecryptionModuleInitializeResponseParamsProxyToResponder implements ContentDecryptionModule.InitializeResponse {

        /**
         * The Core handed to the struct's encoding step when the reply is built.
         */
        private final Core a;
        /**
         * Receives the encoded reply message; it is the responder that Stub got alongside the
         * request.
         */
        private final MessageReceiver b;
        /**
         * Request id read from the incoming header by Stub and copied into the reply header, so
         * the reply carries the same id as its request.
         */
        private final long c;

        ContentDecryptionModuleInitializeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        /**
         * Builds a response struct from the three values, encodes it with a header of 1, 2 and the
         * stored id, and passes the message to the stored receiver; each call sends one reply
         * message.
         */
        @Override
        public void a(CdmPromiseResult result, Integer cdmId, Decryptor decryptor) {
            ContentDecryptionModuleInitializeResponseParams _response = new ContentDecryptionModuleInitializeResponseParams();
            
            _response.a = result;
            
            // cdmId must not be null: assigning an Integer to the int field unboxes it, and a null
            // would throw NullPointerException before anything is sent.
            _response.b = cdmId;
            
            _response.c = decryptor;
            // The first value 1 matches case 1 in Stub and the check in
            // ContentDecryptionModuleInitializeResponseParamsForwardToCallback; the second value 2
            // is the same one that class checks, and c is the id Stub took from the request
            // header.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(1,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 2: one byte array at position 8 in a struct of size 16, filled from the
     * certificate argument of the matching Proxy method.
     */
    static final class ContentDecryptionModuleSetServerCertificateParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        /**
         * Compared and hashed by content through java.util.Arrays, so two structs holding equal
         * bytes in different arrays are equal.
         */
        public byte[] a;

        private ContentDecryptionModuleSetServerCertificateParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleSetServerCertificateParams() {
            this(0);
        }

        public static ContentDecryptionModuleSetServerCertificateParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleSetServerCertificateParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleSetServerCertificateParams result = new ContentDecryptionModuleSetServerCertificateParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    
                    // The arguments 0 and -1 after the position are the same pair that a(Encoder)
                    // passes, and the two calls must keep matching.
                    result.a = decoder.b(8, 0, -1);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, 0, -1);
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

            ContentDecryptionModuleSetServerCertificateParams other = (ContentDecryptionModuleSetServerCertificateParams) object;

            // Arrays.equals treats two null arrays as equal and a null array as unequal to any
            // non-null one, including an empty one, so null and empty certificates make different
            // structs.
            if (!Arrays.equals(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Arrays.hashCode gives 0 for a null array and 1 for an empty one, so null and empty
            // certificates also hash differently.
            result = 31 * result + Arrays.hashCode(a);
            return result;
        }

    }

    /**
     * Reply of call 2: one CdmPromiseResult at position 8 in a struct of size 16; calls 6, 7 and 8
     * use response structs with the same layout.
     */
    static final class ContentDecryptionModuleSetServerCertificateResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public CdmPromiseResult a;

        private ContentDecryptionModuleSetServerCertificateResponseParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleSetServerCertificateResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleSetServerCertificateResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleSetServerCertificateResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleSetServerCertificateResponseParams result = new ContentDecryptionModuleSetServerCertificateResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    // The result is rebuilt with CdmPromiseResult.a from the decoder for position
                    // 8, the position a(Encoder) writes it to.
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleSetServerCertificateResponseParams other = (ContentDecryptionModuleSetServerCertificateResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Receives the reply to one SetServerCertificate call and passes its single result to the
     * stored callback.
     */
    static class ContentDecryptionModuleSetServerCertificateResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.SetServerCertificateResponse a;

        ContentDecryptionModuleSetServerCertificateResponseParamsForwardToCallback(
                ContentDecryptionModule.SetServerCertificateResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Accepts only a header with 2 and 2, the pair that
                // ContentDecryptionModuleSetServerCertificateResponseParamsProxyToResponder
                // writes; anything else returns false before decoding.
                if (! messageWithHeader.d().a(2,
                        2)) return false;
                ContentDecryptionModuleSetServerCertificateResponseParams response =
                        ContentDecryptionModuleSetServerCertificateResponseParams.a(messageWithHeader.e());
                
                // The callback runs only after decoding succeeded; a DeserializationException
                // skips it and returns false.
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-2 request; holds the Core, the responder and the request id
     * needed to build the reply.
     */
    static class ContentDecryptionModuleSetServerCertificateResponseParamsProxyToResponder implements ContentDecryptionModule.SetServerCertificateResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleSetServerCertificateResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        /**
         * Encodes the result into a reply whose header carries 2, 2 and the stored request id,
         * then passes it to the stored receiver; a null result is stored as is, and what encoding
         * does with it depends on the encoder.
         */
        @Override
        public void a(CdmPromiseResult result) {
            ContentDecryptionModuleSetServerCertificateResponseParams _response = new ContentDecryptionModuleSetServerCertificateResponseParams();
            
            _response.a = result;
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(2,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 3: one int at position 8 in a struct of size 16, filled from the
     * hdcpVersion argument of the matching Proxy method.
     */
    static final class ContentDecryptionModuleGetStatusForPolicyParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public int a;

        private ContentDecryptionModuleGetStatusForPolicyParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleGetStatusForPolicyParams() {
            this(0);
        }

        public static ContentDecryptionModuleGetStatusForPolicyParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleGetStatusForPolicyParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleGetStatusForPolicyParams result = new ContentDecryptionModuleGetStatusForPolicyParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    
                    result.a = decoder.e(8);
                    // The decoded int is passed to HdcpVersion.validate inside the try, so
                    // anything it throws still goes through the finally block; encoding performs
                    // no such check, so only the receiving side applies it.
                    HdcpVersion.validate(result.a);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            // Written at position 8 with no extra arguments, the same position the decoder reads.
            encoder0.a(a, 8);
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

            ContentDecryptionModuleGetStatusForPolicyParams other = (ContentDecryptionModuleGetStatusForPolicyParams) object;

            // A plain int comparison; the version from the constructor plays no part in equality.
            if (a != other.a) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // With class hash h and int hash v the result is 961+31h+v in wrapping int arithmetic.
            result = 31 * result + BindingsHelper.d(a);
            return result;
        }

    }

    /**
     * Reply of call 3: a CdmPromiseResult at 8 and an int at 16 in a struct of size 24; the
     * callback and responder see the int as the Integer keyStatus.
     */
    static final class ContentDecryptionModuleGetStatusForPolicyResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public CdmPromiseResult a;
        public int b;

        private ContentDecryptionModuleGetStatusForPolicyResponseParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleGetStatusForPolicyResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleGetStatusForPolicyResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleGetStatusForPolicyResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(c);
                
                ContentDecryptionModuleGetStatusForPolicyResponseParams result = new ContentDecryptionModuleGetStatusForPolicyResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    
                    result.b = decoder.e(16);
                    // The decoded int is passed to CdmKeyStatus.b inside the try, in the same way
                    // the request's int is passed to HdcpVersion.validate.
                    CdmKeyStatus.b(result.b);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(d);

            // Writes the result at 8 and the key status at 16, the positions the decoder reads;
            // the key status is not passed to CdmKeyStatus.b on this side.
            encoder0.a(a, 8, false);
            encoder0.a(b, 16);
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

            ContentDecryptionModuleGetStatusForPolicyResponseParams other = (ContentDecryptionModuleGetStatusForPolicyResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            if (b != other.b) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + BindingsHelper.d(b);
            return result;
        }

    }

    /**
     * Receives the reply to one GetStatusForPolicy call, checking for 3 and 2 in the header before
     * decoding.
     */
    static class ContentDecryptionModuleGetStatusForPolicyResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.GetStatusForPolicyResponse a;

        ContentDecryptionModuleGetStatusForPolicyResponseParamsForwardToCallback(
                ContentDecryptionModule.GetStatusForPolicyResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(3,
                        2)) return false;
                ContentDecryptionModuleGetStatusForPolicyResponseParams response =
                        ContentDecryptionModuleGetStatusForPolicyResponseParams.a(messageWithHeader.e());
                
                
                // The int key status is boxed to a non-null Integer for the callback.
                a.a(response.a,
                        response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-3 request; its a(...) sends the reply for that request.
     */
    static class ContentDecryptionModuleGetStatusForPolicyResponseParamsProxyToResponder implements ContentDecryptionModule.GetStatusForPolicyResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleGetStatusForPolicyResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(CdmPromiseResult result, Integer keyStatus) {
            ContentDecryptionModuleGetStatusForPolicyResponseParams _response = new ContentDecryptionModuleGetStatusForPolicyResponseParams();
            
            _response.a = result;
            
            // keyStatus must not be null, because unboxing it into the int field throws
            // NullPointerException before the reply is built.
            _response.b = keyStatus;
            // 3 matches case 3 in Stub and the check in the matching forward-to-callback class; c
            // is the request id Stub read from the request header.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(3,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 4: two ints at 8 and 12 and a byte array at 16 in a struct of size 24,
     * filled from sessionType, initDataType and initData.
     */
    static final class ContentDecryptionModuleCreateSessionAndGenerateRequestParams extends Struct {

        private static final DataHeader[] d = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader e = d[0];

        /**
         * Decoded from position 8 and passed to CdmSessionType.validate, as the first int of call
         * 5 is too.
         */
        public int a;
        /**
         * Decoded from 12, four after the first int, and passed to EmeInitDataType.b after
         * decoding.
         */
        public int b;
        public byte[] c;

        private ContentDecryptionModuleCreateSessionAndGenerateRequestParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleCreateSessionAndGenerateRequestParams() {
            this(0);
        }

        public static ContentDecryptionModuleCreateSessionAndGenerateRequestParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleCreateSessionAndGenerateRequestParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(d);
                
                ContentDecryptionModuleCreateSessionAndGenerateRequestParams result = new ContentDecryptionModuleCreateSessionAndGenerateRequestParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    
                    result.a = decoder.e(8);
                    // Validation runs as part of decoding, so a rejected session type prevents the
                    // implementation from being called for this request.
                    CdmSessionType.validate(result.a);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    
                    result.b = decoder.e(12);
                    EmeInitDataType.b(result.b);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    
                    // The array uses the same 0 and -1 arguments as every byte array in this file,
                    // on both the encoding and decoding sides.
                    result.c = decoder.b(16, 0, -1);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(e);

            // Writes 8, then 12, then 16; the two ints at 8 and 12 are four apart and both come
            // before the array at 16.
            encoder0.a(a, 8);
            encoder0.a(b, 12);
            encoder0.a(c, 16, 0, -1);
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

            ContentDecryptionModuleCreateSessionAndGenerateRequestParams other = (ContentDecryptionModuleCreateSessionAndGenerateRequestParams) object;

            if (a != other.a) {
                return false;
            }
            if (b != other.b) {
                return false;
            }
            // The array is compared by content, while the two ints are compared directly.
            if (!Arrays.equals(c, other.c)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(a);
            result = 31 * result + BindingsHelper.d(b);
            // Arrays.hashCode is content-based, so equal bytes in different arrays give equal
            // hashes, in line with equals.
            result = 31 * result + Arrays.hashCode(c);
            return result;
        }

    }

    /**
     * Reply of call 4: a CdmPromiseResult at 8 and a String at 16 in a struct of size 24; the
     * callback and responder see the String as sessionId.
     */
    static final class ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public CdmPromiseResult a;
        public String b;

        private ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(c);
                
                ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams result = new ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    // The String is read from position 16, matching a(Encoder); call 5's reply
                    // reads its String from the same position.
                    result.b = decoder.k(16, false);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(d);

            encoder0.a(a, 8, false);
            encoder0.a(b, 16, false);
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

            ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams other = (ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + BindingsHelper.a(b);
            return result;
        }

    }

    /**
     * Receives the reply to one CreateSessionAndGenerateRequest call; the header must carry 4 and
     * 2 or the method returns false without decoding.
     */
    static class ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.CreateSessionAndGenerateRequestResponse a;

        ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsForwardToCallback(
                ContentDecryptionModule.CreateSessionAndGenerateRequestResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(4,
                        2)) return false;
                ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams response =
                        ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams.a(messageWithHeader.e());
                
                
                // Passes the result and the session id String in struct order; the String may be
                // whatever the decoder produced for position 16.
                a.a(response.a,
                        response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-4 request, with the request's id stored for the reply header.
     */
    static class ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsProxyToResponder implements ContentDecryptionModule.CreateSessionAndGenerateRequestResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        /**
         * Builds the reply from the result and session id, encodes it with 4, 2 and the stored id,
         * and passes it to the stored receiver.
         */
        @Override
        public void a(CdmPromiseResult result, String sessionId) {
            ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams _response = new ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParams();
            
            _response.a = result;
            
            _response.b = sessionId;
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(4,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 5: an int session type at 8 and a String session id at 16 in a struct of
     * size 24.
     */
    static final class ContentDecryptionModuleLoadSessionParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public int a;
        public String b;

        private ContentDecryptionModuleLoadSessionParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleLoadSessionParams() {
            this(0);
        }

        public static ContentDecryptionModuleLoadSessionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleLoadSessionParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(c);
                
                ContentDecryptionModuleLoadSessionParams result = new ContentDecryptionModuleLoadSessionParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    
                    result.a = decoder.e(8);
                    // The session type goes through the same CdmSessionType.validate check as the
                    // first field of call 4, inside the try so the finally block still runs if it
                    // throws.
                    CdmSessionType.validate(result.a);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    result.b = decoder.k(16, false);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(d);

            // Writes the int at 8 and the String at 16; no validation runs on this side.
            encoder0.a(a, 8);
            encoder0.a(b, 16, false);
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

            ContentDecryptionModuleLoadSessionParams other = (ContentDecryptionModuleLoadSessionParams) object;

            if (a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(a);
            result = 31 * result + BindingsHelper.a(b);
            return result;
        }

    }

    /**
     * Reply of call 5: a CdmPromiseResult at 8 and a String at 16 in a struct of size 24, the same
     * layout as the reply of call 4.
     */
    static final class ContentDecryptionModuleLoadSessionResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public CdmPromiseResult a;
        public String b;

        private ContentDecryptionModuleLoadSessionResponseParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleLoadSessionResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleLoadSessionResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleLoadSessionResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(c);
                
                ContentDecryptionModuleLoadSessionResponseParams result = new ContentDecryptionModuleLoadSessionResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    result.b = decoder.k(16, false);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(d);

            encoder0.a(a, 8, false);
            encoder0.a(b, 16, false);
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

            ContentDecryptionModuleLoadSessionResponseParams other = (ContentDecryptionModuleLoadSessionResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + BindingsHelper.a(b);
            return result;
        }

    }

    /**
     * Receives the reply to one LoadSession call; it accepts only a header carrying 5 and 2.
     */
    static class ContentDecryptionModuleLoadSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.LoadSessionResponse a;

        ContentDecryptionModuleLoadSessionResponseParamsForwardToCallback(
                ContentDecryptionModule.LoadSessionResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(5,
                        2)) return false;
                ContentDecryptionModuleLoadSessionResponseParams response =
                        ContentDecryptionModuleLoadSessionResponseParams.a(messageWithHeader.e());
                
                
                // The result and session id go to the callback in struct order.
                a.a(response.a,
                        response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-5 request; its a(...) sends the reply for that request.
     */
    static class ContentDecryptionModuleLoadSessionResponseParamsProxyToResponder implements ContentDecryptionModule.LoadSessionResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleLoadSessionResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(CdmPromiseResult result, String sessionId) {
            ContentDecryptionModuleLoadSessionResponseParams _response = new ContentDecryptionModuleLoadSessionResponseParams();
            
            _response.a = result;
            
            _response.b = sessionId;
            // 5 matches case 5 in Stub and the check in
            // ContentDecryptionModuleLoadSessionResponseParamsForwardToCallback; c is the
            // request's id.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(5,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 6: a String session id at 8 and a byte array at 16 in a struct of size
     * 24; the array comes from the Proxy argument named message.
     */
    static final class ContentDecryptionModuleUpdateSessionParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public String a;
        public byte[] b;

        private ContentDecryptionModuleUpdateSessionParams(int version) {
            super(24, version);
        }

        public ContentDecryptionModuleUpdateSessionParams() {
            this(0);
        }

        public static ContentDecryptionModuleUpdateSessionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleUpdateSessionParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(c);
                
                ContentDecryptionModuleUpdateSessionParams result = new ContentDecryptionModuleUpdateSessionParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.k(8, false);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    
                    // Same 0 and -1 arguments as the encoder's call at position 16.
                    result.b = decoder.b(16, 0, -1);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(d);

            encoder0.a(a, 8, false);
            encoder0.a(b, 16, 0, -1);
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

            ContentDecryptionModuleUpdateSessionParams other = (ContentDecryptionModuleUpdateSessionParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
            // The session id is compared through BindingsHelper and the bytes by content, so equal
            // ids with equal byte contents make equal structs.
            if (!Arrays.equals(b, other.b)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            result = 31 * result + Arrays.hashCode(b);
            return result;
        }

    }

    /**
     * Reply of call 6: one CdmPromiseResult at 8 in a struct of size 16.
     */
    static final class ContentDecryptionModuleUpdateSessionResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public CdmPromiseResult a;

        private ContentDecryptionModuleUpdateSessionResponseParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleUpdateSessionResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleUpdateSessionResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleUpdateSessionResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleUpdateSessionResponseParams result = new ContentDecryptionModuleUpdateSessionResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleUpdateSessionResponseParams other = (ContentDecryptionModuleUpdateSessionResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Receives the reply to one UpdateSession call; it accepts only a header carrying 6 and 2.
     */
    static class ContentDecryptionModuleUpdateSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.UpdateSessionResponse a;

        ContentDecryptionModuleUpdateSessionResponseParamsForwardToCallback(
                ContentDecryptionModule.UpdateSessionResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(6,
                        2)) return false;
                ContentDecryptionModuleUpdateSessionResponseParams response =
                        ContentDecryptionModuleUpdateSessionResponseParams.a(messageWithHeader.e());
                
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-6 request; holds the Core, the responder and the request id.
     */
    static class ContentDecryptionModuleUpdateSessionResponseParamsProxyToResponder implements ContentDecryptionModule.UpdateSessionResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleUpdateSessionResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(CdmPromiseResult result) {
            ContentDecryptionModuleUpdateSessionResponseParams _response = new ContentDecryptionModuleUpdateSessionResponseParams();
            
            _response.a = result;
            // 6 matches case 6 in Stub and the check in the matching forward-to-callback class; c
            // carries the request's id.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(6,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 7: one String session id at position 8 in a struct of size 16, with the
     * same layout as the parameters of call 8.
     */
    static final class ContentDecryptionModuleCloseSessionParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public String a;

        private ContentDecryptionModuleCloseSessionParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleCloseSessionParams() {
            this(0);
        }

        public static ContentDecryptionModuleCloseSessionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleCloseSessionParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleCloseSessionParams result = new ContentDecryptionModuleCloseSessionParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    // Read from position 8, the only position a(Encoder) writes.
                    result.a = decoder.k(8, false);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleCloseSessionParams other = (ContentDecryptionModuleCloseSessionParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Reply of call 7: one CdmPromiseResult at 8 in a struct of size 16.
     */
    static final class ContentDecryptionModuleCloseSessionResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public CdmPromiseResult a;

        private ContentDecryptionModuleCloseSessionResponseParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleCloseSessionResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleCloseSessionResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleCloseSessionResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleCloseSessionResponseParams result = new ContentDecryptionModuleCloseSessionResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleCloseSessionResponseParams other = (ContentDecryptionModuleCloseSessionResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Receives the reply to one CloseSession call; it accepts only a header carrying 7 and 2.
     */
    static class ContentDecryptionModuleCloseSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.CloseSessionResponse a;

        ContentDecryptionModuleCloseSessionResponseParamsForwardToCallback(
                ContentDecryptionModule.CloseSessionResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(7,
                        2)) return false;
                ContentDecryptionModuleCloseSessionResponseParams response =
                        ContentDecryptionModuleCloseSessionResponseParams.a(messageWithHeader.e());
                
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-7 request, keeping the request id for the reply header.
     */
    static class ContentDecryptionModuleCloseSessionResponseParamsProxyToResponder implements ContentDecryptionModule.CloseSessionResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleCloseSessionResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(CdmPromiseResult result) {
            ContentDecryptionModuleCloseSessionResponseParams _response = new ContentDecryptionModuleCloseSessionResponseParams();
            
            _response.a = result;
            // 7 matches case 7 in Stub and the check in
            // ContentDecryptionModuleCloseSessionResponseParamsForwardToCallback.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(7,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Parameters of call 8: one String session id at 8 in a struct of size 16; it differs from
     * call 7's struct only in its class, which equals checks, so a call-7 struct never equals a
     * call-8 struct with the same id.
     */
    static final class ContentDecryptionModuleRemoveSessionParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public String a;

        private ContentDecryptionModuleRemoveSessionParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleRemoveSessionParams() {
            this(0);
        }

        public static ContentDecryptionModuleRemoveSessionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleRemoveSessionParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleRemoveSessionParams result = new ContentDecryptionModuleRemoveSessionParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.k(8, false);
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleRemoveSessionParams other = (ContentDecryptionModuleRemoveSessionParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Reply of call 8: one CdmPromiseResult at 8 in a struct of size 16.
     */
    static final class ContentDecryptionModuleRemoveSessionResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public CdmPromiseResult a;

        private ContentDecryptionModuleRemoveSessionResponseParams(int version) {
            super(16, version);
        }

        public ContentDecryptionModuleRemoveSessionResponseParams() {
            this(0);
        }

        public static ContentDecryptionModuleRemoveSessionResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ContentDecryptionModuleRemoveSessionResponseParams a(Decoder decoder) {
            
            if (decoder == null) {
                return null;
            }
            
            decoder.c();
            try {
                
                DataHeader mainDataHeader = decoder.a(b);
                
                ContentDecryptionModuleRemoveSessionResponseParams result = new ContentDecryptionModuleRemoveSessionResponseParams(mainDataHeader.b);

                
                if (mainDataHeader.b >= 0) {
                    
                    result.a = CdmPromiseResult.a(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }

        }

        @Override
        protected final void a(Encoder encoder) {
            
            Encoder encoder0 = encoder.a(c);

            encoder0.a(a, 8, false);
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

            ContentDecryptionModuleRemoveSessionResponseParams other = (ContentDecryptionModuleRemoveSessionResponseParams) object;

            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(a);
            return result;
        }

    }

    /**
     * Receives the reply to one RemoveSession call; it accepts only a header carrying 8 and 2.
     */
    static class ContentDecryptionModuleRemoveSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ContentDecryptionModule.RemoveSessionResponse a;

        ContentDecryptionModuleRemoveSessionResponseParamsForwardToCallback(
                ContentDecryptionModule.RemoveSessionResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (! messageWithHeader.d().a(8,
                        2)) return false;
                ContentDecryptionModuleRemoveSessionResponseParams response =
                        ContentDecryptionModuleRemoveSessionResponseParams.a(messageWithHeader.e());
                
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Created by Stub for each call-8 request; its a(...) sends the reply for that request.
     */
    static class ContentDecryptionModuleRemoveSessionResponseParamsProxyToResponder implements ContentDecryptionModule.RemoveSessionResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        ContentDecryptionModuleRemoveSessionResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(CdmPromiseResult result) {
            ContentDecryptionModuleRemoveSessionResponseParams _response = new ContentDecryptionModuleRemoveSessionResponseParams();
            
            _response.a = result;
            // 8 matches case 8 in Stub and the check in
            // ContentDecryptionModuleRemoveSessionResponseParamsForwardToCallback; c is the
            // request's id.
            ServiceMessage _messageWithHeader =
                    _response.a(a, new MessageHeader(8,
                    2, c));
            b.a(_messageWithHeader);
        }
    };

    /**
     * Sending side: each method copies its arguments into the matching parameter struct and
     * encodes it with a header whose first value names the call, and every call except 0 hands the
     * message on together with a wrapper around the caller's callback, so the reply reaches that
     * callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements ContentDecryptionModule.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Call 0 is built with the one-argument MessageHeader(0) and sent without a callback
         * wrapper; Stub handles it on its path without a responder, where case 0 is the only call
         * accepted.
         */
        @Override
        public void a(
ContentDecryptionModuleClient client) {
            ContentDecryptionModuleSetClientParams _message = new ContentDecryptionModuleSetClientParams();
            
            _message.a = client;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(0)));
        }

        /**
         * MessageHeader(1, 1, 0): the first 1 selects case 1 in Stub, the second 1 is the value
         * Stub's responder path tests with header.b(1), and the 0 sits where the responder later
         * puts the request id.
         */
        @Override
        public void a(String keySystem, Origin origin, CdmConfig config, ContentDecryptionModule.InitializeResponse callback) {
            ContentDecryptionModuleInitializeParams _message = new ContentDecryptionModuleInitializeParams();
            
            _message.a = keySystem;
            
            _message.b = origin;
            
            _message.c = config;
            // The encoded request and a new
            // ContentDecryptionModuleInitializeResponseParamsForwardToCallback are handed on in
            // one call, so each request has its own wrapper around its own callback.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(1, 1, 0)),
                    new ContentDecryptionModuleInitializeResponseParamsForwardToCallback(callback));
        }

        /**
         * Call 2 sends the certificate bytes; they are compared by content only when structs are
         * compared, not copied here.
         */
        @Override
        public void a(byte[] certificate, ContentDecryptionModule.SetServerCertificateResponse callback) {
            ContentDecryptionModuleSetServerCertificateParams _message = new ContentDecryptionModuleSetServerCertificateParams();
            
            _message.a = certificate;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(2, 1, 0)),
                    new ContentDecryptionModuleSetServerCertificateResponseParamsForwardToCallback(callback));
        }

        /**
         * hdcpVersion is sent without a check; HdcpVersion.validate runs only when Stub decodes
         * the request.
         */
        @Override
        public void a(int hdcpVersion, ContentDecryptionModule.GetStatusForPolicyResponse callback) {
            ContentDecryptionModuleGetStatusForPolicyParams _message = new ContentDecryptionModuleGetStatusForPolicyParams();
            
            _message.a = hdcpVersion;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(3, 1, 0)),
                    new ContentDecryptionModuleGetStatusForPolicyResponseParamsForwardToCallback(callback));
        }

        /**
         * The two ints are written at 8 and 12 without checks; CdmSessionType.validate and
         * EmeInitDataType.b run only when the request is decoded.
         */
        @Override
        public void a(int sessionType, int initDataType, byte[] initData, ContentDecryptionModule.CreateSessionAndGenerateRequestResponse callback) {
            ContentDecryptionModuleCreateSessionAndGenerateRequestParams _message = new ContentDecryptionModuleCreateSessionAndGenerateRequestParams();
            
            _message.a = sessionType;
            
            _message.b = initDataType;
            
            _message.c = initData;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(4, 1, 0)),
                    new ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsForwardToCallback(callback));
        }

        /**
         * Call 5 sends the session type and session id; as with call 4, the session type is
         * checked only on the receiving side.
         */
        @Override
        public void a(int sessionType, String sessionId, ContentDecryptionModule.LoadSessionResponse callback) {
            ContentDecryptionModuleLoadSessionParams _message = new ContentDecryptionModuleLoadSessionParams();
            
            _message.a = sessionType;
            
            _message.b = sessionId;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(5, 1, 0)),
                    new ContentDecryptionModuleLoadSessionResponseParamsForwardToCallback(callback));
        }

        /**
         * The argument named message is the byte array stored at position 16 of the struct, not a
         * Message.
         */
        @Override
        public void a(String sessionId, byte[] message, ContentDecryptionModule.UpdateSessionResponse callback) {
            ContentDecryptionModuleUpdateSessionParams _message = new ContentDecryptionModuleUpdateSessionParams();
            
            _message.a = sessionId;
            
            _message.b = message;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(6, 1, 0)),
                    new ContentDecryptionModuleUpdateSessionResponseParamsForwardToCallback(callback));
        }

        /**
         * Calls 7 and 8 build structs of the same layout and differ only in the call number in the
         * header and in the callback wrapper type.
         */
        @Override
        public void a(String sessionId, ContentDecryptionModule.CloseSessionResponse callback) {
            ContentDecryptionModuleCloseSessionParams _message = new ContentDecryptionModuleCloseSessionParams();
            
            _message.a = sessionId;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(7, 1, 0)),
                    new ContentDecryptionModuleCloseSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(String sessionId, ContentDecryptionModule.RemoveSessionResponse callback) {
            ContentDecryptionModuleRemoveSessionParams _message = new ContentDecryptionModuleRemoveSessionParams();
            
            _message.a = sessionId;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(8, 1, 0)),
                    new ContentDecryptionModuleRemoveSessionResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Receiving side: decodes incoming messages by call number and passes the decoded fields on;
     * for calls 1 to 8 it adds a responder object that later sends the reply.
     */
    static final class Stub extends Interface.Stub<ContentDecryptionModule> {

        Stub(Core core, ContentDecryptionModule impl) {
            super(core, impl);
        }

        /**
         * Handles messages that arrive without a responder: only control messages (-2) and call 0
         * are accepted, and any other number returns false.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Refused before decoding unless header.b(0) holds; the responder path below tests
                // with 1, the second value in every request header Proxy builds for calls 1 to 8.
                if (! header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case -2 :
                        // Control messages go to InterfaceControlMessagesHelper together with this
                        // file's manager a, without reaching the implementation.
                        return InterfaceControlMessagesHelper.a(
                                ContentDecryptionModule_Internal.a,
                                messageWithHeader);
                    case 0:
                    {
                        ContentDecryptionModuleSetClientParams data =
                                    ContentDecryptionModuleSetClientParams.a(messageWithHeader.e());
                            // The decoded client is passed on and true is returned at once; no
                            // reply is built for call 0.
                            b().a(data.a);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A decoding failure is printed to standard error and reported as false instead of
                // propagating.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles requests that expect a reply: control message -1 and calls 1 to 8 each get a
         * responder, and unknown numbers return false.
         */
        @Override
        public boolean a(Message message,
                MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (! header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    case -1 :
                        // Unlike case -2 in the one-way path, this control case also receives a()
                        // and the responder, so it can answer.
                        return InterfaceControlMessagesHelper.a(a(),
                                ContentDecryptionModule_Internal.a, messageWithHeader,
                                responder);
                    case 1:
                    {
                        ContentDecryptionModuleInitializeParams data =
                                    ContentDecryptionModuleInitializeParams.a(messageWithHeader.e());
                            // The responder object gets a(), the responder and header.e(), the id
                            // from this request's header, which it later copies into the reply
                            // header; true is returned once the call has been passed on, whenever
                            // the reply is sent.
                            b().a(data.a, data.b, data.c, new ContentDecryptionModuleInitializeResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 2:
                    {
                        ContentDecryptionModuleSetServerCertificateParams data =
                                    ContentDecryptionModuleSetServerCertificateParams.a(messageWithHeader.e());
                            // Same pattern for call 2: decode, then pass the certificate bytes
                            // with a responder that will reply with 2 in its header.
                            b().a(data.a, new ContentDecryptionModuleSetServerCertificateResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 3:
                    {
                        ContentDecryptionModuleGetStatusForPolicyParams data =
                                    ContentDecryptionModuleGetStatusForPolicyParams.a(messageWithHeader.e());
                            // The int reaching here has already passed HdcpVersion.validate during
                            // decoding.
                            b().a(data.a, new ContentDecryptionModuleGetStatusForPolicyResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 4:
                    {
                        ContentDecryptionModuleCreateSessionAndGenerateRequestParams data =
                                    ContentDecryptionModuleCreateSessionAndGenerateRequestParams.a(messageWithHeader.e());
                            // The two ints have already gone through CdmSessionType.validate and
                            // EmeInitDataType.b while decoding; the array is passed on as decoded.
                            b().a(data.a, data.b, data.c, new ContentDecryptionModuleCreateSessionAndGenerateRequestResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 5:
                    {
                        ContentDecryptionModuleLoadSessionParams data =
                                    ContentDecryptionModuleLoadSessionParams.a(messageWithHeader.e());
                            // Call 5's session type has passed CdmSessionType.validate during
                            // decoding, like call 4's.
                            b().a(data.a, data.b, new ContentDecryptionModuleLoadSessionResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 6:
                    {
                        ContentDecryptionModuleUpdateSessionParams data =
                                    ContentDecryptionModuleUpdateSessionParams.a(messageWithHeader.e());
                            // Call 6 passes the session id and the byte array, in struct order.
                            b().a(data.a, data.b, new ContentDecryptionModuleUpdateSessionResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 7:
                    {
                        ContentDecryptionModuleCloseSessionParams data =
                                    ContentDecryptionModuleCloseSessionParams.a(messageWithHeader.e());
                            b().a(data.a, new ContentDecryptionModuleCloseSessionResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    case 8:
                    {
                        ContentDecryptionModuleRemoveSessionParams data =
                                    ContentDecryptionModuleRemoveSessionParams.a(messageWithHeader.e());
                            // Calls 7 and 8 pass only the session id with their own responder
                            // type.
                            b().a(data.a, new ContentDecryptionModuleRemoveSessionResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    }
                    default:
                        // Numbers with no case, including 0 on this path, return false without
                        // decoding.
                        return false;
                }
            } catch (DeserializationException e) {
                // As in the one-way path, a decoding failure is printed to standard error and
                // gives false.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Single shared manager: it builds Proxy and Stub for this interface, and Stub hands it to
     * InterfaceControlMessagesHelper for control messages.
     */
    public static final Interface.Manager<ContentDecryptionModule, ContentDecryptionModule.Proxy> a = new Interface.Manager<ContentDecryptionModule, ContentDecryptionModule.Proxy>() {

        @Override
        public String a() {
            // Returns the fixed interface name string; any change must also be made on the other
            // side of the connection.
            return "media::mojom::ContentDecryptionModule";
        }

        @Override
        public int b() {
            // Returns the constant 0 for every caller.
            return 0;
        }

        // Builds a new Proxy over the given Core and receiver each time; no instance is cached.
        @Override
        public Proxy b(
                Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        // Builds a new Stub around the given implementation each time.
        @Override
        public Stub a(Core core, ContentDecryptionModule impl) {
            return new Stub(core, impl);
        }

        @Override
        public ContentDecryptionModule[] b(int size) {
            // Returns an empty array of the requested length, with every element null.
            return new ContentDecryptionModule[size];
        }
    };
}
