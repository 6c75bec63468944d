package com.obmevel.camera.main.camera.photoedit.sticker.model;

/**
 * Bus event asking the sticker container to remove every sticker placed on the photo.
 */
public class StickerClearEvent {
}
