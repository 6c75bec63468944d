/*
 * Declares the quota service: two calls keyed by an Origin and an int storage type, each answered
 * through a three-value callback of an Integer status and two Longs. MANAGER comes from
 * QuotaDispatcherHost_Internal, which builds the proxies and stubs.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Origin;

public interface QuotaDispatcherHost extends Interface {
  public interface Proxy extends QuotaDispatcherHost, Interface.Proxy {
  }

  Manager<QuotaDispatcherHost, QuotaDispatcherHost.Proxy> MANAGER = QuotaDispatcherHost_Internal.MANAGER;

  interface RequestStorageQuotaResponse extends Callbacks.Callback3<Integer, Long, Long> { }


  void requestStorageQuota(Origin origin, int storageType, long requestedQuota, RequestStorageQuotaResponse callback);

  interface QueryStorageUsageAndQuotaResponse extends Callbacks.Callback3<Integer, Long, Long> { }


  void queryStorageUsageAndQuota(Origin origin, int storageType, QueryStorageUsageAndQuotaResponse callback);


}
