// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.player.widget;

import android.os.Message;

/** Player messages: what = 1/2 buffering start/end, 3 prepared, 4 completed, 5 buffering update, 6 seek done, 7 playing, -1 error. */
public interface MediaPlayerListener {
    int MSG_PLAY_ERROR = -1;
    int MSG_PLAY_BUFFERING_START = 1;
    int MSG_PLAY_BUFFERING_END = 2;
    int MSG_PLAY_PREPARED = 3;
    int MSG_PLAY_COMPLETED = 4;
    int MSG_PLAY_SEEK_COMPLETED = 6;
    int MSG_PLAY_PLAYING = 7;
    int MSG_PLAY_BUFFERING_UPDATE = 5;

    void notify(Message msg);
}
