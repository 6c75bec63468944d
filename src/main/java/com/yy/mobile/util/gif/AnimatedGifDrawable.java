/*
 * Decodes a GIF file into bitmap frames held as an AnimationDrawable, with frame changes driven
 * from outside rather than by the drawable's own animation. The constructor reads every frame and
 * its delay through GifDecoder. nextFrame moves a private index and notifies the UpdateListener,
 * and getDrawable and getFrameDuration read the frame and delay at that index. AnimatedImageSpan
 * posts its frame-advance loop on the handler returned by getHandler, and stop clears that
 * handler's queue.
 */
package com.yy.mobile.util.gif;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class AnimatedGifDrawable extends AnimationDrawable {
    private static final String TAG = "AnimatedGifDrawable";
    private UpdateListener mListener;
    private SafeDispatchHandler mHandler = new SafeDispatchHandler();
    /**
     * Index of the frame returned by getDrawable; it wraps to 0 after the last frame.
     */
    private int mCurrentIndex = 0;
    /**
     * The same drawables that were added as animation frames, kept so onBoundsChange can resize
     * each of them.
     */
    private ArrayList<Drawable> mDrawableList = new ArrayList<Drawable>();

    /**
     * Animated Gif Drawable.
     *
     */
    public AnimatedGifDrawable(String filePath, UpdateListener listener) {
        mListener = listener;
        GifDecoder d = new GifDecoder();
        try {
            // Only FileNotFoundException is caught; a missing file is logged and leaves the
            // drawable with zero frames.
            d.read(new FileInputStream(filePath));

            int n = d.getFrameCount();
            for (int i = 0; i < n; i++) {
                Bitmap frame = d.getFrame(i);
                BitmapDrawable drawable = new BitmapDrawable(frame);
                // Bounds start at the frame's pixel size; AnimatedImageSpan takes its width and
                // height from them.
                drawable.setBounds(0, 0, frame.getWidth(), frame.getHeight());
                addFrame(drawable, d.getDelay(i));
                mDrawableList.add(drawable);
            }
        } catch (FileNotFoundException e) {
            MLog.error(TAG, e);
        }
    }

    public SafeDispatchHandler getHandler() {
        return mHandler;
    }

    @Override
    public void stop() {
        // Does not call super; it removes every pending callback and message on mHandler, which
        // ends any loop posted there.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void nextFrame() {
        // Guards the modulo below against division by zero when decoding produced no frames.
        if (getNumberOfFrames() <= 0) {
            return;
        }
        // With 3 frames the index runs 0, 1, 2, 0, 1, and so on.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();

        if (mListener != null) {
            mListener.update();
        }
    }

    public int getFrameDuration() {
        // Delay of the frame now at mCurrentIndex, as GifDecoder.getDelay returned it;
        // AnimatedImageSpan uses it as the postDelayed delay.
        return getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Every frame gets identical bounds, so switching frames never changes the drawn size.
        for (Drawable drawable : mDrawableList) {
            drawable.setBounds(bounds);
        }
    }

    public interface UpdateListener {
        void update();
    }
}
