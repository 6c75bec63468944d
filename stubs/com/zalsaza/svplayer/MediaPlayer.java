// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.svplayer;

/** The SDK's video player engine (no decoder: only its identity). */
public class MediaPlayer {
}
