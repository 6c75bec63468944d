/*
 * Carries the five calls of ServiceWorkerRegistrationObjectHost across mojo messages in both
 * directions. On the calling side, Proxy fills a request params struct, encodes it under a header
 * with an ordinal from 0 to 4 and flag value 1, and pairs it with a ForwardToCallback that decodes
 * the matching response params and passes their fields to the caller's callback. On the serving
 * side, Stub switches on the ordinal, decodes the request params and calls the implementation with
 * a ProxyToResponder. That responder encodes the answer under the same ordinal, flag value 2 and
 * the request id taken from the incoming header. Each method's ordinal must agree across Proxy,
 * Stub, its ProxyToResponder and its ForwardToCallback, or replies go unmatched.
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

/**
 * The Java-specific implementation of the interface ServiceWorkerRegistrationObjectHost.  Also
 * contains some internal classes and methods to (de)serialize message
 * arguments and response.
 */
class ServiceWorkerRegistrationObjectHost_Internal {


    /**
     * The Manager for ServiceWorkerRegistrationObjectHost.
     */
    public static final Interface.Manager<ServiceWorkerRegistrationObjectHost, ServiceWorkerRegistrationObjectHost.Proxy> MANAGER = new Interface.Manager<ServiceWorkerRegistrationObjectHost, ServiceWorkerRegistrationObjectHost.Proxy>() {
        // Returns the fully qualified mojom name of this interface as a fixed string.
        @Override
        public String a() {
            return "blink::mojom::ServiceWorkerRegistrationObjectHost";
        }
        // Returns the constant 0 on every call.
        @Override
        public int b() {
            return 0;
        }
        // Builds the calling-side Proxy over the given Core and receiver; every Proxy method below
        // sends through the objects captured here.
        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
return new Proxy(core, messageReceiver);
        }
        // Builds the serving-side Stub, whose handlers decode incoming messages and call methods
        // on impl.
        @Override
        public Stub a(Core core, ServiceWorkerRegistrationObjectHost impl) {
return new Stub(core, impl);
        }
        // Allocates an array of the requested length whose slots all start as null.
        @Override
        public ServiceWorkerRegistrationObjectHost[] b(int size) {
return new ServiceWorkerRegistrationObjectHost[size];
        }
    };


/**
 * Request struct for update. It has no fields, so its 8-byte size covers only the struct header,
 * and VERSIONS holds a single layout, version 0.
 */
static final class ServiceWorkerRegistrationObjectHostUpdateParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(8, 0)

};
    /**
     * Layout written by encoding; with one entry in VERSIONS it is both the only and the newest
     * version.
     */
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];
/**
 * Private because a version other than 0 can only come from a decoded header; the public
 * constructor pins it to 0.
 */
private ServiceWorkerRegistrationObjectHostUpdateParams(int version) {

super(8, version);
}

    public ServiceWorkerRegistrationObjectHostUpdateParams() {
this(0);
}

    /**
     * Wraps the message in a fresh Decoder, so decode never takes its null branch from this path.
     */
    public static ServiceWorkerRegistrationObjectHostUpdateParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * A null decoder yields null rather than an exception. The work between decoder0.c() and
 * decoder0.d() sits in try/finally, so d() still runs when reading the header throws.
 */
public static ServiceWorkerRegistrationObjectHostUpdateParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            // The version value carried by the header read here becomes the new object's version;
            // nothing follows it because the struct has no fields.
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostUpdateParams result = new ServiceWorkerRegistrationObjectHostUpdateParams(mainDataHeader.b);

            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Writes only the header layout, since there are no fields to place after it.
 */
@Override
protected final void a(Encoder encoder) {
encoder.a(DEFAULT_VERSION);

}

/**
 * With no fields to compare, any two instances of exactly this class are equal; null and other
 * classes are not.
 */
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

        return true;
}

/**
 * Depends only on the class: every instance hashes to 31 + getClass().hashCode(), consistent with
 * equals treating all instances alike.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
return result;
        }
}
/**
 * Serving-side reply object for update. It keeps the Core, the outgoing receiver and the request
 * id of one incoming call, so the implementation can answer that call later.
 */
