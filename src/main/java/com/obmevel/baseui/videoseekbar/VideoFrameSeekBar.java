/*
 * Stacks the frame strip, mask, break point and beat point views and a thumb from a layout, and
 * maps touches to a progress value from 0 to max. Touch down and move clamp x to the bar, convert
 * it to progress and call updateProgress. updateProgress moves the thumb, repositions the optional
 * ArcProgressView and notifies ProgressListener2. Touch up shrinks the thumb and calls
 * FrameSeekBarListener. Thumb positions only make sense after setMax, since progress is divided by
 * max. All sizes come from the screen's short side, not from the parent's measure spec.
 */
package com.obmevel.baseui.videoseekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.basesdk.util.DisplayInfo;
import com.obmevel.baseui.R;
import com.obmevel.baseui.dialog.ArcProgressView;
import com.yy.mobile.util.log.MLog;

import java.util.List;

public class VideoFrameSeekBar extends FrameLayout {

    /**
     * Package-visible so that MaskLoadListener can add masks to it.
     */
    VideoFrameMask      mask;
    private VideoFrameCanvas    canvas;
    private BreakPointView breakPointView;
    private BreakPointView      beatPointView;
    private View                thumb;

    private int  seekBarWidth;
    private int  seekBarHeight;
    private int  thumbHeight;
    private long max;
    /**
     * Last applied progress; updateProgress ignores a value equal to it.
     */
    private long progress;

    private int sidePadding = dpToPx(11);
    private int topPadding  = dpToPx(8);
    private int thumbMarginTop  = dpToPx(8);
    private int    thumbOffset     = dpToPx(6);
    /**
     * This view's window coordinates, refreshed on every layout and used to place the arc view.
     */
    private int[]                windowLocation   = new int[2];
    private boolean arcEnabled;
    /**
     * Subtracted from progress before the value is passed to the arc view.
     */
    private long   arcBaseProgress;
    private boolean canTouchSeekBar = true;

    private ProgressListener2 seekListener;
    private FrameSeekBarListener frameSeekListener;
    private ArcProgressView arcProgressView;

