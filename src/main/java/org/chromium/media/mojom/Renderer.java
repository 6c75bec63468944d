/*
 * Declares the Renderer interface: seven calls named a that differ only in parameter types, four
 * callback types for the calls that return a result, and a manager taken from Renderer_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.common.mojom.UnguessableToken;
import org.chromium.url.mojom.Url;


public interface Renderer extends Interface {



    public interface InitializeResponse extends Callbacks.Callback1<Boolean> { }



    public interface FlushResponse extends Callbacks.Callback0 { }



    public interface SetCdmResponse extends Callbacks.Callback1<Boolean> { }


    public interface InitiateScopedSurfaceRequestResponse extends Callbacks.Callback1<UnguessableToken> { }



    public interface Proxy extends Renderer, Interface.Proxy {}

    public static final Interface.Manager<Renderer, Renderer.Proxy> a = Renderer_Internal.a;


    void a(AssociatedInterfaceNotSupported client, DemuxerStream[] streams, Url firstUrl, Url secondUrl, InitializeResponse callback);



    void a(FlushResponse callback);



    void a(TimeDelta timeDelta);



    /**
     * With one numeric argument, a(1) picks a(float) over a(double), because float is the more
     * specific widening. a(null) with one argument does not compile, since three single-reference
     * overloads match.
     */
    void a(double playbackRate);



    void a(float volume);



    void a(int cdmId, SetCdmResponse callback);




    void a(InitiateScopedSurfaceRequestResponse callback);




}