static class ServiceWorkerRegistrationObjectHostUpdateResponseParamsProxyToResponder implements ServiceWorkerRegistrationObjectHost.UpdateResponse {

private final Core core;
private final MessageReceiver messageReceiver;
private final long requestId;

ServiceWorkerRegistrationObjectHostUpdateResponseParamsProxyToResponder(
Core core,
MessageReceiver messageReceiver,
long requestId) {
this.core = core;
this.messageReceiver = messageReceiver;
this.requestId = requestId;
}

/**
 * errorType is unboxed into an int field, so passing null throws NullPointerException before
 * anything is sent. The reply goes out under ordinal 0, the update ordinal, with flag value 2 and
 * the stored request id.
 */
@Override
public void a(Integer errorType, String errorMessage) {
        ServiceWorkerRegistrationObjectHostUpdateResponseParams response = new ServiceWorkerRegistrationObjectHostUpdateResponseParams();
response.errorType = errorType;
response.errorMessage = errorMessage;
ServiceMessage message = response.a(
core,
new MessageHeader(0,
                                  2, requestId));
messageReceiver.a(message);


}


}
/**
 * Calling-side receiver for the update reply; it turns the reply message back into fields for the
 * caller's callback.
 */
static class ServiceWorkerRegistrationObjectHostUpdateResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
private final ServiceWorkerRegistrationObjectHost.UpdateResponse mCallback;

ServiceWorkerRegistrationObjectHostUpdateResponseParamsForwardToCallback(
ServiceWorkerRegistrationObjectHost.UpdateResponse callback) {
        this.mCallback = callback;
        }

/**
 * Returns false without calling the callback when the header check against ordinal 0 and flag
 * value 2 fails or the payload throws DeserializationException. It returns true only after the
 * callback has run; exceptions thrown by the callback itself are not caught here.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader =
                    message.c();
if (!messageWithHeader.d().a(0,
                    2)) {
return false;
}
            ServiceWorkerRegistrationObjectHostUpdateResponseParams response =
                    ServiceWorkerRegistrationObjectHostUpdateResponseParams.deserialize(messageWithHeader.e());
mCallback.a(
                    response.errorType, 
                    response.errorMessage);
return true;
} catch (DeserializationException e) {
return false;
}
    }
}

/**
 * Reply struct for update, 24 bytes in total: the 8-byte header, errorType in the slot at offset
 * 8, then errorMessage in the slot at offset 16, ending at byte 24.
 */
static final class ServiceWorkerRegistrationObjectHostUpdateResponseParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(24, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    /**
     * Error type code; decode passes it to ServiceWorkerErrorType.validate before reading the
     * message text.
     */
    public int errorType;
    public String errorMessage;
private ServiceWorkerRegistrationObjectHostUpdateResponseParams(int version) {

super(24, version);
}

    public ServiceWorkerRegistrationObjectHostUpdateResponseParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostUpdateResponseParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Each field is read only when the header's version value is at least 0, which version 0, the only
 * entry in VERSIONS, satisfies. For example, a version-0 header leads to errorType being read from
 * offset 8 and errorMessage from offset 16.
 */
public static ServiceWorkerRegistrationObjectHostUpdateResponseParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostUpdateResponseParams result = new ServiceWorkerRegistrationObjectHostUpdateResponseParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.errorType = decoder0.e(8);
// The check runs before the string at offset 16 is read, so the enum value is examined first.
ServiceWorkerErrorType.validate(result.errorType);
            }
if (mainDataHeader.b >= 0) {
            
            result.errorMessage = decoder0.k(16, true);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Offsets must match decode exactly: errorType at 8, errorMessage at 16. Moving one side alone
 * makes the other side read the wrong bytes.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(errorType, 8);

encoder0.a(errorMessage, 16, true);

}

/**
 * After ruling out null and other classes, compares errorType by value and errorMessage through
 * BindingsHelper.a, so both fields must agree.
 */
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
        ServiceWorkerRegistrationObjectHostUpdateResponseParams other = (ServiceWorkerRegistrationObjectHostUpdateResponseParams) object;

        if (this.errorType != other.errorType) {
            return false;
        }

        if (!BindingsHelper.a(this.errorMessage, other.errorMessage)) {
            return false;
        }

        return true;
}

/**
 * Chains the class hash, errorType and errorMessage as result = 31 * result + part; starting from
 * 1, the first step gives 31 + class hash.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.d(errorType);
result = 31 * result + BindingsHelper.a(errorMessage);
return result;
        }
}
/**
 * Request struct for unregister. Like the update request it has no fields, so it is an 8-byte,
 * header-only, version-0 layout.
 */
