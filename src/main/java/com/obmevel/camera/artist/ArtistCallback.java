/*
 * Empty interface that only extends CoreMarker and adds no members of its own.
 */
package com.obmevel.camera.artist;

import com.obmevel.baseapi.core.CoreMarker;

public interface ArtistCallback extends CoreMarker {
}