    public VideoFrameSeekBar(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoFrameSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPadding(sidePadding, topPadding, sidePadding, topPadding);

        // the bar holds 13 square frames across its width
        seekBarWidth = getViewWidth() - sidePadding * 2;
        // Thirteen square frames span seekBarWidth, and thumbMarginTop pads above and below.
        // Example: with width 924 and a 24 px margin the height is 71 + 48 = 119.
        seekBarHeight = seekBarWidth / 13 + thumbMarginTop * 2;
        // The thumb extends thumbOffset beyond a frame's height at top and bottom;
        // setThumbLayoutParams shifts it up by the same amount.
        thumbHeight = seekBarWidth / 13 + thumbOffset * 2;

        View content = inflate(getContext(), R.layout.layout_frame_seek_bar, this);
        canvas = content.findViewById(R.id.canvas);
        mask = content.findViewById(R.id.mask);
        breakPointView = content.findViewById(R.id.breakpoint);
        beatPointView = content.findViewById(R.id.beatpoint);

        thumb = content.findViewById(R.id.thumb);

        setThumbLayoutParams(dpToPx(3));

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true still consumes the event while touch is disabled, so disabled
                // touches are swallowed, not passed on.
                if(!isCanTouchSeekBar()){
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    MLog.info("VideoFrameSeekBar", "x:" + x);
                    // x is clamped to the strip. Example: sidePadding 33, seekBarWidth 924, max
                    // 10000 and x 495 give (462 / 924) × 10000 = 5000.
                    if (x < sidePadding) {
                        x = sidePadding;
                    }
                    if (x > getViewWidth() - sidePadding) {
                        x = getViewWidth() - sidePadding;
                    }
                    long newProgress = Math.max(0, (long) ((x - sidePadding) / seekBarWidth * max));
                    // The upper clamp guards against rounding past max at the right edge.
                    newProgress = Math.min(max, newProgress);
                    updateProgress(newProgress, true);

                    // Only the down event widens the thumb; move events keep the width it already
                    // has.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setThumbTouch(true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    setThumbTouch(false);
                    if(frameSeekListener != null){
                        frameSeekListener.onTouchUp();
                    }
                }
                return true;
            }
        });
    }

    public void setFrameSeekBarListener( FrameSeekBarListener frameSeekBarListener){
        this.frameSeekListener = frameSeekBarListener;
    }

    public void setArcProgressView(ArcProgressView arcProgressView) {
        this.arcProgressView = arcProgressView;
        arcEnabled = true;
        // Widths are zero until layout runs, so onLayout places the arc again once sizes and
        // windowLocation are known.
        updateArcPosition();
    }

    private void setThumbLayoutParams(int thumbWidth) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(thumbWidth, thumbHeight);
        lp.topMargin = thumbMarginTop - thumbOffset;
        thumb.setLayoutParams(lp);
    }

    private void setThumbTouch(boolean touch) {
        if (touch) {
            setThumbLayoutParams(dpToPx(5));
        } else {
            setThumbLayoutParams(dpToPx(3));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the parent's constraints and sets its own size: the screen-derived width, and
        // seekBarHeight plus topPadding above and below.
        setMeasuredDimension(getViewWidth(), seekBarHeight + topPadding * 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Captured after layout so that the window position matches the laid-out view before the
        // arc is placed.
        getLocationInWindow(windowLocation);

        if (arcProgressView != null) {
            updateArcPosition();
        }
    }

    private void updateArcPosition() {
        arcProgressView.setX(calcArcX(thumb.getX()));
        arcProgressView.setY(calcArcY());
    }

    private float calcArcX(float thumbX) {
        // Centers the arc view horizontally over the thumb, then shifts it by sidePadding and this
        // view's window x.
        return thumbX
                + thumb.getWidth() / 2
                - arcProgressView.getWidth() / 2
                + sidePadding
                + windowLocation[0];
    }

    private float calcArcY() {
        // Places the arc view's bottom edge at this view's top in window coordinates.
        return windowLocation[1] - arcProgressView.getHeight();
    }

    public void setOnSeekBarChangeListener(ProgressListener2 listener) {
        this.seekListener = listener;
    }

    public void setMaskVisible(int key, boolean visible) {
        mask.setMaskVisible(key, visible);
    }

    public void setBeatPointVisibility(int visibility){
        beatPointView.setVisibility(visibility);
    }

    public void setBeatPoint(List<Integer> breakPoints){
        beatPointView.setBreakPoints(breakPoints);
        beatPointView.invalidate();
    }
    public void setBeatPointIndicatorDrawable(Drawable drawable) {
        beatPointView.setIndicatorDrawable(drawable);
    }

    public void setBeatPointBackground(Drawable drawable){
        beatPointView.setBackground(drawable);
    }

    public void setBreakPoint(List<Integer> breakPoints){
        breakPointView.setBreakPoints(breakPoints);
        breakPointView.invalidate();
    }

    public void setBreakPointIndicatorDrawable(Drawable drawable) {
        breakPointView.setIndicatorDrawable(drawable);
    }

    public void setProgress(long progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(long progress, boolean fromUser) {
        // Because progress starts at 0, setProgress(0) before any other value neither moves the
        // thumb nor notifies the listener.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        float percent = (float) progress / max;
        // Centers the thumb on the progress point. Example: max 10000, progress 5000, width 924
        // and a 9 px thumb give 462 − 4.5 = 457.5, which rounds to 458, then clamped to 0 through
        // seekBarWidth − 2 dp.
        int x = Math.round(percent * seekBarWidth - thumb.getMeasuredWidth() / 2F);
        if (x < 0) {
            x = 0;
        }
        if (x > seekBarWidth - dpToPx(2)) {
            x = seekBarWidth - dpToPx(2);
        }

        // setX is relative to this layout, so sidePadding lines the thumb up with the frame strip.
        thumb.setX(sidePadding + x);

        if (arcProgressView != null && arcEnabled) {
            arcProgressView.setX(calcArcX(thumb.getX()));
            arcProgressView.setY(calcArcY());
            arcProgressView.setVisibility(View.VISIBLE);
            arcProgressView.setProgress(progress - arcBaseProgress);
        }

        if (seekListener != null) {
            // fromUser is true only when the call comes from the touch listener.
            seekListener.onProgress(progress, fromUser);
        }
    }

    public long getProgress(){
        return progress;
    }

    public void setMax(long max) {
        this.max = max;
        // The point views take an int duration, so max is narrowed; break point values must use
        // the same units as max.
        breakPointView.setDuration((int) max);
        beatPointView.setDuration((int) max);
    }

    public long getMax(){return max;}

    public boolean isCanTouchSeekBar() {
        return canTouchSeekBar;
    }

    public void setCanTouchSeekBar(boolean canTouchSeekBar) {
        // Only affects touch handling; setProgress still moves the thumb while touch is disabled.
        this.canTouchSeekBar = canTouchSeekBar;
    }

    private int dpToPx(float value) {
        return DisplayInfo.getInstance().dpToPx(value);
    }

    private int getViewWidth() {
        return DisplayInfo.getInstance().getShortSide() - dpToPx(30);
    }

    public interface ProgressListener2 {
        void onProgress(long progress, boolean fromUser);
    }

    public interface FrameSeekBarListener{
        void onTouchUp();
    }
}
