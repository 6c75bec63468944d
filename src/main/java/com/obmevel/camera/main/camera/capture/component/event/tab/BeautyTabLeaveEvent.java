package com.obmevel.camera.main.camera.capture.component.event.tab;

/** Posted on RxBus when the beauty tab of the magic panel is left (or the panel closes). */
public class BeautyTabLeaveEvent {
}
