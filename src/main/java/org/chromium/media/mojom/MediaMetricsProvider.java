/*
 * Declares the MediaMetricsProvider interface: a Proxy type, a MANAGER taken from
 * MediaMetricsProvider_Internal.a, and eight void methods, none of which takes a response
 * callback.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.url.mojom.Origin;

public interface MediaMetricsProvider extends Interface {



    interface Proxy extends MediaMetricsProvider, Interface.Proxy {
    }

    Interface.Manager<MediaMetricsProvider, MediaMetricsProvider.Proxy> MANAGER = MediaMetricsProvider_Internal.a;


    void a(int interval);


    void a(boolean isTopFrame, boolean isIncognito, Origin origin);


    void a(InterfaceRequest<VideoDecodeStatsRecorder> request);


    void a(PlaybackProperties properties, InterfaceRequest<WatchTimeRecorder> request);


    void a();


    void a(TimeDelta bufferingTime);


    void b(TimeDelta watchTimeApprox);


    void c(TimeDelta duration);

}
