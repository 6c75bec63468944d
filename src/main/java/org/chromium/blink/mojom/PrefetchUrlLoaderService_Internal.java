/*
 * Carries the one-way bindUrlLoaderFactory call across a message pipe. On the calling side, Proxy
 * puts the caller's UrlLoaderFactory request into a PrefetchUrlLoaderServiceGetFactoryParams
 * struct and sends it under ordinal 0. On the receiving side, Stub checks the header, decodes that
 * struct and hands the request to the implementation's bindUrlLoaderFactory. MANAGER links Proxy
 * and Stub to the interface name, and both Stub dispatchers pass the negative control ordinals to
 * InterfaceControlMessagesHelper.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.network.mojom.UrlLoaderFactory;

class PrefetchUrlLoaderService_Internal {
  /**
   * Factory shared by this class and the control-message helper. The overrides wrap an
   * implementation in a Stub, wrap a receiver in a Proxy, allocate arrays of the interface type,
   * and return the interface name and 0.
   */
  public static final Interface.Manager<PrefetchUrlLoaderService, PrefetchUrlLoaderService.Proxy>
      MANAGER =
          new Interface.Manager<PrefetchUrlLoaderService, PrefetchUrlLoaderService.Proxy>() {
            @Override
            public Interface.Stub<PrefetchUrlLoaderService> a(
                Core core, PrefetchUrlLoaderService impl) {
              return new Stub(core, impl);
            }
            @Override
            public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
              return new Proxy(core, messageReceiver);
            }
            @Override
            public PrefetchUrlLoaderService[] b(int size) {
              return new PrefetchUrlLoaderService[size];
            }
            @Override
            public String a() {
              return "blink::mojom::PrefetchURLLoaderService";
            }
            @Override
            public int b() {
              return 0;
            }
          };
  /**
   * Wire form of the bindUrlLoaderFactory argument: a 16-byte struct whose only payload is
   * factoryRequest.
   */
  static final class PrefetchUrlLoaderServiceGetFactoryParams extends Struct {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public InterfaceRequest<UrlLoaderFactory> factoryRequest;
    private PrefetchUrlLoaderServiceGetFactoryParams(int version) {
      super(16, version);
    }
    public PrefetchUrlLoaderServiceGetFactoryParams() {
      this(0);
    }
    public static PrefetchUrlLoaderServiceGetFactoryParams deserialize(Message data) {
      return PrefetchUrlLoaderServiceGetFactoryParams.decode(new Decoder(data));
    }
    /**
     * A null decoder yields null. Otherwise the finally block makes decoder0.d() run even when a
     * read throws, so it always pairs with the decoder0.c() call made before the try.
     */
    public static PrefetchUrlLoaderServiceGetFactoryParams decode(Decoder decoder0) {
      if (decoder0 == null) {
        return null;
      }
      decoder0.c();
      try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        PrefetchUrlLoaderServiceGetFactoryParams result =
            new PrefetchUrlLoaderServiceGetFactoryParams(mainDataHeader.b);
        // The field is read whenever the value passed as the constructor's version is nonnegative,
        // so a version 0 struct already carries it.
        if (mainDataHeader.b >= 0) {
          result.factoryRequest = decoder0.h(8, false);
        }
        return result;
      } finally {
        decoder0.d();
      }
    }

    @Override
    protected final void a(Encoder encoder) {
      Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
      // Offset 8 here must match the offset decode reads, or the two sides would disagree on where
      // the request sits.
      encoder0.a(factoryRequest, 8, false);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;
      PrefetchUrlLoaderServiceGetFactoryParams other = (PrefetchUrlLoaderServiceGetFactoryParams) object;
      if (!BindingsHelper.a(this.factoryRequest, other.factoryRequest)) return false;
      return true;
    }
    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1, folds in the class hash, then the field, each step as result = 31 * result
      // + part.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + BindingsHelper.a(factoryRequest);
      return result;
    }
  }
  static final class Proxy extends Interface.AbstractProxy implements PrefetchUrlLoaderService.Proxy {
    Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
      super(core, messageReceiver);
    }

    @Override
    public void bindUrlLoaderFactory(InterfaceRequest<UrlLoaderFactory> factoryRequest) {
      PrefetchUrlLoaderServiceGetFactoryParams _message = new PrefetchUrlLoaderServiceGetFactoryParams();
      _message.factoryRequest = factoryRequest;
      // The header holds ordinal 0 alone, the ordinal that Stub's single-argument a(Message) sends
      // to bindUrlLoaderFactory.
      e().a().a(
          _message.a(e().b(),
              new MessageHeader(0)));
    }
  }
  static final class Stub extends Interface.Stub<PrefetchUrlLoaderService> {
    Stub(Core core, PrefetchUrlLoaderService impl) {
      super(core, impl);
    }

    @Override
    public boolean a(Message message) {
      try {
        ServiceMessage messageWithHeader = message.c();
        MessageHeader header = messageWithHeader.d();
        // Headers that fail b(0) are refused here. The two-argument overload below takes the ones
        // that pass b(1).
        if (!header.b(0)) {
          return false;
        }
        switch(header.b()) {
          // Negative ordinals are reserved for interface control messages.
          case -2:
            return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
          case 0:
            PrefetchUrlLoaderServiceGetFactoryParams data =
                PrefetchUrlLoaderServiceGetFactoryParams.deserialize(messageWithHeader.e());
            // Hands the decoded request to the implementation. No reply is built for this ordinal.
            b().bindUrlLoaderFactory(data.factoryRequest);
            return true;
          default:
            return false;
        }
      } catch (DeserializationException e) {
        // A malformed payload is printed to stderr and reported as unhandled instead of being
        // thrown.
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
        switch(header.b()) {
          // Only control ordinal -1 is answered through a responder. Ordinal 0 arriving on this
          // path returns false.
          case -1:
            return InterfaceControlMessagesHelper.a(a(), MANAGER, messageWithHeader, responder);
          default:
            return false;
        }
      } catch (DeserializationException e) {
        System.err.println(e.toString());
        return false;
      }
    }
  }
}
