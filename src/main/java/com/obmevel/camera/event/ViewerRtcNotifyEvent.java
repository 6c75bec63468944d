package com.obmevel.camera.event;

/**
 * 直播情况下，旁观者RTC通知（非实时处理）
 *
 */
public final class ViewerRtcNotifyEvent {
}
