package com.obmevel.camera.event;

/**
 * set chat long press
 */
public final class ChatLongPressEvent {
}
