/*
 * Four device values, including a combined PC_Mobile and an UNKNOWN fallback.
 */
package com.obmevel.baseapi.user;

public enum OnlineDeviceBridge {

    PC,
    Mobile,
    PC_Mobile,

    UNKNOWN
}
