// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalsaza.filter.VideoFilter;
import com.zalsaza.player.widget.MediaPlayerListener;
import com.zalsaza.svplayer.MediaPlayer;

import java.io.File;

/**
 * A video view without a decoder: setting a path that exists "prepares" it (message 3), start()
 * "plays" it (render start, then message 6), and the position stays where seekTo put it.
 */
public class BaseVideoView extends FrameLayout {
    public interface OnRenderStartListener {
        void onRenderStart(MediaPlayer mp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediaPlayer player = new MediaPlayer();
    private MediaPlayerListener listener;
    private OnRenderStartListener renderStartListener;
    private VideoFilter filters;
    private String path;
    private boolean playing;
    private int position;
    private int duration;
    private int layoutMode;
    private boolean rotateEnabled;
    private boolean rotateDirection;
    private int backgroundColor;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
        if (path != null && new File(path).exists()) {
            // Any existing file gets a fixed duration of 1000 ms in this stub. Nothing reads the
            // file's real length, as a real player would.
            duration = 1000;
            send(MediaPlayerListener.MSG_PLAY_PREPARED);
        } else {
            duration = 0;
            send(MediaPlayerListener.MSG_PLAY_ERROR);
        }
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setOnRenderStartListener(OnRenderStartListener listener) {
        this.renderStartListener = listener;
    }

    public void setVFilters(VideoFilter filters) {
        this.filters = filters;
    }

    public VideoFilter getVFilters() {
        return filters;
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

    public int getCurrentVideoPostion() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setRotateDirection(boolean clockwise) {
        rotateDirection = clockwise;
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
    }

    /**
     * The layout mode, like the rotate settings above, is only stored. Nothing in this stub reads
     * it back, so the view's layout never changes.
     */
    public void setLayoutMode(int mode) {
        layoutMode = mode;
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
