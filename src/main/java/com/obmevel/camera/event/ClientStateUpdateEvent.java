package com.obmevel.camera.event;

/**
 * 直播情况下，各种基本状态同步，旁观者RTC通知, clientstate有更新
 *
 */
public final class ClientStateUpdateEvent {
}
