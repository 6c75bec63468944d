package com.obmevel.camera.main.camera.capture.component.event.tab;

/** Posted on RxBus when the beauty tab of the magic panel is entered. */
public class BeautyTabEnterEvent {
}
