/*
 * Describes one registration for Mojo. It carries an id, options, an associated interface and
 * request, and the installing, waiting and active worker infos. encode writes these into a 64-byte
 * struct in which options and the associated interface are non-nullable and the other four
 * references may be null. equals and hashCode cover all seven fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ServiceWorkerRegistrationObjectInfo extends Struct {


    /**
     * The size adds up as an 8-byte header, registrationId at 8, and six 8-byte slots at offsets
     * 16 through 56, for 64 bytes in all.
     */
    private static final int STRUCT_SIZE = 64;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};

    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    public long registrationId;

    public org.chromium.blink.mojom.ServiceWorkerRegistrationOptions options;

    public org.chromium.mojo.bindings.AssociatedInterfaceNotSupported associatedInterface;

    public org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported associatedInterfaceRequest;

    public org.chromium.blink.mojom.ServiceWorkerObjectInfo installing;

    public org.chromium.blink.mojom.ServiceWorkerObjectInfo waiting;

    public org.chromium.blink.mojom.ServiceWorkerObjectInfo active;

    private ServiceWorkerRegistrationObjectInfo(int version) {
        super(STRUCT_SIZE, version);
        // registrationId starts at -1, and every reference field starts null until the caller sets
        // it.
        this.registrationId = -1L;
    }

    public ServiceWorkerRegistrationObjectInfo() {
        this(0);
    }

    @Override
    protected final void encode(Encoder encoder) {


        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.registrationId, 8);

        // options and associatedInterface are written with the nullable flag false.
        encoder0.encode(this.options, 16, false);

        encoder0.encode(this.associatedInterface, 24, false);

        // These four are written with the nullable flag true, so a registration without a request,
        // or without an installing, waiting or active worker, encodes that slot as null.
        encoder0.encode(this.associatedInterfaceRequest, 32, true);

        encoder0.encode(this.installing, 40, true);

        encoder0.encode(this.waiting, 48, true);

        encoder0.encode(this.active, 56, true);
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
        // Compares registrationId by value and the six references through BindingsHelper.equals,
        // in the same order that hashCode mixes them.
        ServiceWorkerRegistrationObjectInfo other = (ServiceWorkerRegistrationObjectInfo) object;

        if (this.registrationId != other.registrationId) {
            return false;
        }

        if (!BindingsHelper.equals(this.options, other.options)) {
            return false;
        }

        if (!BindingsHelper.equals(this.associatedInterface, other.associatedInterface)) {
            return false;
        }

        if (!BindingsHelper.equals(this.associatedInterfaceRequest, other.associatedInterfaceRequest)) {
            return false;
        }

        if (!BindingsHelper.equals(this.installing, other.installing)) {
            return false;
        }

        if (!BindingsHelper.equals(this.waiting, other.waiting)) {
            return false;
        }

        if (!BindingsHelper.equals(this.active, other.active)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(this.registrationId);

        result = 31 * result + BindingsHelper.hashCode(this.options);

        result = 31 * result + BindingsHelper.hashCode(this.associatedInterface);

        result = 31 * result + BindingsHelper.hashCode(this.associatedInterfaceRequest);

        result = 31 * result + BindingsHelper.hashCode(this.installing);

        result = 31 * result + BindingsHelper.hashCode(this.waiting);

        result = 31 * result + BindingsHelper.hashCode(this.active);

        return result;
    }
}
