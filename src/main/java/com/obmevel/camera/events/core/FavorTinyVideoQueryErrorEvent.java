package com.obmevel.camera.events.core;

/**
 * Bus event without data: FavoriteVideoCoreImpl posts it on the default RxBus when the server answers the
 * favourite tiny-video query with an error.
 */
public class FavorTinyVideoQueryErrorEvent {
}