static final class ServiceWorkerRegistrationObjectHostUnregisterParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(8, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];
private ServiceWorkerRegistrationObjectHostUnregisterParams(int version) {

super(8, version);
}

    public ServiceWorkerRegistrationObjectHostUnregisterParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostUnregisterParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Returns null on a null decoder; the try/finally pairs decoder0.c() with decoder0.d() even when
 * reading VERSIONS throws.
 */
public static ServiceWorkerRegistrationObjectHostUnregisterParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostUnregisterParams result = new ServiceWorkerRegistrationObjectHostUnregisterParams(mainDataHeader.b);

            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Only the header is written, because the struct carries no data.
 */
@Override
protected final void a(Encoder encoder) {
encoder.a(DEFAULT_VERSION);

}

/**
 * All instances of this exact class compare equal, since there is no field that could differ.
 */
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

        return true;
}

/**
 * Hash depends on the class alone, giving 31 + getClass().hashCode() for every instance.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
return result;
        }
}
/**
 * Serving-side reply object for unregister, holding what is needed to answer one specific incoming
 * call.
 */
static class ServiceWorkerRegistrationObjectHostUnregisterResponseParamsProxyToResponder implements ServiceWorkerRegistrationObjectHost.UnregisterResponse {

private final Core core;
private final MessageReceiver messageReceiver;
private final long requestId;

ServiceWorkerRegistrationObjectHostUnregisterResponseParamsProxyToResponder(
Core core,
MessageReceiver messageReceiver,
long requestId) {
this.core = core;
this.messageReceiver = messageReceiver;
this.requestId = requestId;
}

/**
 * Encodes under ordinal 1, the unregister ordinal, with flag value 2 and the stored request id. A
 * null errorType fails at unboxing before the message is built.
 */
@Override
public void a(Integer errorType, String errorMessage) {
        ServiceWorkerRegistrationObjectHostUnregisterResponseParams response = new ServiceWorkerRegistrationObjectHostUnregisterResponseParams();
response.errorType = errorType;
response.errorMessage = errorMessage;
ServiceMessage message = response.a(
core,
new MessageHeader(1,
                                  2, requestId));
messageReceiver.a(message);


}


}
/**
 * Calling-side receiver that decodes the unregister reply for the caller's callback.
 */
static class ServiceWorkerRegistrationObjectHostUnregisterResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
private final ServiceWorkerRegistrationObjectHost.UnregisterResponse mCallback;

ServiceWorkerRegistrationObjectHostUnregisterResponseParamsForwardToCallback(
ServiceWorkerRegistrationObjectHost.UnregisterResponse callback) {
        this.mCallback = callback;
        }

/**
 * Accepts only a header matching ordinal 1 and flag value 2; any mismatch or
 * DeserializationException returns false and the callback is not invoked.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader =
                    message.c();
if (!messageWithHeader.d().a(1,
                    2)) {
return false;
}
            ServiceWorkerRegistrationObjectHostUnregisterResponseParams response =
                    ServiceWorkerRegistrationObjectHostUnregisterResponseParams.deserialize(messageWithHeader.e());
mCallback.a(
                    response.errorType, 
                    response.errorMessage);
return true;
} catch (DeserializationException e) {
return false;
}
    }
}

/**
 * Reply struct for unregister; its 24-byte layout is the header plus slots at offsets 8
 * (errorType) and 16 (errorMessage).
 */
static final class ServiceWorkerRegistrationObjectHostUnregisterResponseParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(24, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    public int errorType;
    public String errorMessage;
private ServiceWorkerRegistrationObjectHostUnregisterResponseParams(int version) {

super(24, version);
}

    public ServiceWorkerRegistrationObjectHostUnregisterResponseParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostUnregisterResponseParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Fields are gated on the header's version value being at least 0. errorType is checked by
 * ServiceWorkerErrorType.validate before errorMessage is read at offset 16.
 */
public static ServiceWorkerRegistrationObjectHostUnregisterResponseParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostUnregisterResponseParams result = new ServiceWorkerRegistrationObjectHostUnregisterResponseParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.errorType = decoder0.e(8);
ServiceWorkerErrorType.validate(result.errorType);
            }
if (mainDataHeader.b >= 0) {
            
            result.errorMessage = decoder0.k(16, true);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Writes errorType at offset 8 and errorMessage at offset 16, mirroring decode's offsets.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(errorType, 8);

encoder0.a(errorMessage, 16, true);

}

