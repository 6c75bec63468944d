/*
 * Places an AnimatedGifDrawable inside text and animates it by reposting a task on the drawable's
 * handler. Constructing with a non-null drawable starts the loop at once. Each run advances the
 * frame, which calls the drawable's UpdateListener, then reposts itself after that frame's delay.
 * getSize and draw both read the current frame's bounds, so the span's width and height follow the
 * frame. stop delegates to the drawable, which clears the handler queue and so ends the loop.
 */
package com.yy.mobile.util.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.yy.mobile.util.log.MLog;

/**
 * Animated Gif Span.
 *
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private static final String TAG = "AnimatedImageSpan";
    public int position;
    private AnimatedGifDrawable mDrawable;
    /**
     * Self-reposting task; it keeps running until the drawable's handler queue is cleared by stop.
     */
    Runnable task = new Runnable() {

        @Override
        public void run() {
            // mDrawable is null only when the constructor received null.
            if (mDrawable == null) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "mDrawable==null");
                }
                return;
            }
            mDrawable.nextFrame();

            // update GIF in delay
            mDrawable.getHandler().postDelayed(this, mDrawable.getFrameDuration());
        }
    };

    public AnimatedImageSpan(AnimatedGifDrawable animatedDrawable) {
        if (animatedDrawable == null) {
            // With a null drawable the loop never starts; getDrawable then returns null, so
            // getSize reports zero width and draw paints nothing.
            return;
        }
        mDrawable = animatedDrawable;

        start();
    }

    public void start() {
        // Removing any pending copy first keeps a single task queued, so repeated start calls do
        // not advance frames faster. mDrawable must be non-null here.
        mDrawable.getHandler().removeCallbacks(task);
        mDrawable.getHandler().post(task);
    }

    public void stop() {
        if (mDrawable != null) {
            mDrawable.stop();
        }
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            return null;
        }
        return mDrawable.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect rect = drawable.getBounds();

        if (fm != null) {
            // Reserves the frame's height above the baseline and nothing below it: a 40px-tall
            // frame gives ascent = top = -40 and descent = bottom = 0.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The width is the right edge of the bounds, which begin at x = 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable gifDrawable = getDrawable();
        if (gifDrawable == null) {
            return;
        }
        // save and restore undo the translate, so later drawing on this canvas is unaffected.
        canvas.save();

        // Gap between the line bottom and the frame's bottom edge; with bottom 100 and a 40px
        // frame it is 60, which puts the frame's bottom on the line bottom.
        int extraBottom = bottom - gifDrawable.getBounds().bottom;
        // With ALIGN_BASELINE, subtracting the font descent lifts the frame so its bottom sits on
        // the baseline instead of on the line bottom.
        canvas.translate(x, mVerticalAlignment == ALIGN_BASELINE ? extraBottom - paint.getFontMetricsInt().descent
                : extraBottom);

        gifDrawable.draw(canvas);
        canvas.restore();
    }
}
