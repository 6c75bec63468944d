package com.obmevel.camera.main.camera.album.view.detailimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obmevel.basesdk.image.ImageLoaderHelper;

/**
 * Full-screen photo of the detail pager: pinch or double tap zooms (1x..4x); at 1x a vertical
 * drag is reported to the listener (up reveals the photo info, down hides it).
 */
public class PhotoView extends AppCompatImageView {

    /**
     * setScale clamps every zoom to the range 1 to MAX_SCALE.
     */
    private static final float MAX_SCALE = 4f;

    private OnPullProgressListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downY;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching multiplies the current scale: at 3x, a factor of 1.5 gives 4.5, which
                // setScale clamps to 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A toggle: any zoom above 1x goes back to 1x, and 1x goes to 2x.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag does not pan; onTouchEvent reads it as a vertical pull instead.
                if (scale > 1f) {
                    setTranslationX(getTranslationX() - distanceX);
                    setTranslationY(getTranslationY() - distanceY);
                }
                return true;
            }
        });
    }

    public void setOnPullProgressListener(OnPullProgressListener listener) {
        this.listener = listener;
    }

    /** Loads the file; the timestamp is the cache signature, so an edited file loads again. */
    public void loadImage(String path, int width, long timestamp) {
        ImageLoaderHelper.loadWithSignature(path, this, timestamp);
    }

    /** Back to 1x, centred. */
    public void resetScale() {
        setScale(1f);
    }

    private void setScale(float newScale) {
        // Read before the clamp, so the listener hears only when the scale crosses 1x, not on
        // every pinch step.
        boolean wasZoomed = scale > 1f;
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // Back at 1x the pan offset is dropped, so the photo sits centred again.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
        if (listener != null && wasZoomed != (scale > 1f)) {
            listener.onShowStateChanged(scale > 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed (or pinching) the pager must not take the drag as a page swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Pulls are reported only at 1x with one finger, and only to a listener that also
        // implements OnDragListener.
        if (scale == 1f && event.getPointerCount() == 1 && listener instanceof OnDragListener) {
            OnDragListener drag = (OnDragListener) listener;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen y is used, so the view's own translation and scale do not change
                    // the distance.
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    // Past the slop, every move event is reported, not just the first one.
                    if (dy < -touchSlop) {
                        drag.onDragUp((int) event.getRawY());
                    } else if (dy > touchSlop) {
                        drag.onDragDown((int) event.getRawY());
                    }
                    break;
                default:
                    break;
            }
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture.
        return true;
    }

    /** Told when the photo is zoomed in (true) or back at 1x (false). */
    public interface OnPullProgressListener {
        void onShowStateChanged(boolean showing);
    }

    /** Also told about vertical drags at 1x, with the finger's y on screen. */
    public interface OnDragListener extends OnPullProgressListener {
        void onDragUp(int relativeY);

        void onDragDown(int relativeY);
    }
}
