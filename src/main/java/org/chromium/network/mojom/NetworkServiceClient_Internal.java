/*
 * Carries the three request-reply calls of a network service client interface over a message pipe:
 * authentication challenges, client-certificate requests and SSL certificate errors. On the
 * calling side, Proxy fills a params struct, serializes it with the method ordinal and the
 * expects-response flag, and passes a ForwardToCallback receiver along for the reply. On the
 * receiving side, Stub validates the header, decodes the params chosen by ordinal, calls the
 * implementation, and hands it a ProxyToResponder that serializes the answer as a response struct
 * with the same ordinal and the incoming request id. Every struct places its first field at offset
 * 8, after the struct header, and encode and decode must use identical offsets.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Url;

class NetworkServiceClient_Internal {


  /**
   * Shared factory for this interface: it builds stubs around implementations, proxies around
   * message receivers, and typed arrays. Stub also passes it to the control-message helpers along
   * with each control message.
   */
  public static final Interface.Manager<NetworkServiceClient, NetworkServiceClient.Proxy> MANAGER =
      new Interface.Manager<NetworkServiceClient, NetworkServiceClient.Proxy>() {

        @Override
        public Interface.Stub buildStub(Core core, NetworkServiceClient impl) {
          // Wraps the implementation so that incoming messages reach it through Stub.accept and
          // Stub.acceptWithResponder.
          return new Stub(core, impl);
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
          // The receiver has to support responses, because each of the three methods sends a
          // request that expects a reply.
          return new Proxy(core, messageReceiver);
        }

        @Override
        public NetworkServiceClient[] buildArray(int size) {
          return new NetworkServiceClient[size];
        }

        @Override
        public int getVersion() {
          // Interface version 0; each struct below likewise knows only a version-0 layout.
          return 0;
        }

        @Override
        public String getName() {
          // Fully qualified interface name reported by this manager.
          return "network::mojom::NetworkServiceClient";
        }
      };

  /**
   * Given to the implementation's onSslCertificateError; when the implementation calls it, the
   * result travels back over the same pipe as the reply to the request whose id was captured at
   * construction.
   */
  static class NetworkServiceClientOnSslCertificateErrorResponseParamsProxyToResponder
          implements NetworkServiceClient.OnSslCertificateErrorResponse {

    private final Core core;
    private final MessageReceiver receiver;
    /**
     * Copied from the incoming request header by Stub.acceptWithResponder and written unchanged
     * into the reply header, so the reply refers to that request.
     */
    private final long requestId;

    NetworkServiceClientOnSslCertificateErrorResponseParamsProxyToResponder(
            Core core, MessageReceiver receiver, long requestId) {
      this.core = core;
      this.receiver = receiver;
      this.requestId = requestId;
    }

    @Override
    public void call(Integer result) {
      NetworkServiceClientOnSslCertificateErrorResponseParams _response = new NetworkServiceClientOnSslCertificateErrorResponseParams();
      _response.result = result;
      // Type 2 has to equal the ordinal of onSslCertificateError requests, because
      // ForwardToCallback on the calling side validates the reply header against type 2 and the
      // response flag.
      ServiceMessage _message = _response.serializeWithHeader(core,
              new MessageHeader(2,
                      MessageHeader.MESSAGE_IS_RESPONSE_FLAG, requestId));
      // The boolean returned by accept is not checked here, so the implementation is not told
      // whether the reply was taken.
      receiver.accept(_message);
    }
  }

  /**
   * Receives the reply to a Proxy.onSslCertificateError call and passes the decoded result to the
   * callback that the caller supplied.
   */
  static class NetworkServiceClientOnSslCertificateErrorResponseParamsForwardToCallback
          extends SideEffectFreeCloseable implements MessageReceiver {

    private final NetworkServiceClient.OnSslCertificateErrorResponse callback;

    NetworkServiceClientOnSslCertificateErrorResponseParamsForwardToCallback(
            NetworkServiceClient.OnSslCertificateErrorResponse callback) {
      this.callback = callback;
    }

    @Override
    public boolean accept(Message message) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // When the header does not validate against type 2 and the response flag, false is
        // returned and the callback never runs.
        if (!header.validateHeader(2,
                MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
          return false;
        }
        NetworkServiceClientOnSslCertificateErrorResponseParams response =
                NetworkServiceClientOnSslCertificateErrorResponseParams.deserialize(
                        messageWithHeader.getPayload());
        callback.call(response.result);
        return true;
      } catch (DeserializationException e) {
        // A payload that fails to decode also yields false, again without calling the callback.
        return false;
      }
    }
  }

  /**
   * Reply payload for onSslCertificateError: one int at offset 8, so 8 header bytes plus 4 data
   * bytes, padded to the 16 of STRUCT_SIZE.
   */
  static final class NetworkServiceClientOnSslCertificateErrorResponseParams
          extends Struct {

    private static final int STRUCT_SIZE = 16;
    /**
     * Only the version-0 layout is listed; readAndValidateDataHeader checks the incoming struct
     * header against this table.
     */
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int result;

    /**
     * Takes the version from the decoded header, so a decoded struct records the version it was
     * sent with; the public constructor uses 0.
     */
    private NetworkServiceClientOnSslCertificateErrorResponseParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnSslCertificateErrorResponseParams() {
      this(0);
    }

    public static NetworkServiceClientOnSslCertificateErrorResponseParams deserialize(
            Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnSslCertificateErrorResponseParams decode(Decoder decoder0) {
      // Null in, null out; no depth bookkeeping happens in that case.
      if (decoder0 == null) {
        return null;
      }
      // Depth is raised before any read and lowered in finally, so it is restored even when a read
      // throws.
      decoder0.increaseStackDepth();
      try {
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnSslCertificateErrorResponseParams result = new NetworkServiceClientOnSslCertificateErrorResponseParams(
            mainDataHeader.elementsOrVersion);
        // The field exists since version 0, so this guard admits any version that is not negative.
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.result = decoder0.readInt(8);
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      // Field offsets below are measured from the struct start and must match decode, here
      // readInt(8) against encode(result, 8).
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      encoder1.encode(result, 8);
    }


    @Override
    public boolean equals(Object object) {
      // Compares the single int by value; the getClass check keeps objects of any other class
      // unequal.
      if (this == object) {
        return true;
      }
      if (object == null) {
        return false;
      }
      if (getClass() != object.getClass()) {
        return false;
      }
      NetworkServiceClientOnSslCertificateErrorResponseParams other = (NetworkServiceClientOnSslCertificateErrorResponseParams) object;
      if (result != other.result) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The class hash is mixed in first, so the same field values in a different struct class
      // give a different hash.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.result);
      return result;
    }
  }
  /**
   * Request payload for onSslCertificateError, 40 bytes: requestId at 8, certError at 12, url
   * pointer at 16, resourceType at 24, isMainFrame as bit 0 of byte 28, sslInfo pointer at 32.
   * Wire order differs from declaration order: the two ints share bytes 8 to 16, and the boolean
   * sits in the slot after resourceType.
   */
  static final class NetworkServiceClientOnSslCertificateErrorParams
          extends Struct {

    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int requestId;

    public Url url;

    public int certError;

    public int resourceType;

    public SslInfo sslInfo;

    public boolean isMainFrame;

    private NetworkServiceClientOnSslCertificateErrorParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnSslCertificateErrorParams() {
      this(0);
    }

    public static NetworkServiceClientOnSslCertificateErrorParams deserialize(
            Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnSslCertificateErrorParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.increaseStackDepth();
      try {
        // Header is read and checked against the one known layout before any field is read.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnSslCertificateErrorParams result = new NetworkServiceClientOnSslCertificateErrorParams(
            mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.requestId = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.certError = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // false marks the pointer as non-nullable, so url is a required field on the wire.
          result.url = Url.decode(decoder0.readPointer(16, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.resourceType = decoder0.readInt(24);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Bit 0 of the byte at offset 28, right after resourceType's four bytes; bytes 29 to 31
          // stay unused.
          result.isMainFrame = decoder0.readBoolean(28, 0);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Also non-nullable; this pointer ends the struct at byte 40.
          result.sslInfo = SslInfo.decode(decoder0.readPointer(32, false));
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      // Same offsets and nullability as decode; changing one side without the other breaks the
      // format.
      encoder1.encode(requestId, 8);
      encoder1.encode(certError, 12);
      encoder1.encode(url, 16, false);
      encoder1.encode(resourceType, 24);
      encoder1.encode(isMainFrame, 28, 0);
      encoder1.encode(sslInfo, 32, false);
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
      NetworkServiceClientOnSslCertificateErrorParams other = (NetworkServiceClientOnSslCertificateErrorParams) object;
      if (requestId != other.requestId) {
        return false;
      }
      // Struct-valued fields are compared through BindingsHelper.equals, while ints and the
      // boolean use ==.
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(url, other.url)) {
        return false;
      }
      if (certError != other.certError) {
        return false;
      }
      if (resourceType != other.resourceType) {
        return false;
      }
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(sslInfo, other.sslInfo)) {
        return false;
      }
      if (isMainFrame != other.isMainFrame) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      // Each field is folded in with the usual factor of 31, in declaration order, matching the
      // fields equals compares.
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.requestId);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.url);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.certError);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.resourceType);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.sslInfo);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.isMainFrame);
      return result;
    }
  }

  /**
   * Given to the implementation's onCertificateRequested; it packs the certificate, algorithm
   * list, private key and remember flag into one reply.
   */
  static class NetworkServiceClientOnCertificateRequestedResponseParamsProxyToResponder
          implements NetworkServiceClient.OnCertificateRequestedResponse {

    private final Core core;
    private final MessageReceiver receiver;
    private final long requestId;

    NetworkServiceClientOnCertificateRequestedResponseParamsProxyToResponder(
            Core core, MessageReceiver receiver, long requestId) {
      this.core = core;
      this.receiver = receiver;
      this.requestId = requestId;
    }

    @Override
    public void call(X509Certificate certificate, short[] algorithms, SslPrivateKey privateKey, Boolean remember) {
      NetworkServiceClientOnCertificateRequestedResponseParams _response = new NetworkServiceClientOnCertificateRequestedResponseParams();
      _response.certificate = certificate;
      _response.algorithms = algorithms;
      _response.privateKey = privateKey;
      _response.remember = remember;
      // Type 1 pairs this reply with onCertificateRequested; the request id is the one from the
      // incoming request.
      ServiceMessage _message = _response.serializeWithHeader(core,
              new MessageHeader(1,
                      MessageHeader.MESSAGE_IS_RESPONSE_FLAG, this.requestId));
      receiver.accept(_message);
    }
  }

  /**
   * Receives the reply to a Proxy.onCertificateRequested call and unpacks its four fields into the
   * callback.
   */
  static class NetworkServiceClientOnCertificateRequestedResponseParamsForwardToCallback
          extends SideEffectFreeCloseable implements MessageReceiver {

    private final NetworkServiceClient.OnCertificateRequestedResponse callback;

    NetworkServiceClientOnCertificateRequestedResponseParamsForwardToCallback(
            NetworkServiceClient.OnCertificateRequestedResponse callback) {
      this.callback = callback;
    }

    @Override
    public boolean accept(Message message) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // A header that does not validate against type 1 and the response flag is refused without
        // calling the callback.
        if (!header.validateHeader(1,
                MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
          return false;
        }
        NetworkServiceClientOnCertificateRequestedResponseParams response =
                NetworkServiceClientOnCertificateRequestedResponseParams.deserialize(
                        messageWithHeader.getPayload());
        // Arguments are passed in the same order as the ProxyToResponder's call parameters.
        callback.call(response.certificate, response.algorithms, response.privateKey, response.remember);
        return true;
      } catch (DeserializationException e) {
        // Decode failures are reported as false and the callback is not called.
        return false;
      }
    }
  }

  /**
   * Reply payload for onCertificateRequested, 40 bytes: certificate pointer at 8, algorithms array
   * pointer at 16, privateKey interface at 24 taking 8 bytes, remember as bit 0 of byte 32, then
   * padding to 40.
   */
  static final class NetworkServiceClientOnCertificateRequestedResponseParams extends Struct {

    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public X509Certificate certificate;

    public short[] algorithms;

    public SslPrivateKey privateKey;

    public boolean remember;

    private NetworkServiceClientOnCertificateRequestedResponseParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnCertificateRequestedResponseParams() {
      this(0);
    }

    public static NetworkServiceClientOnCertificateRequestedResponseParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnCertificateRequestedResponseParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.increaseStackDepth();
      try {
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnCertificateRequestedResponseParams result = new NetworkServiceClientOnCertificateRequestedResponseParams(
            mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Non-nullable certificate pointer at offset 8.
          result.certificate = X509Certificate.decode(decoder0.readPointer(8, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Variable-length array of 16-bit values; 0 carries no nullable flag, and
          // UNSPECIFIED_ARRAY_LENGTH accepts any element count.
          result.algorithms = decoder0.readShorts(16, 0, org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Reads an interface at offset 24 and builds it through SslPrivateKey.MANAGER; false
          // makes it non-nullable.
          result.privateKey = decoder0.readServiceInterface(24, false, SslPrivateKey.MANAGER);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Bit 0 of the byte at 32, the first byte after the 8-byte interface slot.
          result.remember = decoder0.readBoolean(32, 0);
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      encoder1.encode(certificate, 8, false);
      encoder1.encode(algorithms, 16, 0, org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
      // The interface is written through the same manager the decoder uses to read it.
      encoder1.encode(privateKey, 24, false, SslPrivateKey.MANAGER);
      encoder1.encode(remember, 32, 0);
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
      NetworkServiceClientOnCertificateRequestedResponseParams other = (NetworkServiceClientOnCertificateRequestedResponseParams) object;
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(certificate, other.certificate)) {
        return false;
      }
      // Arrays go through java.util.Arrays, which compares elements, since == on arrays compares
      // only references.
      if (!java.util.Arrays.equals(algorithms, other.algorithms)) {
        return false;
      }
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(privateKey, other.privateKey)) {
        return false;
      }
      if (remember != other.remember) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.certificate);
      // Element-wise array hash, consistent with the element-wise comparison in equals.
      result = 31 * result + java.util.Arrays.hashCode(this.algorithms);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.privateKey);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.remember);
      return result;
    }
  }
  /**
   * Request payload for onCertificateRequested, 24 bytes: requestId at 8, processId at 12,
   * certRequestInfo pointer at 16 ending at byte 24.
   */
  static final class NetworkServiceClientOnCertificateRequestedParams
          extends Struct {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int requestId;

    public int processId;

    public SslCertRequestInfo certRequestInfo;

    private NetworkServiceClientOnCertificateRequestedParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnCertificateRequestedParams() {
      this(0);
    }

    public static NetworkServiceClientOnCertificateRequestedParams deserialize(
            Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnCertificateRequestedParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.increaseStackDepth();
      try {
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnCertificateRequestedParams result = new NetworkServiceClientOnCertificateRequestedParams(
            mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.requestId = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.processId = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Non-nullable pointer, so certRequestInfo is required on the wire.
          result.certRequestInfo = SslCertRequestInfo.decode(decoder0.readPointer(16, false));
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      encoder1.encode(requestId, 8);
      encoder1.encode(processId, 12);
      // Offsets 8, 12 and 16 match decode exactly.
      encoder1.encode(certRequestInfo, 16, false);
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
      NetworkServiceClientOnCertificateRequestedParams other = (NetworkServiceClientOnCertificateRequestedParams) object;
      // Primitive fields are compared with ==, the struct field through BindingsHelper.equals
      // below.
      if (requestId != other.requestId) {
        return false;
      }
      if (processId != other.processId) {
        return false;
      }
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(certRequestInfo, other.certRequestInfo)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.requestId);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.processId);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.certRequestInfo);
      return result;
    }
  }

  /**
   * Given to the implementation's onAuthRequired; it sends the chosen credentials back as the
   * reply to the captured request.
   */
  static class NetworkServiceClientOnAuthRequiredResponseParamsProxyToResponder
          implements NetworkServiceClient.OnAuthRequiredResponse {

    private final Core core;
    private final MessageReceiver receiver;
    private final long requestId;

    NetworkServiceClientOnAuthRequiredResponseParamsProxyToResponder(
            Core core, MessageReceiver receiver, long requestId) {
      this.core = core;
      this.receiver = receiver;
      this.requestId = requestId;
    }

    @Override
    public void call(AuthCredentials credentials) {
      NetworkServiceClientOnAuthRequiredResponseParams _response = new NetworkServiceClientOnAuthRequiredResponseParams();
      _response.credentials = credentials;
      // Type 0 pairs this reply with onAuthRequired.
      ServiceMessage _message = _response.serializeWithHeader(core,
              new MessageHeader(0,
                      MessageHeader.MESSAGE_IS_RESPONSE_FLAG, requestId));
      receiver.accept(_message);
    }
  }

  /**
   * Receives the reply to a Proxy.onAuthRequired call and passes the decoded credentials, possibly
   * null, to the callback.
   */
  static class NetworkServiceClientOnAuthRequiredResponseParamsForwardToCallback
          extends SideEffectFreeCloseable implements MessageReceiver {

    private final NetworkServiceClient.OnAuthRequiredResponse callback;

    NetworkServiceClientOnAuthRequiredResponseParamsForwardToCallback(
            NetworkServiceClient.OnAuthRequiredResponse callback) {
      this.callback = callback;
    }

    @Override
    public boolean accept(Message message) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // A header that does not validate against type 0 and the response flag is refused without
        // calling the callback.
        if (!header.validateHeader(0,
                MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
          return false;
        }
        NetworkServiceClientOnAuthRequiredResponseParams response =
                NetworkServiceClientOnAuthRequiredResponseParams.deserialize(
                        messageWithHeader.getPayload());
        callback.call(response.credentials);
        return true;
      } catch (DeserializationException e) {
        // Decode failures are reported as false and the callback is not called.
        return false;
      }
    }
  }

  /**
   * Reply payload for onAuthRequired, 16 bytes: a single pointer at offset 8. It is the only
   * pointer in these structs read and written as nullable, so a reply may carry no credentials.
   */
  static final class NetworkServiceClientOnAuthRequiredResponseParams extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public AuthCredentials credentials;

    private NetworkServiceClientOnAuthRequiredResponseParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnAuthRequiredResponseParams() {
      this(0);
    }

    public static NetworkServiceClientOnAuthRequiredResponseParams deserialize(Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnAuthRequiredResponseParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.increaseStackDepth();
      try {
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnAuthRequiredResponseParams result = new NetworkServiceClientOnAuthRequiredResponseParams(
            mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
          // true allows a null pointer here, which decodes to credentials == null instead of
          // failing.
          result.credentials = AuthCredentials.decode(decoder0.readPointer(8, true));
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      // Nullable as in decode, so a null credentials field is written as a null pointer.
      encoder1.encode(credentials, 8, true);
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
      NetworkServiceClientOnAuthRequiredResponseParams other = (NetworkServiceClientOnAuthRequiredResponseParams) object;
      // BindingsHelper.equals handles the struct field, including the case where credentials is
      // null.
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(credentials, other.credentials)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.credentials);
      return result;
    }
  }
  /**
   * Request payload for onAuthRequired, 40 bytes: requestId at 8, processId at 12, url pointer at
   * 16, isProxy as bit 0 of byte 24, authInfo pointer at 32; bytes 25 to 31 are padding.
   */
  static final class NetworkServiceClientOnAuthRequiredParams
          extends Struct {

    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY =
        new DataHeader[] {
          new DataHeader(STRUCT_SIZE, 0)
        };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int requestId;

    public int processId;

    public Url url;

    public boolean isProxy;

    public AuthChallengeInfo authInfo;

    private NetworkServiceClientOnAuthRequiredParams(int version) {
      super(STRUCT_SIZE, version);
    }

    public NetworkServiceClientOnAuthRequiredParams() {
      this(0);
    }

    public static NetworkServiceClientOnAuthRequiredParams deserialize(
            Message message) {
      return decode(new Decoder(message));
    }

    public static NetworkServiceClientOnAuthRequiredParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.increaseStackDepth();
      try {
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        NetworkServiceClientOnAuthRequiredParams result = new NetworkServiceClientOnAuthRequiredParams(
            mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.requestId = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          result.processId = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Non-nullable url pointer, required on the wire.
          result.url = Url.decode(decoder0.readPointer(16, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // The boolean takes the slot after the url pointer, so authInfo starts at the next
          // 8-byte boundary, 32.
          result.isProxy = decoder0.readBoolean(24, 0);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
          // Non-nullable pointer that closes the struct at byte 40.
          result.authInfo = AuthChallengeInfo.decode(decoder0.readPointer(32, false));
        }
        return result;
      } finally {
        decoder0.decreaseStackDepth();
      }
    }

    @Override
    protected final void encode(Encoder encoder0) {
      Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
      encoder1.encode(requestId, 8);
      encoder1.encode(processId, 12);
      encoder1.encode(url, 16, false);
      encoder1.encode(isProxy, 24, 0);
      // Offsets and nullability mirror decode field for field.
      encoder1.encode(authInfo, 32, false);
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
      NetworkServiceClientOnAuthRequiredParams other = (NetworkServiceClientOnAuthRequiredParams) object;
      // Primitives and the boolean use ==; url and authInfo go through BindingsHelper.equals.
      if (requestId != other.requestId) {
        return false;
      }
      if (processId != other.processId) {
        return false;
      }
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(url, other.url)) {
        return false;
      }
      if (isProxy != other.isProxy) {
        return false;
      }
      if (!org.chromium.mojo.bindings.BindingsHelper.equals(authInfo, other.authInfo)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      // Hash folds fields in declaration order, the same fields equals compares.
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.requestId);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.processId);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.url);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.isProxy);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(
          this.authInfo);
      return result;
    }
  }

  /**
   * Dispatches incoming messages to an implementation. Each method of this interface expects a
   * reply, so real calls come only through acceptWithResponder.
   */
  static final class Stub extends Interface.Stub<NetworkServiceClient> {

    Stub(Core core, NetworkServiceClient impl) {
      super(core, impl);
    }

    @Override
    public boolean accept(Message message) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // A message delivered without a responder has to carry no flags; a request that expects a
        // reply fails this check.
        if (!header.validateHeader(MessageHeader.NO_FLAG)) {
          return false;
        }
        // Only the run-or-close-pipe control message is handled here; any other type, including
        // the three method ordinals, returns false.
        switch (header.getType()) {
          case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
            return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRunOrClosePipe(
                    NetworkServiceClient_Internal.MANAGER, messageWithHeader);
          default:
            return false;
        }
      } catch (DeserializationException e) {
        // Decode failures are printed to standard error and reported as false.
        System.err.println(e.toString());
      return false;
    }
    }

    @Override
    public boolean acceptWithResponder(Message message, MessageReceiver responder) {
      try {
        ServiceMessage messageWithHeader = message.asServiceMessage();
        MessageHeader header = messageWithHeader.getHeader();
        // A message that does not ask for a reply is rejected here.
        if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
          return false;
        }
        // Message ordinals: 0 onAuthRequired, 1 onCertificateRequested, 2 onSslCertificateError.
        switch (header.getType()) {
          // Control message answered by the helper using MANAGER; the implementation is not
          // involved.
          case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
            return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(getCore(),
                    MANAGER, messageWithHeader, responder);
          case 0: {

            // Decoding finishes before the implementation is called, so a bad payload goes to the
            // catch below and the implementation never sees it.
            NetworkServiceClientOnAuthRequiredParams data =
                NetworkServiceClientOnAuthRequiredParams.deserialize(
                    messageWithHeader.getPayload());
            // The responder captures this request's id. true means the call was dispatched; the
            // reply may come later, whenever the implementation calls the responder.
            getImpl().onAuthRequired(data.requestId, data.processId, data.url, data.isProxy, data.authInfo,
                    new NetworkServiceClientOnAuthRequiredResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
            return true;
          }
          case 1: {

            NetworkServiceClientOnCertificateRequestedParams data =
                NetworkServiceClientOnCertificateRequestedParams.deserialize(
                    messageWithHeader.getPayload());
            // Same pattern for ordinal 1, with a responder that replies with type 1.
            getImpl().onCertificateRequested(data.requestId, data.processId, data.certRequestInfo,
                    new NetworkServiceClientOnCertificateRequestedResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
            return true;
          }
          case 2: {

            NetworkServiceClientOnSslCertificateErrorParams data =
                NetworkServiceClientOnSslCertificateErrorParams.deserialize(
                    messageWithHeader.getPayload());
            // Same pattern for ordinal 2; the six arguments follow the params struct's declared
            // fields.
            getImpl().onSslCertificateError(data.requestId, data.url, data.certError, data.resourceType, data.sslInfo, data.isMainFrame,
                    new NetworkServiceClientOnSslCertificateErrorResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
            return true;
          }
          default:
            // Unknown ordinals are refused.
            return false;
        }
      } catch (DeserializationException e) {
        // As in accept, decode failures are printed to standard error and turned into false.
        System.err.println(e.toString());
        return false;
      }
    }
  }

  /**
   * Calling-side implementation: each method copies its arguments into the matching params struct,
   * sends it as a request, and registers a receiver that decodes the reply into the caller's
   * callback.
   */
  static final class Proxy extends Interface.AbstractProxy
          implements NetworkServiceClient.Proxy {

    Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
      super(core, messageReceiver);
    }

    @Override
    public void onAuthRequired(int requestId, int processId, Url url, boolean isProxy, AuthChallengeInfo authInfo, NetworkServiceClient.OnAuthRequiredResponse callback) {

      NetworkServiceClientOnAuthRequiredParams _message = new NetworkServiceClientOnAuthRequiredParams();

      _message.requestId = requestId;

      _message.processId = processId;

      _message.url = url;

      _message.isProxy = isProxy;

      _message.authInfo = authInfo;
      // Header type 0 with the expects-response flag and 0 as the request id; the
      // ForwardToCallback wrapper is passed along so the reply can reach the callback.
      getProxyHandler().getMessageReceiver().acceptWithResponder(
          _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(
              0,
              MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
          new NetworkServiceClientOnAuthRequiredResponseParamsForwardToCallback(callback));
    }

    @Override
    public void onCertificateRequested(int requestId, int processId, SslCertRequestInfo certRequestInfo, NetworkServiceClient.OnCertificateRequestedResponse callback) {

      NetworkServiceClientOnCertificateRequestedParams _message = new NetworkServiceClientOnCertificateRequestedParams();

      _message.requestId = requestId;

      _message.processId = processId;

      _message.certRequestInfo = certRequestInfo;
      // Type 1 request; its reply is decoded by the certificate-request ForwardToCallback.
      getProxyHandler().getMessageReceiver().acceptWithResponder(
          _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(
              1,
              MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
          new NetworkServiceClientOnCertificateRequestedResponseParamsForwardToCallback(callback));
    }

    @Override
    public void onSslCertificateError(int requestId, Url url, int certError, int resourceType, SslInfo sslInfo, boolean isMainFrame, NetworkServiceClient.OnSslCertificateErrorResponse callback) {

      NetworkServiceClientOnSslCertificateErrorParams _message = new NetworkServiceClientOnSslCertificateErrorParams();

      _message.requestId = requestId;

      _message.url = url;

      _message.certError = certError;

      _message.resourceType = resourceType;

      _message.sslInfo = sslInfo;

      _message.isMainFrame = isMainFrame;
      // Type 2 request; its reply carries a single int result for the callback.
      getProxyHandler().getMessageReceiver().acceptWithResponder(
          _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(
              2,
              MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
          new NetworkServiceClientOnSslCertificateErrorResponseParamsForwardToCallback(callback));
    }
  }

}
