/*
 * Exposes a ThumbnailComponent through the ThumbnailComponentApi interface by passing each of its
 * five calls, with its argument, straight to the wrapped component.
 */
package com.obmevel.camera.main.camera.capture.component.thumbnail;

/**
 * 缩略图代理类
 */
public class ThumbnailDelegate implements ThumbnailComponentApi {
    /**
     * Set once in the constructor and never replaced; the delegate keeps no other state, so a null
     * controller makes every call throw a NullPointerException.
     */
    private ThumbnailComponent controller;

    public ThumbnailDelegate(ThumbnailComponent controller) {
        this.controller = controller;
    }

    @Override
    public void updateAll() {
        controller.updateAll();
    }

    @Override
    public void updateThumb(String path) {
        controller.updateThumb(path);
    }

    @Override
    public void preUpdateThumb(String path) {
        controller.preUpdateThumb(path);
    }

    @Override
    public void updateAnimationToThumb(String path) {
        controller.updateAnimationToThumb(path);
    }

    @Override
    public void setCanSingleTapUp(boolean canSingleTapUp) {
        controller.setCanSingleTapUp(canSingleTapUp);
    }
}
