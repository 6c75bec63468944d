/*
 * Plays a video preview with music settings and a cover image, and reports playback events to the
 * PreviewListener objects in its list. onActivityCreated reads the arguments bundle, applies path,
 * filter, cover and layout, then starts playback. Player messages and render start come back
 * through handleMediaMessage and onRenderStart. One lazily created Handler runs a 30 ms progress
 * poll and the delayed cover hide. The playing flag, set only through setPlaying, gates progress
 * reports, completion handling and the pause and resume done in the lifecycle methods.
 */
package com.obmevel.camera.main.camera.edit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalsaza.api.common.BaseVideoView;
import com.zalsaza.filter.VideoFilter;
import com.zalsaza.svplayer.MediaPlayer;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.LinkedList;
import java.util.List;

public class BaseVideoPreviewFragment extends BaseFragment {

    private static final String TAG = "VideoPreviewFragment";

    private BaseVideoView videoView;

    private String videoPath = "";

    private List<PreviewListener> listeners = new LinkedList<>();

    private Handler handler;

    private VideoFilter videoFilters;

    private boolean rotateEnabled = true;

    /**
     * Polls while playing: it reads position and duration, sends them to each listener and reposts
     * itself 30 ms later. Once playing is false it does not repost, so the loop ends by itself
     * after a pause or completion.
     */
    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                MLog.debug(TAG, "onProgress but not playing");
            } else {
                int pos = videoView.getCurrentVideoPostion();
                int total = videoView.getDuration();
                for (PreviewListener listener : listeners) {
                    listener.onProgress(pos, total);
                }
                getHandler().postDelayed(this, 30);
            }
        }
    };
    private float playbackRate = 0.0f;

    private FrameLayout rootView;
    private ImageView coverView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_video_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.preview_video);
        // The flag defaults to true, so the view is set to rotate unless the field is changed
        // before the view is created.
        if (rotateEnabled) {
            videoView.setRotateEnabled(rotateEnabled);
            videoView.setRotateDirection(true);
        }
        coverView = view.findViewById(R.id.preview_cover);
        rootView = (FrameLayout) view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Background colour used when no arguments bundle is given, and the default when the
        // bundle lacks the key.
        int bgColor = 0xFF141414;
        Bundle args = getArguments();
        if (args != null) {
            bgColor = args.getInt("data_init_video_background", 0xFF141414);
            // The path is set first because setVideoPath also installs the player and render
            // listeners. An empty path only logs a warning, yet the steps below and startPlayback
            // still run.
            setVideoPath(args.getString("data_init_video_path"));

            BasicConfig config = BasicConfig.getInstance();
            VideoFilter filters = new VideoFilter(config.getAppContext());

            // Bundle getters return 0 for missing keys, so an absent rate or start offset reaches
            // the filter as 0.
            filters.setMusicInfo(
                    args.getString("data_init_music_path"), // 设置音乐文件
                    args.getFloat("data_init_video_rate"), // 设置源视频的播放速度
                    args.getFloat("data_init_music_rate"), // 设置音乐的播放速度
                    args.getInt("data_init_music_start_time")); // 设置音乐开始播放的时间偏移

            setVideoFilters(filters);
            setCoverPath(args.getString("data_init_cover_path"));
            setLayoutMode(args.getInt("data_init_music_layout_mode", 1));
            // Playback starts last, after the filter, cover and layout mode are applied to the
            // view.
            startPlayback();
        }
        videoView.setBackGroundColor(bgColor);
    }

    /**
     * Null or empty paths are ignored, leaving the cover view as it was.
     */
    public void setCoverPath(String coverPath) {
        if (FP.empty(coverPath)) return;
        coverView.setScaleType(getCoverScaleType(coverPath));
        ImageLoaderHelper.loadWithDiskCache(coverPath, coverView, 0, false);
    }

    /**
     * Reads the image size as {width, height}. A landscape cover such as 1280x720 gets FIT_CENTER
     * so the whole image shows; a square or portrait one such as 720x1280 gets CENTER_CROP and
     * fills the view.
     */
    private ImageView.ScaleType getCoverScaleType(String coverPath) {
        int[] widthHeight = ImageLoaderHelper.readImageSize(coverPath);
        if (widthHeight[0] > widthHeight[1])
            return ImageView.ScaleType.FIT_CENTER;
        else
            return ImageView.ScaleType.CENTER_CROP;
    }

    public void setLayoutMode(int mode) {
        videoView.setLayoutMode(mode);
    }

    public void setVideoPath(String videoPath) {
        // A null or empty path is rejected before anything is stored or any listener is attached.
        if (TextUtils.isEmpty(videoPath)) {
            MLog.warn(TAG, "videoPath is empty");
            return;
        }
        videoView.setVideoPath(videoPath);
        this.videoPath = videoPath;
        videoView.setMediaPlayerListener((Message msg) -> {
            handleMediaMessage(msg);
        });
        videoView.setOnRenderStartListener((MediaPlayer mp) -> {
            onRenderStart(mp);
        });
    }


    /**
     * Dispatches on the player's message code, using the meanings given in the log lines. Only
     * prepared (3) and completed (4) do more than log.
     */
    private void handleMediaMessage(Message msg) {
        switch (msg.what) {
            case 3:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_PREPARED");
                for (PreviewListener listener : listeners) {
                    listener.onPrepared();
                }
                break;
            case 7:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_PLAYING");
                break;
            case 4:
                // 播放完成之后改变UI
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_COMPLETED");
                // Completion first re-arms the poll with a single pending task. If playing has
                // just turned false, the task will not repost itself.
                scheduleProgress();
                if (isPlaying()) {
                    for (PreviewListener listener : listeners) {
                        long duration = videoView.getDuration();
                        // Reports pos equal to total so listeners see the end of the clip. For a
                        // 5000 duration, each gets onProgress(5000, 5000).
                        listener.onProgress(duration, duration);
                    }
                    if (loop) {
                        // When loop is set, the player restarts without a seekTo call and the
                        // playing flag stays true. Otherwise setPlaying(false) sends onPause to
                        // the listeners.
                        videoView.start();
                    } else {
                        setPlaying(false);
                    }
                }
                break;
            case 6:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_SEEK_COMPLETED");
                break;
            case 1:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_BUFFERING_START");
                break;
            case 2:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_BUFFERING_END");
                break;
            case 5:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_BUFFERING_UPDATE");
                break;
            case -1:
                MLog.debug(TAG, "MediaPlayerListener.MSG_PLAY_ERROR");
                break;
            default:
                break;
        }
    }

    private void onRenderStart(@Nullable MediaPlayer mp) {
        MLog.debug(TAG, "onRenderStart");
        // The cover stays up for 80 ms after render start, then is made invisible. The onPause and
        // onDestroy handler clears drop this hide if it is still pending.
        getHandler().postDelayed(() -> hideCover(), 80);
        for (PreviewListener listener : listeners) {
            listener.onRenderStart();
        }
    }

    private void hideCover() {
        coverView.setVisibility(View.INVISIBLE);
    }

    /**
     * The only setter of playing. True notifies onPlay and starts the poll; false notifies
     * onPause, and the poll then stops on its next run.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            for (PreviewListener listener : listeners) {
                listener.onPlay();
            }
            scheduleProgress();
        } else {
            for (PreviewListener listener : listeners) {
                listener.onPause();
            }
        }
    }

    /**
     * Created on first use. A Handler built with no arguments binds to the calling thread's
     * Looper, so the first call needs a thread that has one.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    private boolean loop;

    /**
     * Set by onPause only when playback was running, so onResume restarts playback only in that
     * case.
     */
    private boolean resumePending;

    private boolean playing;

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePlayback();
            resumePending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying()) {
            resumePending = true;
            pausePlayback();
        }
        // Drops every pending task on this handler, the progress poll and a pending cover hide
        // included.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != progressTask) {
            getHandler().removeCallbacks(progressTask);
        }
        if (videoView != null) {
            // Playback is stopped and the render listener cleared before the handler queue is
            // emptied.
            videoView.stopPlayback();
            videoView.setOnRenderStartListener(null);
        }
        getHandler().removeCallbacksAndMessages(null);
    }

    public void startPlayback() {
        MLog.debug(TAG, "start");
        // Restarts from position 0, unlike resumePlayback, which continues from the current
        // position.
        videoView.seekTo(0);
        videoView.start();
        setPlaying(true);
    }

    public void resumePlayback() {
        MLog.debug(TAG, "resume");
        videoView.start();
        setPlaying(true);
    }

    public void pausePlayback() {
        MLog.debug(TAG, "pause");
        videoView.pause();
        setPlaying(false);
    }

    public boolean isPlaying() {
        return playing;
    }

    private void scheduleProgress() {
        // Removing before posting keeps at most one progressTask queued, so repeated calls do not
        // stack polls.
        getHandler().removeCallbacks(progressTask);
        getHandler().postDelayed(progressTask, 30);
    }


    /**
     * Hands the filter to the view and keeps a reference in videoFilters.
     */
    public void setVideoFilters(final VideoFilter filter) {
        videoView.setVFilters(filter);
        this.videoFilters = filter;
    }
}
