/*
 * Pairs a data-pipe consumer handle with an interface request for ServiceWorkerStreamCallback,
 * whose methods are onCompleted and onAborted. encode writes them into a 16-byte block, dataPipe
 * at offset 8 and callbackRequest at 12. equals and hashCode cover the same two fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;

public final class ServiceWorkerStreamHandle extends Struct {
    private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(16, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];
    public InterfaceRequest<ServiceWorkerStreamCallback> callbackRequest;
    /**
     * Starts as InvalidHandle.a rather than null. callbackRequest has no initial value and stays
     * null until set.
     */
    public DataPipe.ConsumerHandle dataPipe = InvalidHandle.a;

    private ServiceWorkerStreamHandle(int structVersion) {
        super(16, structVersion);
    }

    public ServiceWorkerStreamHandle() {
        this(0);
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderForStruct = encoder.a(DEFAULT_STRUCT_INFO);
        // Two 4-byte slots, at 8 and 12, fill the block to its size of 16; both are passed false.
        encoderForStruct.a(this.dataPipe, 8, false);
        encoderForStruct.a(this.callbackRequest, 12, false);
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
        ServiceWorkerStreamHandle other = (ServiceWorkerStreamHandle) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.dataPipe, other.dataPipe)) {
            return false;
        }
        return org.chromium.mojo.bindings.BindingsHelper.a(this.callbackRequest, other.callbackRequest);
    }

    @Override
    public int hashCode() {
        // Hash is ((class hash + 31) * 31 + dataPipe hash) * 31 + callbackRequest hash, matching
        // the order equals compares.
        return ((((getClass().hashCode() + 31) * 31)
                       + org.chromium.mojo.bindings.BindingsHelper.a(this.dataPipe))
                        * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.callbackRequest);
    }
}