/**
 * Equal only when errorType matches by value and BindingsHelper.a accepts the two errorMessage
 * values.
 */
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
        ServiceWorkerRegistrationObjectHostUnregisterResponseParams other = (ServiceWorkerRegistrationObjectHostUnregisterResponseParams) object;

        if (this.errorType != other.errorType) {
            return false;
        }

        if (!BindingsHelper.a(this.errorMessage, other.errorMessage)) {
            return false;
        }

        return true;
}

/**
 * Combines class, errorType and errorMessage with the multiply-by-31 chain, so the hash tracks the
 * same fields equals compares.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.d(errorType);
result = 31 * result + BindingsHelper.a(errorMessage);
return result;
        }
}
/**
 * Request struct for enableNavigationPreload, 16 bytes: the 8-byte header plus one 8-byte slot at
 * offset 8 whose bit 0 holds enabled.
 */
static final class ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(16, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    /**
     * Stored on the wire as bit 0 of the byte at offset 8, not as a whole byte.
     */
    public boolean enabled;
private ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams(int version) {

super(16, version);
}

    public ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Returns null for a null decoder; otherwise reads enabled from offset 8, bit 0, once the header's
 * version value is at least 0. The try/finally makes decoder0.d() run even on a failed read.
 */
public static ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams result = new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.enabled = decoder0.a(8, 0);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Writes enabled at offset 8, bit 0, the same position decode reads.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(enabled, 8, 0);

}

/**
 * Two instances are equal exactly when their enabled flags match.
 */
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
        ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams other = (ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams) object;

        if (this.enabled != other.enabled) {
            return false;
        }

        return true;
}

/**
 * Result is 31 * (31 + class hash) + BindingsHelper.a(enabled), so it varies only with the class
 * and the flag.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.a(enabled);
return result;
        }
}
/**
 * Serving-side reply object for enableNavigationPreload, bound to one incoming call's request id.
 */
static class ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsProxyToResponder implements ServiceWorkerRegistrationObjectHost.EnableNavigationPreloadResponse {

private final Core core;
private final MessageReceiver messageReceiver;
private final long requestId;

ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsProxyToResponder(
Core core,
MessageReceiver messageReceiver,
long requestId) {
this.core = core;
this.messageReceiver = messageReceiver;
this.requestId = requestId;
}

/**
 * Answers under ordinal 2 with flag value 2 and the stored request id; errorType must be non-null
 * because it is unboxed into an int.
 */
@Override
public void a(Integer errorType, String errorMessage) {
        ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams response = new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams();
response.errorType = errorType;
response.errorMessage = errorMessage;
ServiceMessage message = response.a(
core,
new MessageHeader(2,
                                  2, requestId));
messageReceiver.a(message);


}


}
/**
 * Calling-side receiver for the enableNavigationPreload reply.
 */
static class ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
private final ServiceWorkerRegistrationObjectHost.EnableNavigationPreloadResponse mCallback;

ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsForwardToCallback(
ServiceWorkerRegistrationObjectHost.EnableNavigationPreloadResponse callback) {
        this.mCallback = callback;
        }

/**
 * Rejects, by returning false, any message whose header does not match ordinal 2 and flag value 2,
 * and any payload that fails to deserialize; the callback runs only on success.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader =
                    message.c();
if (!messageWithHeader.d().a(2,
                    2)) {
return false;
}
            ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams response =
                    ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams.deserialize(messageWithHeader.e());
mCallback.a(
                    response.errorType, 
                    response.errorMessage);
return true;
} catch (DeserializationException e) {
return false;
}
    }
}

/**
 * Reply struct for enableNavigationPreload, sharing the 24-byte errorType-plus-errorMessage layout
 * used by the update and unregister replies.
 */
static final class ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(24, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    public int errorType;
    public String errorMessage;
private ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams(int version) {

super(24, version);
}

    public ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Reads errorType at 8 and validates it, then reads errorMessage at 16, each gated on the header's
 * version value being at least 0.
 */
public static ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams result = new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.errorType = decoder0.e(8);
ServiceWorkerErrorType.validate(result.errorType);
            }
if (mainDataHeader.b >= 0) {
            
            result.errorMessage = decoder0.k(16, true);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Offsets 8 and 16 here must stay in step with decode above.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(errorType, 8);

encoder0.a(errorMessage, 16, true);

}

