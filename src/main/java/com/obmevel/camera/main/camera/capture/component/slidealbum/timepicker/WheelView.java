/*
 * Holds a string list and an index into it, and shows the selected string as its text. It consumes
 * every touch. The down position is remembered, each move far enough from it steps the index, and
 * the listener hears one start at the first step and one end on release.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A one-column picker: shows the current item of its list; dragging up or down by one item's
 * height steps to the next or previous item (wrapping around).
 */
public class WheelView extends TextView {
    private String[] items = new String[0];
    private int currentItem;
    private float lastY;
    private boolean scrolling;
    private WheelScrollListener scrollListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
        // The old index is kept when it still fits, else it is clamped to the last item. An empty
        // list gives index 0.
        setCurrentItem(Math.min(currentItem, Math.max(0, this.items.length - 1)));
    }

    public int getItemCount() {
        return items.length;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.length == 0) {
            currentItem = 0;
            setText("");
            return;
        }
        // The index wraps both ways: with 24 items, -1 becomes 23 and 25 becomes 1. The second
        // modulo turns negative remainders positive.
        currentItem = ((index % items.length) + items.length) % items.length;
        setText(items[currentItem]);
    }

    public void setScrollListener(WheelScrollListener listener) {
        scrollListener = listener;
    }

    private float itemHeight() {
        // One item's drag distance is 1.5 times the text size. It is at least 1 pixel, so the
        // division below never divides by zero.
        return Math.max(1f, getTextSize() * 1.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Smaller moves are ignored and lastY is left alone, so slow drags add up until
                // they reach one item's height.
                if (Math.abs(dy) >= itemHeight()) {
                    if (!scrolling) {
                        scrolling = true;
                        if (scrollListener != null) {
                            scrollListener.onScrollStart(this);
                        }
                    }
                    // Dragging down (positive dy) moves to earlier items. With an item height of
                    // 30, dy = 65 gives 2 steps and moves the index back by two. The leftover 5
                    // pixels are lost because lastY resets to the current position.
                    int steps = (int) (dy / itemHeight());
                    setCurrentItem(currentItem - steps);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that never made a full step sends no end callback, matching the start that
                // was never sent.
                if (scrolling) {
                    scrolling = false;
                    if (scrollListener != null) {
                        scrollListener.onScrollEnd(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
