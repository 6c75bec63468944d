/*
 * Declares the media interface factory with five methods. Each takes an InterfaceRequest, three
 * also take a key-system or media-role string, and none returns a value. MANAGER is shared with
 * InterfaceFactory_Internal, and Proxy combines this interface with Interface.Proxy.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface InterfaceFactory
        extends Interface {

    public static final Interface.Manager<InterfaceFactory, InterfaceFactory.Proxy> MANAGER =
            InterfaceFactory_Internal.MANAGER;


    interface Proxy extends InterfaceFactory, Interface.Proxy {
    }


    void createCdmProxy(
 String keySystem, 
InterfaceRequest<CdmProxy> cdmProxy); 

    void createAudioDecoder(
InterfaceRequest<AudioDecoder> audioDecoderRequest); 

    void createRenderer(
 String mediaRole, 
InterfaceRequest<Renderer> rendererRequest); 

    void createContentDecryptionModule(
 String keySystem, 
InterfaceRequest<ContentDecryptionModule> cdmRequest); 

    void createVideoDecoder(
InterfaceRequest<VideoDecoder> videoDecoderRequest); 

}
