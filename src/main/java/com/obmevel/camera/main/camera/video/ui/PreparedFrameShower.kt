/*
 * Starts, then at once pauses, each prepared player, leaving it paused at its start.
 */
package com.obmevel.camera.main.camera.video.ui

import android.media.MediaPlayer

internal object PreparedFrameShower : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        mediaPlayer.pause()
    }
}
