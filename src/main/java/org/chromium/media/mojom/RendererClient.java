package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.common.mojom.TimeTicks;

/**
 * Callback interface through which a renderer reports events back; every method is one-way.
 */
public interface RendererClient extends Interface {




    public interface Proxy extends RendererClient, Interface.Proxy {}

    public static final Interface.Manager<RendererClient, RendererClient.Proxy> a = RendererClient_Internal.a;


    void a();



    void a(int value);



    void a(Size size);



    void a(AudioDecoderConfig config);



    void a(PipelineStatistics stats);



    void a(VideoDecoderConfig config);



    void a(TimeDelta timeDelta);



    /**
     * The two TimeDelta values and the TimeTicks are passed through in this order.
     */
    void a(TimeDelta first, TimeDelta second, TimeTicks ticks);



    void a(boolean opaque);



    void b();



    void c();




}
