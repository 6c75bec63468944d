/*
 * Empty marker interface, implemented by SignTaskResp in ArtistProtocol.
 */
package com.obmevel.camera.artist;

public interface SignTaskMarker {
}
