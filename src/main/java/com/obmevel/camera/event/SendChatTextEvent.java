package com.obmevel.camera.event;

/**
 * send chat text
 *
 */
public final class SendChatTextEvent {
}
