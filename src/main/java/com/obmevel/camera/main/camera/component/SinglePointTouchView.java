/*
 * Full-size touch layer that draws a dot under the finger and reports each touch as a normalized
 * position: x runs from -1 at the left edge to 1 at the right, and y from 1 at the top to -1 at
 * the bottom. It intercepts every touch, so its children never receive one, and it hides any hint
 * on every event. showHint shows a finger hint that hides itself three seconds later.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.camera.main.R;

public class SinglePointTouchView extends RelativeLayout {

    private ImageView centerPoint;
    private ImageView fingerNotice;
    private TextView fingerText;

    /**
     * Kept as a single instance so showHint can cancel a pending hide before it posts a new one.
     */
    private Runnable hideTask = () -> {
        hideHints();
    };

    //dispatch finger action callback event
    private PositionCallback callback;

    public void setOnPositionCallback(PositionCallback callback) {
        this.callback = callback;
    }

    public SinglePointTouchView(Context context) {
        super(context);

        initView(context);
    }

    public SinglePointTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SinglePointTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.lua_single_touch_view_layout, this);

        centerPoint = findViewById(R.id.center_point_view);
        fingerNotice = findViewById(R.id.finger_notice);
        fingerText = findViewById(R.id.finger_text);
    }

    /**
     * Returning true consumes ACTION_DOWN, so the later moves keep arriving here. The dot follows
     * only down and move events, with its centre clamped inside the view. The callback fires for
     * every action, including up, and it gets unclamped coordinates.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerNotice.setVisibility(INVISIBLE);
        fingerText.setVisibility(INVISIBLE);

        float xPos = normalizeX(event.getX(), getMeasuredWidth());
        float yPos = normalizeY(event.getY(), getMeasuredHeight());

        float realX = Math.min(Math.max(event.getX(), 0), getMeasuredWidth());
        float realY = Math.min(Math.max(event.getY(), 0), getMeasuredHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                // Offsets by half the dot's size, so its centre sits under the finger rather than
                // its corner.
                centerPoint.setX(realX - centerPoint.getMeasuredWidth()/2);
                centerPoint.setY(realY - centerPoint.getMeasuredHeight()/2);
                break;
        }

        if (callback != null) {
            callback.onPosition(xPos, yPos);
        }
        return true;
    }

    public void showHint(String hint) {
        fingerNotice.setVisibility(VISIBLE);

        // A null or empty hint shows only the finger icon and leaves the text as it was.
        if (!StringUtils.isNullOrEmptyString(hint)) {
            fingerText.setText(hint);
            fingerText.setVisibility(VISIBLE);
        }

        // Removing first means that repeated calls restart the 3000 ms timer instead of stacking
        // hides.
        fingerNotice.removeCallbacks(hideTask);
        fingerNotice.postDelayed(hideTask, 3000);
    }

    private void hideHints() {
        fingerNotice.setVisibility(INVISIBLE);
        fingerText.setVisibility(INVISIBLE);
    }


    /**
     * Width 200: x 0 gives -1, x 50 gives -0.5, x 200 gives 1; touches outside the view fall
     * beyond [-1, 1].
     */
    private float normalizeX(float xPos, float viewWidth) {
        return xPos * 2 / viewWidth - 1;
    }

    /**
     * Flipped so that up is positive: height 400 and y 100 give 1 - 0.5 = 0.5.
     */
    private float normalizeY(float yPos, float viewHeight) {
        return 1 - 2 * yPos / viewHeight;
    }

    public interface PositionCallback {
        void onPosition(float x, float y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
