// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.zalsaza.api.a.i;
import com.zalsaza.api.a.j;
import com.zalsaza.d.z;
import com.zalsaza.gpuimagefilter.a.y;
import com.zalsaza.player.widget.MediaPlayerListener;
import com.zalsaza.svplayer.MediaPlayer;

import java.io.File;

/**
 * A video player drawing into a Surface, without a decoder: a path that exists prepares
 * (message 3), start() plays (render start, then message 7), and the position stays where seekTo
 * put it. a(loop) / a(width) / b(height) set the output, a(rate) gives the playback rate,
 * b() asks for a new frame, a() releases the player.
 */
public class d {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediaPlayer player = new MediaPlayer();
    private final y filters = new y();
    private final Surface surface;
    private MediaPlayerListener listener;
    private BaseVideoView.OnRenderStartListener renderStartListener;
    private OnPreparedListener preparedListener;
    private com.zalsaza.api.videorecord.e mediaInfoListener;
    private z music;
    private String path;
    private boolean loop;
    private int width;
    private int height;
    private float volume = 1f;
    private int rotation;
    private boolean playing;
    private int position;
    private int duration;
    private int frames;

    public d(Context context, Surface surface) {
        this.surface = surface;
    }

    public void a(boolean loop) {
        this.loop = loop;
    }

    public void a(int width) {
        this.width = width;
    }

    public void b(int height) {
        this.height = height;
    }

    /** The playback rate for the given speed change (1 when unchanged). */
    public float a(float speedChange) {
        return 1f + speedChange;
    }

    public void b() {
        frames++;
    }

    public void a() {
        stopPlayback();
        listener = null;
        renderStartListener = null;
        preparedListener = null;
        mediaInfoListener = null;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setOnRenderStartListener(BaseVideoView.OnRenderStartListener listener) {
        this.renderStartListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setMediaInfoRequireListener(com.zalsaza.api.videorecord.e listener) {
        this.mediaInfoListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
        if (path != null && new File(path).exists()) {
            i info = j.a(path, false);
            duration = (int) (info.e * 1000);
            send(MediaPlayerListener.MSG_PLAY_PREPARED);
            main.post(() -> {
                if (preparedListener != null) {
                    preparedListener.onPrepared(player);
                }
            });
        } else {
            send(MediaPlayerListener.MSG_PLAY_ERROR);
        }
    }

    public void start() {
        if (path == null) {
            return;
        }
        playing = true;
        main.post(() -> {
            if (renderStartListener != null) {
                renderStartListener.onRenderStart(player);
            }
        });
        send(MediaPlayerListener.MSG_PLAY_PLAYING);
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    public void seekTo(int ms) {
        position = ms;
        send(MediaPlayerListener.MSG_PLAY_SEEK_COMPLETED);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getCurrentVideoPostion() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void setVideoVolume(float volume) {
        this.volume = volume;
    }

    public void setVFilters(z music) {
        this.music = music;
    }

    public String getAudioFilePath() {
        return music != null && music.b != null ? music.b : path;
    }

    public void setFlutterRotateAngel(int rotation) {
        this.rotation = rotation;
    }

    public y getPlayerFilterSessionWrapper() {
        return filters;
    }

    private void send(int what) {
        main.post(() -> {
            if (listener != null) {
                Message msg = Message.obtain();
                msg.what = what;
                listener.notify(msg);
            }
        });
    }
}
