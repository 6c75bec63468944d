/*
 * Holds UDP socket options as a 32-byte, single-version Mojo struct with matching encode and
 * decode steps. A new instance starts with address reuse off, multicast interface 0, multicast
 * time-to-live 1, loopback on and both buffer sizes 0. decode creates an instance with those
 * values and then overwrites the fields with what it reads. equals and hashCode cover all six
 * fields.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class UdpSocketOptions extends Struct {

    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public boolean allowAddressReuse;
    public int multicastInterface;
    public int multicastTimeToLive;
    public boolean multicastLoopback;
    public int receiveBufferSize;
    public int sendBufferSize;

    private UdpSocketOptions(int version) {
        super(STRUCT_SIZE, version);
        this.allowAddressReuse = false;
        this.multicastInterface = 0;
        this.multicastTimeToLive = 1;
        this.multicastLoopback = true;
        this.receiveBufferSize = 0;
        this.sendBufferSize = 0;
    }

    public UdpSocketOptions() {
        this(0);
    }

    public static UdpSocketOptions decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);

            UdpSocketOptions result = new UdpSocketOptions(
                    mainDataHeader.b
                    );
            // Every guard compares the version with 0, so for any version of 0 or more all six
            // fields come from the message and none of the defaults remain.
            if (mainDataHeader.b >= 0) {
                // The two booleans share the number 8 and are told apart by the second argument, 0
                // and 1; the ints follow under 12, 16, 20 and 24, within the 32-byte size.
                result.allowAddressReuse = decoder0.a(8, 0);
            }
            if (mainDataHeader.b >= 0) {
                result.multicastLoopback = decoder0.a(8, 1);
            }
            if (mainDataHeader.b >= 0) {
                result.multicastInterface = decoder0.e(12);
            }
            if (mainDataHeader.b >= 0) {
                result.multicastTimeToLive = decoder0.e(16);
            }
            if (mainDataHeader.b >= 0) {
                result.receiveBufferSize = decoder0.e(20);
            }
            if (mainDataHeader.b >= 0) {
                result.sendBufferSize = decoder0.e(24);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) {
        // Writes in the same order and under the same numbers as decode, booleans first rather
        // than in declaration order; when a field is added, keep encode, decode and STRUCT_SIZE in
        // step.
        Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

        encoder0.a(allowAddressReuse, 8, 0);

        encoder0.a(multicastLoopback, 8, 1);

        encoder0.a(multicastInterface, 12);

        encoder0.a(multicastTimeToLive, 16);

        encoder0.a(receiveBufferSize, 20);

        encoder0.a(sendBufferSize, 24);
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
        UdpSocketOptions other = (UdpSocketOptions) object;
        if (this.allowAddressReuse != other.allowAddressReuse) {
            return false;
        }

        if (multicastInterface != other.multicastInterface) {
            return false;
        }

        if (multicastTimeToLive != other.multicastTimeToLive) {
            return false;
        }

        if (this.multicastLoopback != other.multicastLoopback) {
            return false;
        }

        if (receiveBufferSize != other.receiveBufferSize) {
            return false;
        }

        if (sendBufferSize != other.sendBufferSize) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the class hash and folds the six fields in declaration order with multiplier
        // 31; these are the same fields equals compares, so equal options hash alike.
        int result = 1;
        result = 31 * result + getClass().hashCode();

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(allowAddressReuse);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(multicastInterface);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(multicastTimeToLive);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(multicastLoopback);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(receiveBufferSize);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(sendBufferSize);
        return result;
    }
}
