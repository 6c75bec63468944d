package com.obmevel.camera.main.camera.album.api;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/**
 * The api the album component registers with the capture screen's component manager; other
 * components look it up by key.
 */
public interface AlbumApi extends ComponentApi {
}
