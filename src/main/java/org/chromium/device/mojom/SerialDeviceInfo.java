/*
 * Describes one serial device as a 32-byte versioned binding struct: a path string, vendor and
 * product ids each beside a boolean has flag, and a display name. a(Encoder) and decode use the
 * same offsets, and SerialDeviceEnumerator_Internal decodes arrays of these for the getDevices
 * reply. equals and hashCode cover all six fields.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SerialDeviceInfo extends Struct {

    /**
     * Layout: path at 8, vendorId at 16, both has flags at 18, productId at 20, displayName at 24.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader VERSION = VERSION_ARRAY[0];

    public String path;

    public short vendorId;

    /**
     * Compared separately from vendorId, so an id of 0 with this flag true and an id of 0 with it
     * false are unequal under equals.
     */
    public boolean hasVendorId;

    public boolean hasProductId;

    public short productId;

    public String displayName;

    private SerialDeviceInfo(int version) {
        super(STRUCT_SIZE, version);
        // Only the flags are set here; the strings stay null and the ids 0 until decode or a
        // caller fills them.
        this.hasVendorId = false;
        this.hasProductId = false;
    }

    public SerialDeviceInfo() {
        this(0);
    }

    public static SerialDeviceInfo decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            SerialDeviceInfo result = new SerialDeviceInfo(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {

                // path and displayName pass false and true respectively, here and in a(Encoder);
                // the two sides must agree for each string.
                result.path = decoder0.k(8, false);
            }
            if (mainDataHeader.b >= 0) {

                result.vendorId = decoder0.d(16);
            }
            if (mainDataHeader.b >= 0) {

                // Both has flags share offset 18 and are told apart by 0 and 1.
                result.hasVendorId = decoder0.a(18, 0);
            }
            if (mainDataHeader.b >= 0) {

                result.hasProductId = decoder0.a(18, 1);
            }
            if (mainDataHeader.b >= 0) {

                result.productId = decoder0.d(20);
            }
            if (mainDataHeader.b >= 0) {

                result.displayName = decoder0.k(24, true);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(VERSION);
        encoder0.a(this.path, 8, false);
        encoder0.a(this.vendorId, 16);
        encoder0.a(this.hasVendorId, 18, 0);
        encoder0.a(this.hasProductId, 18, 1);
        encoder0.a(this.productId, 20);
        encoder0.a(this.displayName, 24, true);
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
        SerialDeviceInfo other = (SerialDeviceInfo) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.path, other.path)) {
            return false;
        }
        if (this.vendorId != other.vendorId) {
            return false;
        }
        if (this.hasVendorId != other.hasVendorId) {
            return false;
        }
        if (this.productId != other.productId) {
            return false;
        }
        if (this.hasProductId != other.hasProductId) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.displayName, other.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with 31 as the multiplier, so equal objects hash alike.
        return ((((((((((((getClass().hashCode() + 31) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.path)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.vendorId)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.hasVendorId)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.d(this.productId)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.hasProductId)) * 31)
                + org.chromium.mojo.bindings.BindingsHelper.a(this.displayName);
    }

}
