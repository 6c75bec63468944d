/*
 * Empty marker interface, implemented by SignListResp in ArtistProtocol.
 */
package com.obmevel.camera.artist;

public interface SignListMarker {
}
