/*
 * A horizontal speed slider: evenly spaced dots on a rounded bar, plus an optional round button
 * that shows the selected entry's name. The gesture listener moves the button while the finger is
 * down, and updateSelectedIndex maps its x to an index, notifying the listener when it changes. On
 * ACTION_UP, onTouchEvent snaps the button to the nearest dot measured from the centre. onDraw
 * computes the dot spacing and limits on the first draw, applies any pending selectIndex position,
 * and clamps the button before drawing. Touch handling relies on bounds filled in by onDraw.
 */
package com.obmevel.camera.main.camera.video.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obmevel.camera.main.camera.video.ui.VideoExportSpeed;

import java.util.List;

public class SpeedControlerView extends View {

    private Paint pointPaint;
    private Paint backgroundPaint;
    private Paint selectorPaint;
    private Paint innerRingPaint;
    private Paint textPaint;
    private GestureDetector gestureDetector;

    /**
     * Refreshed from the canvas clip on every draw; onTouchEvent reads its centre to snap the
     * button, so touches before the first draw see an empty rect.
     */
    private final Rect bounds = new Rect();

    private int pointRadius = 4;
    private int buttonRadius = 80;
    private int speedPointMargin = 136;
    private int textSize = 30;
    /**
     * Once set, the spacing and min/max limits are never recomputed, so the point count and
     * margins must be set before the first draw to take effect.
     */
    private boolean initialized = false;
    /**
     * Set by selectIndex and consumed by the next onDraw, which has the bounds and spacing needed
     * to turn the index into an x position.
     */
    private boolean pendingScroll = false;
    private float outRingWidth = 10;
    private float backgroundHeight = 100;
    private int pointCount = 9;
    /**
     * Whole number of dots between the button and the centre, worked out on finger-up.
     */
    private int stepOffset = 0;
    private float minX;
    private float maxX;

    /**
     * True from onDown until ACTION_UP; onScroll ignores movement while it is false.
     */
    private boolean scrolling = false;
    private float currentX;
    private float anchorX;
    private SpeedChangeListener speedChangeListener;
    private List<VideoExportSpeed> speedList;

