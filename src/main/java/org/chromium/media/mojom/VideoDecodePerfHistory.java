/*
 * Declares one request, a, that takes a codec profile, a frame size and a frame rate. Its answer
 * comes back through GetPerfInfoResponse as two Boolean values. The manager is taken from
 * VideoDecodePerfHistory_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface VideoDecodePerfHistory extends Interface {



    public interface GetPerfInfoResponse extends Callbacks.Callback2<Boolean, Boolean> { }



    public interface Proxy extends VideoDecodePerfHistory, Interface.Proxy {}

    public static final Interface.Manager<VideoDecodePerfHistory, VideoDecodePerfHistory.Proxy> a = VideoDecodePerfHistory_Internal.a;


    void a(int codecProfile, Size size, int framesPerSec, GetPerfInfoResponse callback);





}
