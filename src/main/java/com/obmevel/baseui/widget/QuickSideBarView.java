/*
 * Draws 27 index labels in equal rows down the view's height and maps a touch's y position to a
 * row. While pressing or sliding, the row under the finger is highlighted and reported to the
 * listener only when it changes. Lifting or cancelling clears the highlight and reports that
 * touching ended. The listener is optional, and each call to it is null-checked.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar of letters (A-Z, #): touching or sliding over it reports the letter under
 * the finger and its index to the listener.
 */
public class QuickSideBarView extends View {

    public interface OnQuickSideBarTouchListener {
        void onLetterSelected(String letter, int index, float y);

        void onTouchStateChanged(boolean touching);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener listener;
    /**
     * Index of the highlighted row, or -1 when no touch is active.
     */
    private int choose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // Eleven scaled pixels, so the labels follow the user's font size setting.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    public String[] getLetters() {
        return LETTERS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            // Each baseline sits three quarters of the way down its row. In a 540 px tall view the
            // rows are 20 px, so "A" is drawn at y = 15 and "#" at y = 535.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    /** The index of the letter at height y, within 0..letters-1. */
    public int indexAt(float y) {
        // Before layout the height is zero, so returning 0 avoids dividing by it.
        if (getHeight() <= 0) {
            return 0;
        }
        // Example: in a 540 px view, y = 95 gives 95 / 540 * 27 = 4.75, truncated to 4, which is
        // "E". Moves above the top or below the bottom are clamped to "A" or "#".
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int index = indexAt(y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only ACTION_DOWN announces the start of touching; moves share the rest of this
                // path.
                if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onTouchStateChanged(true);
                }
                // choose is reset to -1 on lift, so a new press reports its first row even when it
                // is the row touched last time.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index], index, y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onTouchStateChanged(false);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