/**
 * Compares errorType by value and errorMessage through BindingsHelper.a, after the identity, null
 * and class checks.
 */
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
        ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams other = (ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParams) object;

        if (this.errorType != other.errorType) {
            return false;
        }

        if (!BindingsHelper.a(this.errorMessage, other.errorMessage)) {
            return false;
        }

        return true;
}

/**
 * Hash chain over class, errorType and errorMessage, matching the fields equals inspects.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.d(errorType);
result = 31 * result + BindingsHelper.a(errorMessage);
return result;
        }
}
/**
 * Request struct for getNavigationPreloadState; it has no arguments, so it is an 8-byte,
 * header-only layout.
 */
static final class ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(8, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];
private ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams(int version) {

super(8, version);
}

    public ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Only the header is read; the try/finally still pairs decoder0.c() with decoder0.d() when that
 * read throws.
 */
public static ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams result = new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams(mainDataHeader.b);

            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Encoding writes the header alone.
 */
@Override
protected final void a(Encoder encoder) {
encoder.a(DEFAULT_VERSION);

}

/**
 * Any two instances of this exact class are equal.
 */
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

        return true;
}

/**
 * Every instance hashes to 31 + getClass().hashCode().
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
return result;
        }
}
/**
 * Serving-side reply object for getNavigationPreloadState; unlike the others it also forwards a
 * NavigationPreloadState.
 */
static class ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsProxyToResponder implements ServiceWorkerRegistrationObjectHost.GetNavigationPreloadStateResponse {

private final Core core;
private final MessageReceiver messageReceiver;
private final long requestId;

ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsProxyToResponder(
Core core,
MessageReceiver messageReceiver,
long requestId) {
this.core = core;
this.messageReceiver = messageReceiver;
this.requestId = requestId;
}

/**
 * Packs errorType, errorMessage and state into one reply under ordinal 3, flag value 2 and the
 * stored request id. A null errorType throws at unboxing before sending.
 */
@Override
public void a(Integer errorType, String errorMessage, NavigationPreloadState state) {
        ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams response = new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams();
response.errorType = errorType;
response.errorMessage = errorMessage;
response.navigationPreloadState = state;
ServiceMessage message = response.a(
core,
new MessageHeader(3,
                                  2, requestId));
messageReceiver.a(message);


}


}
/**
 * Calling-side receiver that delivers the three reply fields to the getNavigationPreloadState
 * callback.
 */
static class ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
private final ServiceWorkerRegistrationObjectHost.GetNavigationPreloadStateResponse mCallback;

ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsForwardToCallback(
ServiceWorkerRegistrationObjectHost.GetNavigationPreloadStateResponse callback) {
        this.mCallback = callback;
        }

/**
 * Only a header matching ordinal 3 and flag value 2 gets through. On mismatch or
 * DeserializationException the method returns false and the callback is skipped.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader =
                    message.c();
if (!messageWithHeader.d().a(3,
                    2)) {
return false;
}
            ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams response =
                    ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams.deserialize(messageWithHeader.e());
mCallback.a(
                    response.errorType, 
                    response.errorMessage, 
                    response.navigationPreloadState);
return true;
} catch (DeserializationException e) {
return false;
}
    }
}

/**
 * Reply struct for getNavigationPreloadState, 32 bytes: the header plus three 8-byte slots at
 * offsets 8, 16 and 24.
 */
static final class ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(32, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    public int errorType;
    public String errorMessage;
    /**
     * Nested struct kept in the slot at offset 24 and decoded through its own decoder rather than
     * inline.
     */
    public NavigationPreloadState navigationPreloadState;
private ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams(int version) {

super(32, version);
}

    public ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Reads errorType (validated), errorMessage and then the nested state, in offset order 8, 16, 24,
 * each gated on the header's version value being at least 0.
 */
public static ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams result = new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.errorType = decoder0.e(8);
ServiceWorkerErrorType.validate(result.errorType);
            }
if (mainDataHeader.b >= 0) {
            
            result.errorMessage = decoder0.k(16, true);
            }
if (mainDataHeader.b >= 0) {
            
            // The nested value is reached through a separate decoder obtained for offset 24, which
            // NavigationPreloadState.a then reads.
            Decoder decoder1 = decoder0.a(24, true);
            result.navigationPreloadState = NavigationPreloadState.a(decoder1);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Writes the three fields at offsets 8, 16 and 24, the same order and positions decode uses.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(errorType, 8);

encoder0.a(errorMessage, 16, true);

encoder0.a(navigationPreloadState, 24, true);

}

