/*
 * Marshals the two QuotaDispatcherHost calls over mojo messages in both directions. On the calling
 * side, Proxy packs the arguments into a Params struct and sends it with a header carrying the
 * method ordinal: 0 for queryStorageUsageAndQuota and REQUEST_STORAGE_QUOTA_ORDINAL for
 * requestStorageQuota. It also registers a ForwardToCallback that decodes the matching
 * ResponseParams into the caller's callback. On the serving side, Stub decodes the params, calls
 * the implementation and passes it a ProxyToResponder, which encodes the three callback values
 * back under the same ordinal and the request id from the incoming header. Ordinals and field
 * offsets are shared by each encode and decode pair, so both ends change together.
 */
package org.chromium.blink.mojom;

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

class QuotaDispatcherHost_Internal {
  /**
   * Single factory for this interface. a() wraps an implementation in a Stub, b(Core, ...) wraps a
   * receiver in a Proxy, b(int) allocates arrays, and the remaining overrides return the interface
   * name and 0. Both Stub dispatchers pass it to InterfaceControlMessagesHelper.
   */
  public static final Interface.Manager<QuotaDispatcherHost, QuotaDispatcherHost.Proxy> MANAGER =
      new Interface.Manager<QuotaDispatcherHost, QuotaDispatcherHost.Proxy>() {
        @Override
        public Interface.Stub<QuotaDispatcherHost> a(Core core, QuotaDispatcherHost impl) {
            return new Stub(core, impl);
        }
        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        @Override
        public QuotaDispatcherHost[] b(int size) {
            return new QuotaDispatcherHost[size];
        }
        @Override
        public String a() {
          return "blink::mojom::QuotaDispatcherHost";
        }
        @Override
        public int b() {
          return 0;
        }
      };