    /**
     * -1 means no list has been set yet; setTextList then picks the middle entry.
     */
    private int selectedIndex = -1;
    private int centerIndex;
    /**
     * Last index reported to the listener; callbacks fire only when the new index differs from it.
     */
    private int notifiedIndex;
    /**
     * Distance between dot centres in pixels; replaced on first draw.
     */
    private float pointSpacing = 100;
    private boolean showSpeedButton = false;


    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Every touch-down arms onScroll; ACTION_UP in onTouchEvent clears the flag before the
            // detector sees the up event.
            scrolling = true;
            if (Math.abs(e.getX() - currentX) >= buttonRadius) {
                // Touched away from the button: move it directly to the finger.
                currentX = e.getX();
                updateSelectedIndex();
            }
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Don't do anything when Cursor isn't being dragged.
            if (scrolling && distanceX != 0) {
                // distanceX is the previous x minus the current x, so a finger moving right by 20
                // gives -20 and the button moves 20 to the right.
                currentX = currentX - distanceX;
                updateSelectedIndex();
            }
            return true;
        }
    };

    public SpeedControlerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SpeedControlerView(Context context) {
        this(context, null);
    }


    public SpeedControlerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setShowSpeedButton(boolean showSpeedButton) {
        this.showSpeedButton = showSpeedButton;
        invalidate();
    }

    /**
     * A valid index is stored at once as selected, centre and notified, so no callback fires for
     * it. The drawn position waits for the next onDraw; out-of-range indexes are ignored.
     */
    public float selectIndex(int index) {
        if (speedList != null && index < speedList.size() && index >= 0) {
            selectedIndex = index;
            notifiedIndex = selectedIndex;
            centerIndex = selectedIndex;
            pendingScroll = true;
            invalidate();
        }
        // The result is today's currentX plus the index's offset from the middle entry, not the
        // centre-based position onDraw will use. Example: index 6 of 9 with spacing 100 adds
        // (6-4)*100 = 200.
        return speedList == null ? currentX : currentX + (index - (speedList.size() -1)/2) * pointSpacing;
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(int index);

        void onTouchStart();
    }

    public void setSpeedChangeListener(SpeedChangeListener listener) {
        this.speedChangeListener = listener;
    }

    public void setPointColor(int color) {
        pointPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Only the first call, while nothing is selected, resets the selection to the middle: (9-1)/2
     * = 4 for nine entries.
     */
    public void setTextList(List<VideoExportSpeed> list) {
        speedList = list;
        if (selectedIndex == -1) {
            selectedIndex = (speedList.size() -1)/2;
            centerIndex = selectedIndex;
            notifiedIndex = selectedIndex;
        }
        // The dot count follows the list size, but the spacing only uses it if this runs before
        // the first draw.
        pointCount = speedList.size();
    }

    public void setSpeedPointWith(int width) {
        pointRadius = width;
        invalidate();
    }

    public void setButtonWidth(int buttonWidth) {
        // The button width is stored as a radius, so 160 gives 80.
        buttonRadius = buttonWidth / 2;
        invalidate();
    }

    public void setOutRingWidth(int width) {
        outRingWidth = width;
        invalidate();
    }

    public void setBackGroundHeight(int height) {
        backgroundHeight = height;
        invalidate();
    }

    public void setSpeedPointMargin(int margin) {
        speedPointMargin = margin;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires for every event of the gesture, not only the first one.
        if (speedChangeListener != null) {
            speedChangeListener.onTouchStart();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrolling = false;
            // The cast truncates toward zero. Example: centre 540, spacing 100, currentX 600 gives
            // 0; the remainder 60 is over 50, so the offset becomes 1. For currentX 470 the
            // remainder -70 is below -50, giving -1.
            stepOffset = (int) ((currentX - bounds.centerX()) / pointSpacing);
            if ((currentX - bounds.centerX()) % pointSpacing > pointSpacing / 2) {
                stepOffset++;
            } else if ((currentX - bounds.centerX()) % pointSpacing < -pointSpacing / 2) {
                stepOffset--;
            }
            // The dot offset is counted from the middle entry (size/2) and clamped into the list,
            // so 9/2+1 = 5 for the first example.
            selectedIndex = speedList.size() / 2 + stepOffset;
            if (selectedIndex >= speedList.size()) {
                selectedIndex = speedList.size() - 1;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }

            // A drag may already have reported this index through updateSelectedIndex;
            // notifiedIndex keeps it from being sent twice.
            if (speedChangeListener != null && notifiedIndex != selectedIndex) {
                speedChangeListener.onSpeedChanged(selectedIndex);
            }
            // Moves the button exactly onto the chosen dot, e.g. 540+1*100 = 640.
            currentX = bounds.centerX() + stepOffset * pointSpacing;
            anchorX = currentX;
            centerIndex = selectedIndex;
            notifiedIndex = selectedIndex;
            invalidate();
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip bounds are used as the view's area for all layout below.
        canvas.getClipBounds(bounds);
        RectF background = new RectF(bounds.left,bounds.centerY()-backgroundHeight/2,bounds.right,bounds.centerY()+backgroundHeight/2);
        canvas.drawRoundRect(background, backgroundHeight/2, backgroundHeight/2, backgroundPaint);

        if (!initialized) {
            // All operands are ints, so the division truncates before the float assignment.
            // Example: width 1080, radius 4, margin 136, nine points gives (1080-4-272)/8 = 100.
            // At least two points are needed, or the divisor is zero.
            pointSpacing = (bounds.width() - pointRadius - speedPointMargin * 2) / (pointCount - 1);
            currentX = bounds.centerX() * 1.0f;
            anchorX = currentX;
            // With nine points, centre 540 and spacing 100, the button is limited to 140..940,
            // which matches the first and last dots drawn below.
            maxX = bounds.centerX() + pointCount / 2 * pointSpacing;
            minX = bounds.centerX() - pointCount / 2 * pointSpacing;
            initialized = true;

        }
        if(pendingScroll && speedList != null) {
            // This is applied once per selectIndex call, as an offset from the centre.
            currentX = bounds.centerX() + (selectedIndex - (speedList.size()-1)/2) * pointSpacing;
            anchorX = currentX;
            pendingScroll = false;
        }

        // Keeps the button on the dot row after drags or offsets that overshoot either end.
        if (currentX > maxX) {
            currentX = maxX;
        } else if (currentX < minX) {
            currentX = minX;
        }
        for (int i = 0; i < pointCount; i++) {
            // Dots start at the margin plus one radius from the left edge: 136+4 = 140, then 240,
            // 340 and so on.
            canvas.drawCircle(speedPointMargin + pointRadius + bounds.left + i * pointSpacing, bounds.centerY(), pointRadius, pointPaint);
        }

        if(showSpeedButton){
            canvas.drawCircle(currentX, bounds.centerY(), buttonRadius, selectorPaint);
            canvas.drawCircle(currentX, bounds.centerY(), buttonRadius - outRingWidth, innerRingPaint);
            if (speedList != null) {
                // Subtracting half of (top+bottom) centres the text vertically on the baseline.
                // Example: top -28 and bottom 8 put the baseline 10 px below the centre.
                float textY = bounds.centerY() * 1.0f - (textPaint.getFontMetrics().bottom + textPaint.getFontMetrics().top) / 2;
                canvas.drawText(speedList.get(selectedIndex).getSpeedName(), currentX, textY, textPaint);
            }
        }
        super.onDraw(canvas);
    }

    private void updateSelectedIndex() {
        // The x position is turned into an index by measuring from the left margin and rounding
        // half up. Example: margin 136 and spacing 100 give index 4 at x=540; at x=600 the
        // remainder 64 is over 50, so the index becomes 5. The result is then clamped to the list.
        selectedIndex = (int) ((currentX - speedPointMargin) / pointSpacing);
        if ((currentX - speedPointMargin) % pointSpacing > pointSpacing / 2) {
            selectedIndex++;
        }
        if (selectedIndex >= speedList.size()) {
            selectedIndex = speedList.size() - 1;
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (speedChangeListener != null && notifiedIndex!= selectedIndex) {
            speedChangeListener.onSpeedChanged(selectedIndex);
        }
        // Updated on every call, so each index is reported once per change during a drag.
        notifiedIndex = selectedIndex;

        invalidate();
    }

    private void initPaints() {
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(1);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0x14FFFFFF);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setStrokeWidth(1);
        this.setBackgroundColor(0xFF000000);

        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setColor(0xFFFFF800);
        innerRingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerRingPaint.setStrokeWidth(1);

        selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectorPaint.setColor(0x33FFF800);
        selectorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectorPaint.setStrokeWidth(1);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(0.5f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The button text uses a font loaded from the app's assets; the gesture detector is
        // created here too, so it exists before any touch.
        textPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "BebasNeue-Regular.otf"));
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }
}
