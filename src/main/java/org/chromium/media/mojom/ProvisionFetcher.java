/*
 * Declares a single-method Mojo interface whose method a takes two strings and answers through
 * RetrieveResponse with a Boolean and a String; MANAGER comes from ProvisionFetcher_Internal.a.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ProvisionFetcher extends Interface {

    public interface RetrieveResponse extends Callbacks.Callback2<Boolean, String> {
    }

    public interface Proxy extends ProvisionFetcher, Interface.Proxy {
    }

    Interface.Manager<ProvisionFetcher, ProvisionFetcher.Proxy> MANAGER = ProvisionFetcher_Internal.a;

    void a(String url, String requestData, RetrieveResponse callback);
}
