package com.obmevel.camera.event;

/**
 * 主播进入直播间,上屏文字
 *
 */
public final class AnchorEnterRoomEvent {
}
