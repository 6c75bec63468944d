/*
 * Callback interface with one method taking a status int and an AddressList; Manager a builds its
 * proxies and stubs.
 */
package org.chromium.net.interfaces;

import org.chromium.mojo.bindings.Interface;

public interface HostResolverRequestClient
        extends
            Interface {

    public interface Proxy
            extends
                HostResolverRequestClient,
                Interface.Proxy {
    }

    Manager<HostResolverRequestClient, Proxy> a =
            HostResolverRequestClient_Internal.a;

    void a(int status, AddressList addresses);

}
