/*
 * Declares four calls that take a callback instead of returning a value. getFeatureReport answers
 * with a Boolean and bytes, read with a Boolean, a Byte and bytes, and sendFeatureReport and write
 * with a Boolean alone.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface HidConnection extends Interface {
    public static final Manager<HidConnection, Proxy> a = HidConnection_Internal.MANAGER;

    public interface GetFeatureReportResponse extends Callbacks.Callback2<Boolean, byte[]> {
    }

    /**
     * Combines this interface with the bindings proxy type, which is the second type parameter of
     * the manager constant above.
     */
    public interface Proxy extends HidConnection, org.chromium.mojo.bindings.Interface.Proxy {
    }

    public interface ReadResponse extends Callbacks.Callback3<Boolean, Byte, byte[]> {
    }

    public interface SendFeatureReportResponse extends Callbacks.Callback1<Boolean> {
    }

    public interface WriteResponse extends Callbacks.Callback1<Boolean> {
    }

    void getFeatureReport(byte reportId, GetFeatureReportResponse getFeatureReportResponse);

    void read(ReadResponse readResponse);

    void sendFeatureReport(byte reportId, byte[] data, SendFeatureReportResponse sendFeatureReportResponse);

    void write(byte reportId, byte[] data, WriteResponse writeResponse);
}
