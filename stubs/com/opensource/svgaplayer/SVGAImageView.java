// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an SVGADrawable and plays it: startAnimation() loops until stopped; a range plays
 * once and then reports onFinished(); stepToPercentage shows one frame.
 */
public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private boolean animating;
    private boolean clearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        if (svgaDrawable() == null) {
            return;
        }
        // Only sets the flag: no frame advances and no callback fires, whereas the library
        // animates the frames and reports onStep for each.
        animating = true;
    }

    public void startAnimation(final SVGARange range, final boolean reverse) {
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        animating = true;
        // The range collapses to one posted step that shows the end frame and then calls onStep
        // and onFinished once; the library steps through each frame of the range.
        main.post(() -> {
            int last = range == null ? drawable.getVideoItem().frames - 1 : range.location + range.length - 1;
            int first = range == null ? 0 : range.location;
            int end = reverse ? first : last;
            drawable.setCurrentFrame(end);
            animating = false;
            if (callback != null) {
                int frames = Math.max(1, drawable.getVideoItem().frames);
                callback.onStep(end, (end + 1) / (double) frames);
                callback.onFinished();
            }
        });
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear && svgaDrawable() != null) {
            svgaDrawable().setCurrentFrame(0);
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = drawable.getVideoItem().frames;
        int frame = (int) Math.max(0, Math.min(frames - 1, Math.round(percentage * frames)));
        drawable.setCurrentFrame(frame);
        animating = andPlay;
    }
}
