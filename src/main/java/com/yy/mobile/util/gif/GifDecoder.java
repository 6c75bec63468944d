package com.yy.mobile.util.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits an animated GIF into frames: the animation is played through the platform's GIF decoder
 * (Movie) and a frame is taken every FRAME_INTERVAL_MS (a still GIF gives one frame).
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;
    public static final int FRAME_INTERVAL_MS = 100;

    /**
     * mFrames and mDelays are parallel: the same index is the same frame.
     */
    private final List<Bitmap> mFrames = new ArrayList<>();
    private final List<Integer> mDelays = new ArrayList<>();
    private int mStatus = STATUS_OK;

    /** Reads the GIF and closes the stream; gives STATUS_OK, or an error status with no frames. */
    public int read(InputStream in) {
        // Cleared first, so a failed read leaves no frames from an earlier read.
        mFrames.clear();
        mDelays.clear();
        byte[] data;
        try {
            // The whole stream is held in memory, because Movie.decodeByteArray needs all the
            // bytes.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return mStatus = STATUS_OPEN_ERROR;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
        // An empty stream gives STATUS_FORMAT_ERROR, not STATUS_OPEN_ERROR.
        Movie movie = data.length == 0 ? null : Movie.decodeByteArray(data, 0, data.length);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return mStatus = STATUS_FORMAT_ERROR;
        }
        // A still image has duration 0.
        int duration = Math.max(0, movie.duration());
        // Ceiling division: 250 ms gives 3 frames, at 0, 100 and 200 ms. A duration of 0 still
        // gives 1 frame.
        int count = Math.max(1, (duration + FRAME_INTERVAL_MS - 1) / FRAME_INTERVAL_MS);
        for (int i = 0; i < count; i++) {
            // Each frame is a full ARGB_8888 bitmap at 4 bytes per pixel, so 30 frames of 200x200
            // hold about 4.8 MB.
            Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            movie.setTime(i * FRAME_INTERVAL_MS);
            movie.draw(new Canvas(frame), 0, 0);
            mFrames.add(frame);
            // The last frame gets the remainder: 250 ms gives delays 100, 100 and 50. A still
            // image gives 0.
            mDelays.add(duration == 0 ? 0 : Math.min(FRAME_INTERVAL_MS, duration - i * FRAME_INTERVAL_MS));
        }
        return mStatus = STATUS_OK;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getFrameCount() {
        return mFrames.size();
    }

    public Bitmap getFrame(int index) {
        return index >= 0 && index < mFrames.size() ? mFrames.get(index) : null;
    }

    /** How long frame index is shown, in ms. */
    public int getDelay(int index) {
        return index >= 0 && index < mDelays.size() ? mDelays.get(index) : 0;
    }
}
