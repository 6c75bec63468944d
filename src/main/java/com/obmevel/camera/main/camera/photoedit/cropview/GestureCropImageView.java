/*
 * Turns touch events into changes of the image matrix. onTouchEvent feeds each event to a
 * tap/scroll detector, a scale detector and, while rotation is on, the rotate detector, and their
 * callbacks call the inherited postTranslate, postScale and postRotate. Scale and rotation pivot
 * on the midpoint of the first two fingers, which onTouchEvent stores before the detectors run.
 * When the last finger lifts, the image is brought back over the crop rect unless auto bounds are
 * off, and the gesture listener hears of start, release and forwarded touches.
 */
package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

/**
 * Crop image view driven by touch: one finger moves the image, two fingers scale and rotate it;
 * on release the image is brought back over the crop rect.
 */
public class GestureCropImageView extends CropImageView {

    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;
    private GestureDetector gestureDetector;
    /**
     * Midpoint of pointers 0 and 1 from the latest event with two or more fingers; during
     * one-finger events it keeps its old value.
     */
    private float midX, midY;
    private boolean gestureEnabled = true;
    private boolean rotateEnabled = true;
    private boolean transEnabled = true;
    private CropGestureListener cropGestureListener;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only asks the listener to toggle zoom; this view changes no scale
                // itself here.
                if (cropGestureListener != null) {
                    cropGestureListener.toggleZoom();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (transEnabled) {
                    // Scroll distances are previous position minus current, so they are negated to
                    // make the image follow the finger: a drag 15 px to the right arrives as
                    // distanceX -15 and moves the image +15.
                    postTranslate(-distanceX, -distanceY);
                }
                return true;
            }
        }, null, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the previous scale event, so postScale multiplies
                // it onto the scale already in the matrix.
                postScale(detector.getScaleFactor(), midX, midY);
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(new RotateGestureDetector.RotateGestureListener() {
            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                postRotate(detector.getRotationDelta(), midX, midY);
                return true;
            }
        });
    }

    private boolean autoBounds = true;

    public void setAutoBounds(boolean autoBounds) {
        this.autoBounds = autoBounds;
    }

    public void setCropGestureListener(CropGestureListener listener) {
        this.cropGestureListener = listener;
    }

    public void setGestureEnable(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setIsRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setIsTransEnable(boolean enabled) {
        transEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false, also on ACTION_DOWN, means this view gets none of the rest of that
        // gesture; the listener still sees this event through onTouchForward.
        if (!gestureEnabled) {
            if (cropGestureListener != null) {
                cropGestureListener.onTouchForward(event);
            }
            return false;
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            cancelAllAnimations();
            if (cropGestureListener != null) {
                cropGestureListener.onGestureStart();
            }
        }
        // Set before the detectors run so their scale and rotate callbacks pivot on this event's
        // midpoint.
        if (event.getPointerCount() > 1) {
            midX = (event.getX(0) + event.getX(1)) / 2;
            midY = (event.getY(0) + event.getY(1)) / 2;
        }
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (rotateEnabled) {
            rotateDetector.onTouchEvent(event);
        }
        // ACTION_UP comes only for the last finger; wrapping runs before onTouchEnd and
        // onTouchRelease so they see the final matrix.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (autoBounds) {
                setImageToWrapCropBounds();
            }
            if (cropGestureListener != null) {
                cropGestureListener.onTouchEnd(event);
                cropGestureListener.onTouchRelease();
            }
        }
        return true;
    }

    /** Told about the gestures on the image. */
    public interface CropGestureListener {
        void toggleZoom();

        void onTouchForward(MotionEvent event);

        void onTouchRelease();

        void onGestureStart();

        void onTouchEnd(MotionEvent event);
    }

    /** A gesture listener that ignores everything; override what you need. */
    public static class SimpleCropGestureListener implements CropGestureListener {
        @Override
        public void toggleZoom() {
        }

        @Override
        public void onTouchForward(MotionEvent event) {
        }

        @Override
        public void onTouchRelease() {
        }

        @Override
        public void onGestureStart() {
        }

        @Override
        public void onTouchEnd(MotionEvent event) {
        }
    }
}