  /**
   * Request arguments of queryStorageUsageAndQuota: a 24-byte struct with origin at offset 8 and
   * storageType at offset 16.
   */
  static final class QuotaDispatcherHostQueryStorageUsageAndQuotaParams extends Struct {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public Origin origin;
    public int storageType;
    private QuotaDispatcherHostQueryStorageUsageAndQuotaParams(int version) {
      super(24, version);
    }
    public QuotaDispatcherHostQueryStorageUsageAndQuotaParams() {
      this(0);
    }
    public static QuotaDispatcherHostQueryStorageUsageAndQuotaParams deserialize(Message data) {
      return QuotaDispatcherHostQueryStorageUsageAndQuotaParams.decode(new Decoder(data));
    }
    /**
     * A null decoder yields null. Otherwise each field is read whenever the constructor's version
     * value is nonnegative, and decoder0.d() runs in the finally block even if a read throws,
     * matching the decoder0.c() call made before the try.
     */
    public static QuotaDispatcherHostQueryStorageUsageAndQuotaParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.c();
      try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        QuotaDispatcherHostQueryStorageUsageAndQuotaParams result =
            new QuotaDispatcherHostQueryStorageUsageAndQuotaParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
          // Origin is decoded as a nested struct through the decoder returned for offset 8, with
          // the same false flag the encoder passes for this field.
          result.origin = Origin.decode(decoder0.a(8, false));
        }
        if (mainDataHeader.b >= 0) {
          result.storageType = decoder0.e(16);
          StorageType.b(result.storageType);
        }
        return result;
      } finally {
        decoder0.d();
      }
    }

    @Override
    protected final void a(Encoder encoder) {
      // These offsets must stay equal to the ones decode reads: origin at 8, storageType at 16.
      Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
      encoder0.a(origin, 8, false);
      encoder0.a(storageType, 16);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;
      QuotaDispatcherHostQueryStorageUsageAndQuotaParams other = (QuotaDispatcherHostQueryStorageUsageAndQuotaParams) object;
      if (!BindingsHelper.a(this.origin, other.origin)) return false;
      if (this.storageType != other.storageType) return false;
      return true;
    }
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      // The fields are folded in the order equals compares them, each as result = 31 * result +
      // part, after the starting 1 and the class hash.
      result = 31 * result + BindingsHelper.a(origin);
      result = 31 * result + BindingsHelper.d(storageType);
      return result;
    }
  }
  /**
   * Reply to queryStorageUsageAndQuota: an int status at offset 8 and two longs at offsets 16 and
   * 24, in 32 bytes. Its layout matches QuotaDispatcherHostRequestStorageQuotaResponseParams, but
   * it is a separate type, so equals rejects an instance of that class even when the numbers are
   * the same.
   */
  static final class QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams extends Struct {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int statusCode;
    public long usage;
    public long quota;
    private QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams(int version) {
      super(32, version);
    }
    public QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams() {
      this(0);
    }
    public static QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams deserialize(Message data) {
      return QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams.decode(new Decoder(data));
    }
    /**
     * Reads statusCode, usage and quota from offsets 8, 16 and 24, the offsets a(Encoder) writes.
     * All three are present from version 0 on.
     */
    public static QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.c();
      try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams result =
            new QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
          result.statusCode = decoder0.e(8);
          QuotaStatusCode.b(result.statusCode);
        }
        if (mainDataHeader.b >= 0) {
          result.usage = decoder0.g(16);
        }
        if (mainDataHeader.b >= 0) {
          result.quota = decoder0.g(24);
        }
        return result;
      } finally {
        decoder0.d();
      }
    }

    @Override
    protected final void a(Encoder encoder) {
      // The field order and offsets here form the reply layout that ForwardToCallback decodes on
      // the calling side.
      Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
      encoder0.a(statusCode, 8);
      encoder0.a(usage, 16);
      encoder0.a(quota, 24);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;
      QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams other = (QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams) object;
      if (this.statusCode != other.statusCode) return false;
      if (this.usage != other.usage) return false;
      if (this.quota != other.quota) return false;
      return true;
    }
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.d(statusCode);
      result = 31 * result + BindingsHelper.b(usage);
      result = 31 * result + BindingsHelper.b(quota);
      return result;
    }
  }

  /**
   * Request arguments of requestStorageQuota: origin at 8, storageType at 16 and requestedQuota as
   * a long at 24, in a 32-byte struct.
   */
  static final class QuotaDispatcherHostRequestStorageQuotaParams extends Struct {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public Origin origin;
    public int storageType;
    public long requestedQuota;
    private QuotaDispatcherHostRequestStorageQuotaParams(int version) {
      super(32, version);
    }
    public QuotaDispatcherHostRequestStorageQuotaParams() {
      this(0);
    }
    public static QuotaDispatcherHostRequestStorageQuotaParams deserialize(Message data) {
      return QuotaDispatcherHostRequestStorageQuotaParams.decode(new Decoder(data));
    }
    public static QuotaDispatcherHostRequestStorageQuotaParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.c();
      try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        QuotaDispatcherHostRequestStorageQuotaParams result =
            new QuotaDispatcherHostRequestStorageQuotaParams(mainDataHeader.b);
        // As with the query params, every field is read as soon as the version value is
        // nonnegative, so all three exist at version 0.
        if (mainDataHeader.b >= 0) {
          result.origin = Origin.decode(decoder0.a(8, false));
        }
        if (mainDataHeader.b >= 0) {
          result.storageType = decoder0.e(16);
          StorageType.b(result.storageType);
        }
        if (mainDataHeader.b >= 0) {
          result.requestedQuota = decoder0.g(24);
        }
        return result;
      } finally {
        decoder0.d();
      }
    }

    @Override
    protected final void a(Encoder encoder) {
      // Mirrors decode offset by offset. Moving one field on only one side would shift what the
      // other side reads.
      Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
      encoder0.a(origin, 8, false);
      encoder0.a(storageType, 16);
      encoder0.a(requestedQuota, 24);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;
      QuotaDispatcherHostRequestStorageQuotaParams other = (QuotaDispatcherHostRequestStorageQuotaParams) object;
      if (!BindingsHelper.a(this.origin, other.origin)) return false;
      if (this.storageType != other.storageType) return false;
      if (this.requestedQuota != other.requestedQuota) return false;
      return true;
    }
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.a(origin);
      result = 31 * result + BindingsHelper.d(storageType);
      result = 31 * result + BindingsHelper.b(requestedQuota);
      return result;
    }
  }
  /**
   * Reply to requestStorageQuota, with the same three fields and offsets as the query reply but
   * paired with REQUEST_STORAGE_QUOTA_ORDINAL in its headers.
   */
  static final class QuotaDispatcherHostRequestStorageQuotaResponseParams extends Struct {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int statusCode;
    public long usage;
    public long quota;
    private QuotaDispatcherHostRequestStorageQuotaResponseParams(int version) {
      super(32, version);
    }
    public QuotaDispatcherHostRequestStorageQuotaResponseParams() {
      this(0);
    }
    public static QuotaDispatcherHostRequestStorageQuotaResponseParams deserialize(Message data) {
      return QuotaDispatcherHostRequestStorageQuotaResponseParams.decode(new Decoder(data));
    }
    public static QuotaDispatcherHostRequestStorageQuotaResponseParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.c();
      try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        QuotaDispatcherHostRequestStorageQuotaResponseParams result =
            new QuotaDispatcherHostRequestStorageQuotaResponseParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
          result.statusCode = decoder0.e(8);
          QuotaStatusCode.b(result.statusCode);
        }
        if (mainDataHeader.b >= 0) {
          // usage and quota are read as 64-bit values and kept as long, so no narrowing happens
          // between the wire and the callback.
          result.usage = decoder0.g(16);
        }
        if (mainDataHeader.b >= 0) {
          result.quota = decoder0.g(24);
        }
        return result;
      } finally {
        decoder0.d();
      }
    }

    @Override
    protected final void a(Encoder encoder) {
      Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
      encoder0.a(statusCode, 8);
      encoder0.a(usage, 16);
      encoder0.a(quota, 24);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;
      QuotaDispatcherHostRequestStorageQuotaResponseParams other = (QuotaDispatcherHostRequestStorageQuotaResponseParams) object;
      if (this.statusCode != other.statusCode) return false;
      if (this.usage != other.usage) return false;
      if (this.quota != other.quota) return false;
      return true;
    }
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.d(statusCode);
      result = 31 * result + BindingsHelper.b(usage);
      result = 31 * result + BindingsHelper.b(quota);
      return result;
    }
  }

  /**
   * Serving-side callback passed to queryStorageUsageAndQuota implementations. It keeps the Core,
   * the responder and the request id taken from the incoming header, so the reply can be matched
   * to its request.
   */
  static class QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsProxyToResponder implements QuotaDispatcherHost.QueryStorageUsageAndQuotaResponse {
    private final Core core;
    private final MessageReceiver receiver;
    private final long requestId;
    QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsProxyToResponder(Core core,
                                                            MessageReceiver receiver,
                                                            long requestId) {
        this.core = core;
        this.receiver = receiver;
        this.requestId = requestId;
    }

    @Override
    public void a(Integer statusCode, Long usage, Long quota) {
      QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams _response = new QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams();
      _response.statusCode = statusCode;
      _response.usage = usage;
      _response.quota = quota;
      // The reply header carries ordinal 0, the value 2 and the saved request id.
      // ForwardToCallback on the calling side accepts only headers that pass a(0, 2).
      ServiceMessage _message = _response.a(this.core,
                                                      new MessageHeader(
                                                          0,
                                                          2,
                                                          requestId));
      receiver.a(_message);
    }
  }

  /**
   * Calling-side receiver created afresh for each queryStorageUsageAndQuota call. It turns one
   * reply message into one callback invocation.
   */
  static class QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    private final QuotaDispatcherHost.QueryStorageUsageAndQuotaResponse callback;

    QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsForwardToCallback(
        QuotaDispatcherHost.QueryStorageUsageAndQuotaResponse callback) {
      this.callback = callback;
    }

    @Override
    public boolean a(Message message) {
      try {
        ServiceMessage messageWithHeader = message.c();
        // A reply that does not match ordinal 0 with 2 is rejected without touching the callback.
        if (!messageWithHeader.d().a(
            0, 2)) {
          return false;
        }
        QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams response = QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParams.deserialize(
            messageWithHeader.e());
        // The primitive fields are boxed back into the callback's Integer, Long, Long parameters.
        callback.a(response.statusCode, response.usage, response.quota);
        return true;
      } catch (DeserializationException e) {
        return false;
      }
    }
  }

  /**
   * Same role as the query responder but for requestStorageQuota. Its header uses
   * REQUEST_STORAGE_QUOTA_ORDINAL, so the replies to the two calls differ only by ordinal and
   * struct type.
   */
  static class QuotaDispatcherHostRequestStorageQuotaResponseParamsProxyToResponder implements QuotaDispatcherHost.RequestStorageQuotaResponse {
    private final Core core;
    private final MessageReceiver receiver;
    private final long requestId;
    QuotaDispatcherHostRequestStorageQuotaResponseParamsProxyToResponder(Core core,
                                                            MessageReceiver receiver,
                                                            long requestId) {
        this.core = core;
        this.receiver = receiver;
        this.requestId = requestId;
    }

    @Override
    public void a(Integer statusCode, Long usage, Long quota) {
      QuotaDispatcherHostRequestStorageQuotaResponseParams _response = new QuotaDispatcherHostRequestStorageQuotaResponseParams();
      _response.statusCode = statusCode;
      _response.usage = usage;
      _response.quota = quota;
      ServiceMessage _message = _response.a(this.core,
                                                      new MessageHeader(
                                                          QuotaDispatcherHost_Internal.REQUEST_STORAGE_QUOTA_ORDINAL,
                                                          2,
                                                          requestId));
      receiver.a(_message);
    }
  }

  /**
   * Receives the requestStorageQuota reply. The header check on REQUEST_STORAGE_QUOTA_ORDINAL and
   * 2 keeps a query reply from being decoded with this struct.
   */
  static class QuotaDispatcherHostRequestStorageQuotaResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    private final QuotaDispatcherHost.RequestStorageQuotaResponse callback;

    QuotaDispatcherHostRequestStorageQuotaResponseParamsForwardToCallback(
        QuotaDispatcherHost.RequestStorageQuotaResponse callback) {
      this.callback = callback;
    }

    @Override
    public boolean a(Message message) {
      try {
        ServiceMessage messageWithHeader = message.c();
        if (!messageWithHeader.d().a(
            QuotaDispatcherHost_Internal.REQUEST_STORAGE_QUOTA_ORDINAL, 2)) {
          return false;
        }
        QuotaDispatcherHostRequestStorageQuotaResponseParams response = QuotaDispatcherHostRequestStorageQuotaResponseParams.deserialize(
            messageWithHeader.e());
        // The callback runs at most once per reply message, and only after the payload has decoded
        // fully.
        callback.a(response.statusCode, response.usage, response.quota);
        return true;
      } catch (DeserializationException e) {
        return false;
      }
    }
  }

  /**
   * Calling-side implementation. Each method fills a params struct and sends it together with a
   * new ForwardToCallback, so every call gets its own reply receiver.
   */
  static final class Proxy extends Interface.AbstractProxy implements QuotaDispatcherHost.Proxy {
    Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
        super(core, messageReceiver);
    }

    @Override
    public void queryStorageUsageAndQuota(Origin origin, int storageType, QuotaDispatcherHost.QueryStorageUsageAndQuotaResponse callback) {
      QuotaDispatcherHostQueryStorageUsageAndQuotaParams _message = new QuotaDispatcherHostQueryStorageUsageAndQuotaParams();
      _message.origin = origin;
      _message.storageType = storageType;
      // The header is built from ordinal 0, the value 1 and 0 as its third argument. The Stub's
      // two-argument dispatcher accepts headers that pass b(1) and takes the id it echoes back
      // from header.e().
      e().a()
          .a(
              _message.a(e().b(),
                              new MessageHeader(
                                  0,
                                  1,
                                  0)),
              new QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsForwardToCallback(callback));
    }

    @Override
    public void requestStorageQuota(Origin origin, int storageType, long requestedQuota, QuotaDispatcherHost.RequestStorageQuotaResponse callback) {
      QuotaDispatcherHostRequestStorageQuotaParams _message = new QuotaDispatcherHostRequestStorageQuotaParams();
      _message.origin = origin;
      _message.storageType = storageType;
      _message.requestedQuota = requestedQuota;
      // Same sending path as queryStorageUsageAndQuota; only the params struct and the ordinal
      // REQUEST_STORAGE_QUOTA_ORDINAL (1) differ.
      e().a()
          .a(
              _message.a(e().b(),
                              new MessageHeader(
                                  QuotaDispatcherHost_Internal.REQUEST_STORAGE_QUOTA_ORDINAL,
                                  1,
                                  0)),
              new QuotaDispatcherHostRequestStorageQuotaResponseParamsForwardToCallback(callback));
    }
  }

  static final class Stub extends Interface.Stub<QuotaDispatcherHost> {

    Stub(Core core, QuotaDispatcherHost impl) {
      super(core, impl);
    }

    @Override
    public boolean a(Message message) {
      try {
        ServiceMessage messageWithHeader = message.c();
        MessageHeader header = messageWithHeader.d();
        // Both methods of this interface take callbacks, so the plain-message path handles only
        // control ordinal -2. Ordinal 0 or 1 arriving here returns false.
        if (!header.b(0)) {
          return false;
        }
        switch(header.b()) {
          // Negative ordinals are reserved for interface control messages.
          case -2:
            return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
          default:
            return false;
        }
      } catch (DeserializationException e) {
        System.err.println(e.toString());
        return false;
      }
    }

    @Override
    public boolean a(Message message, MessageReceiver responder) {
      try {
        ServiceMessage messageWithHeader = message.c();
        MessageHeader header = messageWithHeader.d();
        // The header must pass b(1), the same value Proxy writes into its request headers.
        if (!header.b(1)) {
          return false;
        }
        switch(header.b()) {
          // A switch label needs a compile-time constant, which the private static final int
          // REQUEST_STORAGE_QUOTA_ORDINAL is.
          case QuotaDispatcherHost_Internal.REQUEST_STORAGE_QUOTA_ORDINAL: {
            QuotaDispatcherHostRequestStorageQuotaParams data =
                QuotaDispatcherHostRequestStorageQuotaParams.deserialize(messageWithHeader.e());
            // The implementation gets a ProxyToResponder built from this Core, the responder and
            // header.e(). That id is later copied into the reply header so ForwardToCallback can
            // be matched.
            b().requestStorageQuota(data.origin, data.storageType, data.requestedQuota, new QuotaDispatcherHostRequestStorageQuotaResponseParamsProxyToResponder(a(), responder, header.e()));
            return true;
          }
          // Ordinal 0 is written as a literal here, in Proxy, and in the query responder and
          // forwarder, whereas ordinal 1 goes through the named constant.
          case 0: {
            QuotaDispatcherHostQueryStorageUsageAndQuotaParams data =
                QuotaDispatcherHostQueryStorageUsageAndQuotaParams.deserialize(messageWithHeader.e());
            b().queryStorageUsageAndQuota(data.origin, data.storageType, new QuotaDispatcherHostQueryStorageUsageAndQuotaResponseParamsProxyToResponder(a(), responder, header.e()));
            return true;
          }
          case -1:
            // Control messages with ordinal -1 are answered through the responder by the shared
            // helper.
            return InterfaceControlMessagesHelper.a(a(), MANAGER, messageWithHeader, responder);
          default:
            return false;
        }
      } catch (DeserializationException e) {
        // Decoding failures are printed to stderr and the message is reported as unhandled.
        System.err.println(e.toString());
        return false;
      }
    }
  }

  /**
   * Ordinal of requestStorageQuota, read by Proxy, Stub, the responder and the forwarder. Because
   * queryStorageUsageAndQuota uses 0 as a literal, this value must differ from 0 and from the
   * negative control ordinals, or Stub's switch would have duplicate labels.
   */
  private static final int REQUEST_STORAGE_QUOTA_ORDINAL = 1;

}
