/*
 * Connects a Sensor implementation to message passing in both directions. Proxy turns each Sensor
 * call into a params struct, encodes it under a header built from the call's ordinal and sends it;
 * the two calls that take a callback also attach a ForwardToCallback receiver, which decodes the
 * reply and passes its single field to the callback. On the receiving side, Stub decodes incoming
 * messages by ordinal and calls the Sensor methods. For the two reply-bearing calls, Stub passes
 * in a ProxyToResponder that encodes the answer under the same ordinal and the value read from the
 * request header. The ordinal constants and each struct's byte offsets are shared by both
 * directions, so sender and receiver here stay in step only while they agree.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.DeserializationException;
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

/**
 * Holds only static members and static nested types, so there is no per-instance state anywhere in
 * this class.
 */
class Sensor_Internal {
    /**
     * Shared factory object for the interface. Its overridden methods delegate to the typed
     * overloads below, so the untyped Interface given to a(Core, Interface) must be a Sensor, or
     * the cast throws ClassCastException.
     */
    public static final Interface.Manager<Sensor, Sensor.Proxy> MANAGER = new Interface.Manager() {

      @Override
      public Interface.Stub a(Core core, Interface impl) {
        return a(core, (Sensor) impl);
      }

      @Override
      public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
        return a(core, messageReceiver);
      }

      @Override
      public Interface[] b(int size) {
        return a(size);
      }