/**
 * All three fields must agree: errorType by value, and errorMessage and navigationPreloadState
 * through BindingsHelper.a.
 */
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
        ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams other = (ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParams) object;

        if (this.errorType != other.errorType) {
            return false;
        }

        if (!BindingsHelper.a(this.errorMessage, other.errorMessage)) {
            return false;
        }

        if (!BindingsHelper.a(this.navigationPreloadState, other.navigationPreloadState)) {
            return false;
        }

        return true;
}

/**
 * Extends the usual 31-based chain with a third term for navigationPreloadState, so the hash
 * covers every field equals compares.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.d(errorType);
result = 31 * result + BindingsHelper.a(errorMessage);
result = 31 * result + BindingsHelper.a(navigationPreloadState);
return result;
        }
}
/**
 * Request struct for setNavigationPreloadHeader, 16 bytes: the header plus the header string in
 * the slot at offset 8.
 */
static final class ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(16, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    /**
     * Header text sent to the implementation; it is written with false as the third encoder
     * argument, where errorMessage fields use true.
     */
    public String header;
private ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams(int version) {

super(16, version);
}

    public ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Returns null on a null decoder; otherwise reads header from offset 8 when the header's version
 * value is at least 0, with decoder0.d() guaranteed by the finally block.
 */
public static ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams result = new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.header = decoder0.k(8, false);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Writes header at offset 8, matching the decode position and third argument.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(header, 8, false);

}

/**
 * Equal when BindingsHelper.a accepts the two header strings, after the identity, null and class
 * checks.
 */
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
        ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams other = (ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams) object;

        if (!BindingsHelper.a(this.header, other.header)) {
            return false;
        }

        return true;
}

/**
 * Result is 31 * (31 + class hash) + BindingsHelper.a(header).
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.a(header);
return result;
        }
}
/**
 * Serving-side reply object for setNavigationPreloadHeader, tied to one call's request id.
 */
static class ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsProxyToResponder implements ServiceWorkerRegistrationObjectHost.SetNavigationPreloadHeaderResponse {

private final Core core;
private final MessageReceiver messageReceiver;
private final long requestId;

ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsProxyToResponder(
Core core,
MessageReceiver messageReceiver,
long requestId) {
this.core = core;
this.messageReceiver = messageReceiver;
this.requestId = requestId;
}

/**
 * Replies under ordinal 4 with flag value 2 and the stored request id; a null errorType fails at
 * unboxing.
 */
@Override
public void a(Integer errorType, String errorMessage) {
        ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams response = new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams();
response.errorType = errorType;
response.errorMessage = errorMessage;
ServiceMessage message = response.a(
core,
new MessageHeader(4,
                                  2, requestId));
messageReceiver.a(message);


}


}
/**
 * Calling-side receiver for the setNavigationPreloadHeader reply.
 */
static class ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
private final ServiceWorkerRegistrationObjectHost.SetNavigationPreloadHeaderResponse mCallback;

ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsForwardToCallback(
ServiceWorkerRegistrationObjectHost.SetNavigationPreloadHeaderResponse callback) {
        this.mCallback = callback;
        }

/**
 * Returns false for a header that does not match ordinal 4 and flag value 2, or for an undecodable
 * payload; the callback is invoked only when both steps succeed.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader =
                    message.c();
if (!messageWithHeader.d().a(4,
                    2)) {
return false;
}
            ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams response =
                    ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams.deserialize(messageWithHeader.e());
mCallback.a(
                    response.errorType, 
                    response.errorMessage);
return true;
} catch (DeserializationException e) {
return false;
}
    }
}

/**
 * Reply struct for setNavigationPreloadHeader, using the same 24-byte errorType and errorMessage
 * layout as the other status-only replies.
 */
static final class ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams extends Struct {
private static final DataHeader[] VERSIONS = {
new DataHeader(24, 0)

};
    private static final DataHeader DEFAULT_VERSION = VERSIONS[0];

    public int errorType;
    public String errorMessage;
private ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams(int version) {

super(24, version);
}

    public ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams() {
this(0);
}

