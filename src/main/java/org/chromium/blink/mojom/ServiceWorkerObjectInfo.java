/*
 * Carries one service worker object over Mojo: a handle id, a state, a version id, a url and an
 * associated interface, packed into a 40-byte struct. decode reads each field from a fixed offset
 * and checks the state number through ServiceWorkerState.validate. encode writes the fields back
 * at the same offsets, so the two methods must change together. equals and hashCode cover the same
 * five fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class ServiceWorkerObjectInfo extends Struct {

    /**
     * The size adds up as an 8-byte header, handleId and state as ints at 8 and 12, versionId as a
     * long at 16, a url pointer at 24 and the associated interface at 32, 8 bytes each, for 40
     * bytes in all.
     */
    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};

    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    public int handleId;

    public int state;

    public long versionId;

    public org.chromium.url.mojom.Url url;

    public org.chromium.mojo.bindings.AssociatedInterfaceNotSupported associatedInterface;

    /**
     * The defaults, -1 for handleId and versionId and 0 for state, only apply to objects built in
     * Java; decode overwrites all three from the wire.
     */
    private ServiceWorkerObjectInfo(int version) {
        super(STRUCT_SIZE, version);
        this.handleId = -1;
        this.versionId = -1L;
        this.state = 0;
    }

    public ServiceWorkerObjectInfo() {
        this(0);
    }


    /**
     * Returns null for a null decoder. Otherwise it validates the header, reads every field at its
     * offset, and always restores the decoder's stack depth in finally.
     */
    public static ServiceWorkerObjectInfo decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ServiceWorkerObjectInfo result = new ServiceWorkerObjectInfo(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.handleId = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.state = decoder0.readInt(12);

                // The raw state number is passed to validate before the struct is returned, so a
                // value it refuses stops decoding.
                ServiceWorkerState.validate(result.state);

            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.versionId = decoder0.readLong(16);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {


                // The url pointer is read as non-nullable.
                result.url = org.chromium.url.mojom.Url.decode(decoder0.readPointer(24, false));

            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.associatedInterface = decoder0.readAssociatedServiceInterfaceNotSupported(32, false);
            }
            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {


        // These offsets must stay identical to the ones decode reads. For example, state sits at
        // 12, directly after the 4-byte handleId at 8.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.handleId, 8);

        encoder0.encode(this.state, 12);

        encoder0.encode(this.versionId, 16);

        encoder0.encode(this.url, 24, false);

        encoder0.encode(this.associatedInterface, 32, false);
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
        ServiceWorkerObjectInfo other = (ServiceWorkerObjectInfo) object;

        // Fields are compared in a different order from the layout, but the set is the same as in
        // hashCode: the three numbers by value and the two references through
        // BindingsHelper.equals.
        if (this.handleId != other.handleId) {
            return false;
        }

        if (this.versionId != other.versionId) {
            return false;
        }

        if (this.state != other.state) {
            return false;
        }

        if (!BindingsHelper.equals(this.url, other.url)) {
            return false;
        }

        if (!BindingsHelper.equals(this.associatedInterface, other.associatedInterface)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(this.handleId);

        result = 31 * result + BindingsHelper.hashCode(this.versionId);

        result = 31 * result + BindingsHelper.hashCode(this.state);

        result = 31 * result + BindingsHelper.hashCode(this.url);

        result = 31 * result + BindingsHelper.hashCode(this.associatedInterface);

        return result;
    }
}