      public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
      }

      public Stub a(Core core, Sensor impl) {
        return new Stub(core, impl);
      }

      // Every element of the returned array is null until the caller fills it.
      public Sensor[] a(int size) { return new Sensor[size]; }

      @Override
      public String a() {
        // Returns a fixed name string; it is the same for every call and does not depend on any
        // instance.
        return "device::mojom::Sensor";
      }

      @Override
      public int b() {
        return 0;
      }
    };

    /**
     * Each ordinal tags one call on the wire. Proxy writes it into outgoing headers, Stub switches
     * on it, and the responder and callback classes check it, so editing a value here changes all
     * four places together.
     */
    private static final int ADD_CONFIGURATION_ORDINAL = 1;

    private static final int GET_DEFAULT_CONFIGURATION_ORDINAL = 0;

    private static final int REMOVE_CONFIGURATION_ORDINAL = 2;

    private static final int SUSPEND_ORDINAL = 3;

    private static final int RESUME_ORDINAL = 4;

    private static final int CONFIGURE_READING_CHANGE_NOTIFICATIONS_ORDINAL = 5;

    /**
     * Receiving side: decodes messages and invokes methods on the object returned by b(). There
     * are two entry points: one for messages that get no reply, and one that is handed a receiver
     * for sending a reply.
     */
    static final class Stub extends Interface.Stub<Sensor> {

        Stub(Core core, Sensor impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
          try {
            ServiceMessage messageWithHeader = message.c();

            MessageHeader header = messageWithHeader.d();
            if (!header.b(0)) {
                return false;
            }
            int type = header.b();

      // Interface control messages are handled by the bindings helper.
      if (type == -2) {
        // Control messages with type -2 are handed to the helper together with MANAGER and never
        // reach the switch.
        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
      }

            switch(type) {

            // Ordinals 0 and 1 have no case here, so a getDefaultConfiguration or addConfiguration
            // message arriving on this path reaches default and returns false.
            case REMOVE_CONFIGURATION_ORDINAL: {
      SensorRemoveConfigurationParams data =
        SensorRemoveConfigurationParams.deserialize(messageWithHeader.e());
b().removeConfiguration(data.configuration
);      return true;
    }
    case SUSPEND_ORDINAL: {
      // The params struct has no fields, but it is still decoded and then discarded. This way a
      // malformed payload throws DeserializationException and returns false instead of calling
      // suspend().
      SensorSuspendParams.deserialize(messageWithHeader.e());
b().suspend();      return true;
    }
    case RESUME_ORDINAL: {
      // Decoded only to validate the payload before resume() runs, as for suspend.
      SensorResumeParams.deserialize(messageWithHeader.e());
b().resume();      return true;
    }
    case CONFIGURE_READING_CHANGE_NOTIFICATIONS_ORDINAL: {
      SensorConfigureReadingChangeNotificationsParams data =
        SensorConfigureReadingChangeNotificationsParams.deserialize(messageWithHeader.e());
b().configureReadingChangeNotifications(data.enabled
);      return true;
    }
    default:
                return false;
            }

          } catch (DeserializationException e) {
            // Decoding happens before any Sensor call in every case, so on failure the Sensor is
            // untouched. The exception is printed to standard error and the message is reported as
            // not handled.
            System.err.println(e.toString());
            return false;
          }
        }
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();

                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
      // Interface control messages are handled by the bindings helper.
      case -1:
        // Control messages with type -1 go to the helper along with a() and the receiver, unlike
        // the -2 case above, which has no receiver.
        return InterfaceControlMessagesHelper.a(a(), MANAGER, messageWithHeader, receiver);

      case GET_DEFAULT_CONFIGURATION_ORDINAL: {

      // The request struct has no fields; decoding it only rejects malformed payloads before the
      // Sensor is asked.
      SensorGetDefaultConfigurationParams.deserialize(messageWithHeader.e());

                // Returns true as soon as the call is made, before any answer exists. The answer
                // is sent only when the implementation invokes a(...) on the responder.
                b().getDefaultConfiguration(new SensorGetDefaultConfigurationResponseParamsProxyToResponder(a(), receiver, header.e())
);                return true;

    }
    case ADD_CONFIGURATION_ORDINAL: {

      SensorAddConfigurationParams data =
        SensorAddConfigurationParams.deserialize(messageWithHeader.e());

                // The decoded configuration is passed as received; the responder will encode the
                // Boolean answer under ordinal 1 with the same header value.
                b().addConfiguration(data.configuration
,
                    new SensorAddConfigurationResponseParamsProxyToResponder(a(), receiver, header.e()));
                return true;

    }
    default:
      return false;
}
} catch (DeserializationException e) {
  // Same failure handling as the no-reply path: print, then return false without calling the
  // Sensor.
  System.err.println(e.toString());
  return false;
}

        }
    }

    /**
     * Sending side. Each method fills a params struct, encodes it using e().b() and a header, then
     * passes it to e().a().a(...). The two calls with callbacks build the header as (ordinal, 1,
     * 0) and send with a receiver; the four others use the ordinal-only header and send with no
     * receiver, so nothing is waiting for an answer.
     */
    static final class Proxy extends Interface.AbstractProxy implements Sensor.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

          @Override
          public void getDefaultConfiguration(Sensor.GetDefaultConfigurationResponse callback) {
            SensorGetDefaultConfigurationParams _message = new SensorGetDefaultConfigurationParams();

            // The middle argument 1 on requests pairs with the 2 that the responder writes and
            // ForwardToCallback checks, which keeps requests and answers distinguishable for the
            // same ordinal.
            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(GET_DEFAULT_CONFIGURATION_ORDINAL, 1, 0));
            // Only a message whose header matches ordinal 0 with value 2 will reach the callback
            // through this receiver.
            MessageReceiver _receiver =
        new SensorGetDefaultConfigurationResponseParamsForwardToCallback(callback);
            e().a().a(_serviceMessage, _receiver);
          }

          @Override
          public void addConfiguration(SensorConfiguration configuration
,
        Sensor.AddConfigurationResponse callback) {
            SensorAddConfigurationParams _message = new SensorAddConfigurationParams();
      _message.configuration = configuration;

            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(ADD_CONFIGURATION_ORDINAL, 1, 0));
            MessageReceiver _receiver =
        new SensorAddConfigurationResponseParamsForwardToCallback(callback);
            // The receiver is passed with the message, so the answer, once decoded, calls
            // callback.a with the success flag.
            e().a().a(_serviceMessage, _receiver);
          }

          @Override
          public void removeConfiguration(SensorConfiguration configuration
) {
            SensorRemoveConfigurationParams _message = new SensorRemoveConfigurationParams();
      _message.configuration = configuration;

            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(REMOVE_CONFIGURATION_ORDINAL));
            // Sent with no receiver; the caller gets no indication of whether the Sensor accepted
            // the removal.
            e().a().a(_serviceMessage);
          }

          @Override
          public void suspend() {
            SensorSuspendParams _message = new SensorSuspendParams();

            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(SUSPEND_ORDINAL));
            // Suspend carries an empty struct: only the header and the 8-byte struct header are
            // encoded.
            e().a().a(_serviceMessage);
          }

          @Override
          public void resume() {
            SensorResumeParams _message = new SensorResumeParams();

            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(RESUME_ORDINAL));
            e().a().a(_serviceMessage);
          }

          @Override
          public void configureReadingChangeNotifications(boolean enabled
) {
            SensorConfigureReadingChangeNotificationsParams _message = new SensorConfigureReadingChangeNotificationsParams();
      // The flag is copied into the struct and written at offset 8 when encoded.
      _message.enabled = enabled;

            ServiceMessage _serviceMessage =
                _message.a(e().b(), new MessageHeader(CONFIGURE_READING_CHANGE_NOTIFICATIONS_ORDINAL));
            e().a().a(_serviceMessage);
          }

    }


    /**
     * Holds the callback for one getDefaultConfiguration request and acts as the receiver for its
     * answer.
     */
    static class SensorGetDefaultConfigurationResponseParamsForwardToCallback
        extends SideEffectFreeCloseable
        implements MessageReceiver {

        private final Sensor.GetDefaultConfigurationResponse mCallback;

        SensorGetDefaultConfigurationResponseParamsForwardToCallback(
            Sensor.GetDefaultConfigurationResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();

    MessageHeader header =
          messageWithHeader.d();
      if (!header.a(GET_DEFAULT_CONFIGURATION_ORDINAL, 2)) {
    return false;
}
Message payload = messageWithHeader.e();

      SensorGetDefaultConfigurationResponseParams response =
        SensorGetDefaultConfigurationResponseParams.deserialize(payload);

mCallback.a( response.configuration
);

                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Created by Stub for one incoming request. It keeps the core, the reply receiver and the
     * value taken from the request header, so the answer goes out tagged with that value.
     */
    static class SensorGetDefaultConfigurationResponseParamsProxyToResponder
        implements Sensor.GetDefaultConfigurationResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SensorGetDefaultConfigurationResponseParamsProxyToResponder(Core core,
            MessageReceiver messageReceiver,
            long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a(SensorConfiguration configuration
) {
                SensorGetDefaultConfigurationResponseParams _response =
                    new SensorGetDefaultConfigurationResponseParams();
    _response.configuration = configuration;

                ServiceMessage _message =
                        _response.a(mCore,
                                new MessageHeader(GET_DEFAULT_CONFIGURATION_ORDINAL, 2, mRequestId));
                mMessageReceiver.a(_message);
        }
    }


    /**
     * Holds the callback for one addConfiguration request and decodes its answer.
     */
    static class SensorAddConfigurationResponseParamsForwardToCallback
        extends SideEffectFreeCloseable
        implements MessageReceiver {

        private final Sensor.AddConfigurationResponse mCallback;

        SensorAddConfigurationResponseParamsForwardToCallback(
            Sensor.AddConfigurationResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();

    MessageHeader header =
          messageWithHeader.d();
      if (!header.a(ADD_CONFIGURATION_ORDINAL, 2)) {
    return false;
}
Message payload = messageWithHeader.e();

      SensorAddConfigurationResponseParams response =
        SensorAddConfigurationResponseParams.deserialize(payload);

mCallback.a( response.success
);

                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Stub's counterpart for addConfiguration: stores what is needed to send one answer tagged
     * with the request's header value.
     */
    static class SensorAddConfigurationResponseParamsProxyToResponder
        implements Sensor.AddConfigurationResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SensorAddConfigurationResponseParamsProxyToResponder(Core core,
            MessageReceiver messageReceiver,
            long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a(Boolean success) {
                SensorAddConfigurationResponseParams _response =
                    new SensorAddConfigurationResponseParams();
    _response.success = success;

                ServiceMessage _message =
                        _response.a(mCore,
                                new MessageHeader(ADD_CONFIGURATION_ORDINAL, 2, mRequestId));
                mMessageReceiver.a(_message);
        }
    }


    /**
     * Parameters of getDefaultConfiguration. With no fields, STRUCT_SIZE 8 covers only the struct
     * header, and encoding writes just DEFAULT_STRUCT_INFO.
     */
    static final class SensorGetDefaultConfigurationParams extends Struct {

      private static final int STRUCT_SIZE = 8;
          /**
           * Only one version, 0, is listed. This array is passed to the decoder when the header is
           * read.
           */
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
private SensorGetDefaultConfigurationParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorGetDefaultConfigurationParams() {
          this(0);
        }

      /**
       * Wraps the message in a new Decoder and delegates, so the null check in decode never
       * triggers from this path.
       */
      public static SensorGetDefaultConfigurationParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorGetDefaultConfigurationParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        // A null decoder yields null rather than an exception.
        if (decoder0 == null) {
          return null;
        }
        SensorGetDefaultConfigurationParams result;
        // The call before try and the one in finally are paired, so the second runs even when
        // reading the header throws.
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            // The value read from the header becomes the instance's version, not necessarily 0.
            result = new SensorGetDefaultConfigurationParams(mainDataHeader.b);
        } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
          // With no fields, any two instances of this class are equal, and hashCode below is the
          // same for all of them, which keeps the two consistent.
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          return result;
        }
    }
    /**
     * Answer to getDefaultConfiguration. Size 16 is the 8-byte struct header plus 8 bytes for the
     * configuration at offset 8.
     */
    static final class SensorGetDefaultConfigurationResponseParams extends Struct {

      private static final int STRUCT_SIZE = 16;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
public SensorConfiguration configuration;

private SensorGetDefaultConfigurationResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorGetDefaultConfigurationResponseParams() {
          this(0);
        }

      public static SensorGetDefaultConfigurationResponseParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorGetDefaultConfigurationResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorGetDefaultConfigurationResponseParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorGetDefaultConfigurationResponseParams(mainDataHeader.b);
        // True for version 0 and for any later one, so the configuration is read whatever version
        // the header reports.
        if (mainDataHeader.b >= 0) {
result.configuration = SensorConfiguration.a(decoder0.a(8, false));

        }
      } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          // Writes the header, then the configuration at offset 8, the same offset that decode
          // reads. Changing one side without the other would corrupt round trips.
          encoder.a(DEFAULT_STRUCT_INFO).a(configuration, 8, false);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          SensorGetDefaultConfigurationResponseParams other = (SensorGetDefaultConfigurationResponseParams) object;
          // Equality depends on the configuration field alone, compared through BindingsHelper.a.
          if (!org.chromium.mojo.bindings.BindingsHelper.a(this.configuration, other.configuration)) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          // Starts from the class hash plus 31. With class hash h and field hash f, the result is
          // 31*(h+31)+f.
          int result = getClass().hashCode() + 31;
          result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(configuration);
          return result;
        }
    }
    /**
     * Request for addConfiguration; it has the same 16-byte layout as the response above, with the
     * configuration at offset 8.
     */
    static final class SensorAddConfigurationParams extends Struct {

      private static final int STRUCT_SIZE = 16;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
public SensorConfiguration configuration;

private SensorAddConfigurationParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorAddConfigurationParams() {
          this(0);
        }

      public static SensorAddConfigurationParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorAddConfigurationParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorAddConfigurationParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorAddConfigurationParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
// Offset 8 here must match the encode call below.
result.configuration = SensorConfiguration.a(decoder0.a(8, false));

        }
      } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO).a(configuration, 8, false);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          SensorAddConfigurationParams other = (SensorAddConfigurationParams) object;
          if (!org.chromium.mojo.bindings.BindingsHelper.a(this.configuration, other.configuration)) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(configuration);
          return result;
        }
    }
    /**
     * Answer to addConfiguration: one boolean stored at offset 8, inside a 16-byte struct.
     */
    static final class SensorAddConfigurationResponseParams extends Struct {

      private static final int STRUCT_SIZE = 16;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
public boolean success;

private SensorAddConfigurationResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorAddConfigurationResponseParams() {
          this(0);
        }

      public static SensorAddConfigurationResponseParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorAddConfigurationResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorAddConfigurationResponseParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorAddConfigurationResponseParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
// Read with arguments 8 and 0, exactly as encode writes it; both arguments must stay identical in
// both directions.
result.success = decoder0.a(8, 0);

        }
      } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO).a(success, 8, 0);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          SensorAddConfigurationResponseParams other = (SensorAddConfigurationResponseParams) object;
          // Primitive comparison; two answers are equal exactly when their success flags match.
          if (this.success != other.success) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);
          return result;
        }
    }
    /**
     * Request for removeConfiguration, with the same layout as the add request: the header plus a
     * configuration at offset 8.
     */
    static final class SensorRemoveConfigurationParams extends Struct {

      private static final int STRUCT_SIZE = 16;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
public SensorConfiguration configuration;

private SensorRemoveConfigurationParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorRemoveConfigurationParams() {
          this(0);
        }

      public static SensorRemoveConfigurationParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorRemoveConfigurationParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorRemoveConfigurationParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorRemoveConfigurationParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
result.configuration = SensorConfiguration.a(decoder0.a(8, false));

        }
      } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO).a(configuration, 8, false);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          SensorRemoveConfigurationParams other = (SensorRemoveConfigurationParams) object;
          if (!org.chromium.mojo.bindings.BindingsHelper.a(this.configuration, other.configuration)) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(configuration);
          return result;
        }
    }
    /**
     * Suspend request with no fields: 8 bytes, header only, and all instances are equal.
     */
    static final class SensorSuspendParams extends Struct {

      private static final int STRUCT_SIZE = 8;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
private SensorSuspendParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorSuspendParams() {
          this(0);
        }

      public static SensorSuspendParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorSuspendParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorSuspendParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorSuspendParams(mainDataHeader.b);
        } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          return result;
        }
    }
    /**
     * Resume request, identical in shape to the suspend struct.
     */
    static final class SensorResumeParams extends Struct {

      private static final int STRUCT_SIZE = 8;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
private SensorResumeParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorResumeParams() {
          this(0);
        }

      public static SensorResumeParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorResumeParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorResumeParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorResumeParams(mainDataHeader.b);
        } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          return result;
        }
    }
    /**
     * Request for configureReadingChangeNotifications: a single boolean at offset 8 in 16 bytes.
     */
    static final class SensorConfigureReadingChangeNotificationsParams extends Struct {

      private static final int STRUCT_SIZE = 16;
          private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
          private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
public boolean enabled;

private SensorConfigureReadingChangeNotificationsParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public SensorConfigureReadingChangeNotificationsParams() {
          this(0);
        }

      public static SensorConfigureReadingChangeNotificationsParams deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
      }

        public static SensorConfigureReadingChangeNotificationsParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
        if (decoder0 == null) {
          return null;
        }
        SensorConfigureReadingChangeNotificationsParams result;
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new SensorConfigureReadingChangeNotificationsParams(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {
// The flag is read with the same offset and second argument that encode uses below.
result.enabled = decoder0.a(8, 0);

        }
      } finally {
          decoder0.d();
        }
        return result;
      }


        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
          encoder.a(DEFAULT_STRUCT_INFO).a(enabled, 8, 0);
        }


        @Override
        public boolean equals(Object object) {
          if (object == this) {
            return true;
          }
          if (object == null || getClass() != object.getClass()) {
            return false;
          }
          SensorConfigureReadingChangeNotificationsParams other = (SensorConfigureReadingChangeNotificationsParams) object;
          if (this.enabled != other.enabled) {
            return false;
          }
          return true;
        }

        @Override
        public int hashCode() {
          int result = getClass().hashCode() + 31;
          result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(enabled);
          return result;
        }
    }

}
