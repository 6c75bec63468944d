/*
 * Seven presence states from Offline to Online, with UNKNOWN last.
 */
package com.obmevel.baseapi.user;

public enum OnlineStateBridge {

    Offline,

    Invisible,

    Left,

    InGame,

    Busy,

    Online,

    UNKNOWN

}
