package com.obmevel.camera.event;

/**
 * Asks the open feedback screen to close; it is handled by SuggestActivity.onFinishEvent(HolderX).
 */
public final class SuggestFinishEvent extends HolderX {
}
