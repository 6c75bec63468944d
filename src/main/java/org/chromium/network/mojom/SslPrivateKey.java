package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SslPrivateKey extends Interface {

    interface Proxy extends SslPrivateKey, Interface.Proxy {
    }

    Manager<SslPrivateKey, SslPrivateKey.Proxy> MANAGER = SslPrivateKey_Internal.MANAGER;

    void sign(short algorithm, byte[] input, SignResponse callback);

    /**
     * The reply carries an Integer first, then a byte array.
     */
    interface SignResponse extends Callbacks.Callback2<Integer, byte[]> {
    }
}
