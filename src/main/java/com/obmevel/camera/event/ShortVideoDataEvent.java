package com.obmevel.camera.event;

/** Short video data changed. */
public final class ShortVideoDataEvent {
}
