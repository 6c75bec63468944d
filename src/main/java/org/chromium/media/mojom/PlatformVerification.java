/*
 * Declares a two-method Mojo interface whose results arrive through callbacks rather than return
 * values; MANAGER delegates to PlatformVerification_Internal, which builds the proxies and stubs.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface PlatformVerification extends Interface {

    /**
     * The callback receives success first, then signed data, signature and platform certificate,
     * in that order.
     */
    public interface ChallengePlatformResponse extends Callbacks.Callback4<Boolean, String, String, String> {
    }

    public interface GetStorageIdResponse extends Callbacks.Callback2<Integer, byte[]> {
    }

    public interface Proxy extends PlatformVerification, Interface.Proxy {
    }

    Interface.Manager<PlatformVerification, PlatformVerification.Proxy> MANAGER = PlatformVerification_Internal.MANAGER;

    void challengePlatform(String serviceId, String challenge, ChallengePlatformResponse callback);

    void getStorageId(int version, GetStorageIdResponse callback);
}