    public static ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams deserialize(
Message message) {
return decode(new Decoder(message));
    }

    
/**
 * Version-gated reads: errorType at 8 is passed to ServiceWorkerErrorType.validate, then
 * errorMessage is read at 16.
 */
public static ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
decoder0.c();
try {
            DataHeader mainDataHeader = decoder0.a(VERSIONS);
            ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams result = new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams(mainDataHeader.b);

if (mainDataHeader.b >= 0) {
            
            result.errorType = decoder0.e(8);
ServiceWorkerErrorType.validate(result.errorType);
            }
if (mainDataHeader.b >= 0) {
            
            result.errorMessage = decoder0.k(16, true);
            }
            return result;
        } finally {
            decoder0.d();
        }
}

/**
 * Encodes errorType at 8 and errorMessage at 16, keeping the layout decode expects.
 */
@Override
protected final void a(Encoder encoder) {
Encoder encoder0 = encoder.a(DEFAULT_VERSION);

encoder0.a(errorType, 8);

encoder0.a(errorMessage, 16, true);

}

/**
 * Compares errorType by value and errorMessage through BindingsHelper.a.
 */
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
        ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams other = (ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParams) object;

        if (this.errorType != other.errorType) {
            return false;
        }

        if (!BindingsHelper.a(this.errorMessage, other.errorMessage)) {
            return false;
        }

        return true;
}

/**
 * Hash chain over class, errorType and errorMessage, consistent with equals.
 */
@Override
public int hashCode() {
int result = 1;
result = 31 * result + getClass().hashCode();
result = 31 * result + BindingsHelper.d(errorType);
result = 31 * result + BindingsHelper.a(errorMessage);
return result;
        }
}
/**
 * Serving-side dispatcher for the interface. It has one handler for messages without a responder
 * and one for messages with a responder.
 */
static final class Stub extends Interface.Stub<ServiceWorkerRegistrationObjectHost> {

Stub(Core core, ServiceWorkerRegistrationObjectHost impl) {
super(core, impl);
        }

/**
 * Handles messages without a responder. Only the interface control case is served here; all five
 * interface ordinals appear only in the responder handler, so any of them arriving here is
 * refused.
 */
@Override
public boolean a(Message message) {
try {
ServiceMessage messageWithHeader = message.c();

MessageHeader header = messageWithHeader.d();

// Messages failing the header check with argument 0 are refused before the switch.
if (!header.b(0)) {
return false;
}
switch(header.b()) {
                
                    // Interface control message handled by the bindings helper.
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                ServiceWorkerRegistrationObjectHost_Internal.MANAGER, messageWithHeader);
                    default:
                        {

                        
                        // Any other ordinal, including this interface's own methods, is rejected
                        // with false.
                        return false;
                    }
                }
        } catch (DeserializationException e) {
            // Deserialization problems are printed to standard error and reported as false instead
            // of propagating to the caller.
            System.err.println(e.toString());
            return false;
        }
            }
/**
 * Handles messages that expect a reply. Each case decodes the params, then calls the
 * implementation with a ProxyToResponder built from the Core, this responder and the header's
 * request id.
 */
@Override
public boolean a(Message message,
MessageReceiver responder) {
try {
ServiceMessage messageWithHeader = message.c();

MessageHeader header = messageWithHeader.d();

// Messages failing the header check with argument 1 are rejected before any decoding.
if (!header.b(1)) {
return false;
}
switch(header.b()) {
                
                    // Interface control message handled by the bindings helper.
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(), ServiceWorkerRegistrationObjectHost_Internal.MANAGER, messageWithHeader, responder);
                    case 0:
                        {
                            // The decoded value is discarded, but the call still runs. A malformed
                            // payload therefore throws DeserializationException and is caught
                            // below before update is reached.
                            ServiceWorkerRegistrationObjectHostUpdateParams.deserialize(messageWithHeader.e());
// The header value handed to the responder becomes its requestId, which the reply echoes so the
// caller can pair it with this request.
b().update(new ServiceWorkerRegistrationObjectHostUpdateResponseParamsProxyToResponder(a(), responder, header.e()));
return true;
                        }
                    case 1:
                        {
                            // Decoded only so that a malformed payload throws before unregister is
                            // called.
                            ServiceWorkerRegistrationObjectHostUnregisterParams.deserialize(messageWithHeader.e());
b().unregister(new ServiceWorkerRegistrationObjectHostUnregisterResponseParamsProxyToResponder(a(), responder, header.e()));
return true;
                        }
                    case 2:
                        {
                            // Decoding must succeed before enabled can be read and passed to the
                            // implementation.
                            ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams data =
                                    ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams.deserialize(messageWithHeader.e());
b().enableNavigationPreload(data.enabled, new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsProxyToResponder(a(), responder, header.e()));
return true;
                        }
                    case 3:
                        {
                            // Decoded purely as a payload check; the request carries no arguments.
                            ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams.deserialize(messageWithHeader.e());
b().getNavigationPreloadState(new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsProxyToResponder(a(), responder, header.e()));
return true;
                        }
                    case 4:
                        {
                            // The decoded header string is passed straight through to
                            // setNavigationPreloadHeader.
                            ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams data =
                                    ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams.deserialize(messageWithHeader.e());
b().setNavigationPreloadHeader(data.header, new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsProxyToResponder(a(), responder, header.e()));
return true;
                        }
                    // Ordinals outside -1 and 0 to 4 are not part of this interface and yield
                    // false.
                    default:
                        {
                        
                        return false;
                    }
                }
        } catch (DeserializationException e) {
            // Same handling as the one-way path: the exception text goes to standard error and the
            // message is reported as unhandled.
            System.err.println(e.toString());
            return false;
        }
            }
}

