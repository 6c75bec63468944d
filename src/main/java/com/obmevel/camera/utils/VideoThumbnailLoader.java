package com.obmevel.camera.utils;

/**
 * Holder class; the thumbnail work lives in VideoThumbnailLoader$1.
 */
public class VideoThumbnailLoader {
}