/**
 * Calling-side implementation of the interface. Each method builds its params struct, encodes it
 * with the flag value 1 header, and attaches a ForwardToCallback so the reply reaches the supplied
 * callback.
 */
static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerRegistrationObjectHost.Proxy {

Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
super(core, messageReceiver);
        }

    /**
     * Sends an empty update request under ordinal 0, flag value 1 and request id 0; the reply,
     * flagged 2 under the same ordinal, is decoded by the attached ForwardToCallback.
     */
    @Override
    public void update(ServiceWorkerRegistrationObjectHost.UpdateResponse callback) {
ServiceWorkerRegistrationObjectHostUpdateParams _message =
                new ServiceWorkerRegistrationObjectHostUpdateParams();
e().a().a(_message.a(
                e().b(),
                new MessageHeader(0, 
                        1, 0)),
                new ServiceWorkerRegistrationObjectHostUpdateResponseParamsForwardToCallback(callback));
    }


    /**
     * Same pattern as update, with ordinal 1 on both the request and its expected reply.
     */
    @Override
    public void unregister(ServiceWorkerRegistrationObjectHost.UnregisterResponse callback) {
ServiceWorkerRegistrationObjectHostUnregisterParams _message =
                new ServiceWorkerRegistrationObjectHostUnregisterParams();
e().a().a(_message.a(
                e().b(),
                new MessageHeader(1, 
                        1, 0)),
                new ServiceWorkerRegistrationObjectHostUnregisterResponseParamsForwardToCallback(callback));
    }


    /**
     * Uses ordinal 2; enabled must be set on the params before encoding, because encoding copies
     * the current field value into the message.
     */
    @Override
    public void enableNavigationPreload(boolean enabled, ServiceWorkerRegistrationObjectHost.EnableNavigationPreloadResponse callback) {
ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams _message =
                new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadParams();
// Copies the argument into the struct that is encoded on the next line.
_message.enabled = enabled;
e().a().a(_message.a(
                e().b(),
                new MessageHeader(2, 
                        1, 0)),
                new ServiceWorkerRegistrationObjectHostEnableNavigationPreloadResponseParamsForwardToCallback(callback));
    }


    /**
     * Sends an argument-free request under ordinal 3; the attached receiver later delivers error
     * fields and the preload state.
     */
    @Override
    public void getNavigationPreloadState(ServiceWorkerRegistrationObjectHost.GetNavigationPreloadStateResponse callback) {
ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams _message =
                new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateParams();
e().a().a(_message.a(
                e().b(),
                new MessageHeader(3, 
                        1, 0)),
                new ServiceWorkerRegistrationObjectHostGetNavigationPreloadStateResponseParamsForwardToCallback(callback));
    }


    /**
     * Uses ordinal 4 and carries the header string at offset 8 of the request struct.
     */
    @Override
    public void setNavigationPreloadHeader(String header, ServiceWorkerRegistrationObjectHost.SetNavigationPreloadHeaderResponse callback) {
ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams _message =
                new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderParams();
// Must be assigned before encoding, or the struct would be sent with a null header field.
_message.header = header;
e().a().a(_message.a(
                e().b(),
                new MessageHeader(4, 
                        1, 0)),
                new ServiceWorkerRegistrationObjectHostSetNavigationPreloadHeaderResponseParamsForwardToCallback(callback));
    }


}
}
