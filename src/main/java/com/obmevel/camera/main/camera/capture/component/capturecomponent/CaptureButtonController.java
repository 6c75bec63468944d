/*
 * Turns touches on the record button into capture actions and an album slide gesture, and runs the
 * button's own animations. bind must run first to look up the views and the screen height;
 * bindListeners then attaches the click and touch handlers. Touches pass through onTouchInternal
 * or onRecordTouch into a GestureDetector whose callbacks this class implements. Dragging calls
 * applySlideState, which scales the button between 2/3 and full size and cross-fades the album
 * layer against the other children. On release, the last drag direction picks animateToOrigin
 * (album open) or animateToSliderPosition (album closed), and CaptureButtonListener reports each
 * decision.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.yy.mobile.util.log.MLog;

public class CaptureButtonController implements GestureDetector.OnGestureListener {

    private BaseActivity activity;
    private ViewGroup container;
    private ImageButton recordButton;
    private View albumBg;
    private View albumLayout;
    private GestureDetector gestureDetector;
    private CameraModel cameraModel;
    private CaptureButtonListener callback;
    /**
     * Button scale at slide ratio 0, set to 2/3 in bind; applySlideState interpolates from it up
     * to 1 at ratio 1.
     */
    private float minScale;
    /**
     * Divisor of the slide ratio: onTouchInternal sets it to the screen height and onRecordTouch
     * sets it to initialY - offsetY.
     */
    private float slideDistance;
    /**
     * Resting Y of the record button, captured on the first ACTION_DOWN while it is still 0. It is
     * also the lower bound that ends a drag and the Y that resetState restores.
     */
    private float initialY;
    private int screenHeight;
    /**
     * elapsedRealtime of the last accepted tap, used for the 400 ms tap debounce.
     */
    private long lastTapTime;
    /**
     * Raw-Y change between the last two drag steps. A positive value means the finger last moved
     * down, which on release closes the album instead of opening it.
     */
    private int scrollDirection;
    /**
     * Set on the first ACTION_DOWN. Until then both touch entry points return false and ignore the
     * event.
     */
    private boolean touchActive;
    private float lastRawY;
    /**
     * Top limit of the drag and origin of the slide ratio; it starts at 0 and nothing in this
     * class assigns it again.
     */
    private float offsetY = 0f;
    /**
     * animateToOrigin clears it so onScroll ignores drags while the album is open;
     * animateToSliderPosition and resetState set it again.
     */
    private boolean sliderEnabled = true;
    /**
     * True while a drag is in progress. It blocks long press, click and volume-key dispatch, and
     * tells the release handlers to settle the album.
     */
    private boolean scrolling = false;
    private boolean disabled = false;
    /**
     * Both animator sets are built on first use and reused by later calls.
     */
    private AnimatorSet pulseAnimator;
    private AnimatorSet bounceAnimator;

    /**
     * Drives the album toward Y 0. It is created once, and each use gives it new values and a new
     * duration.
     */
    private ValueAnimator resetAnimator;
    /**
     * Drives the slide value toward the screen height; it is created once and reused.
     */
    private ValueAnimator slideAnimator;

    public CaptureButtonController(CameraModel cameraModel, CaptureButtonListener callback) {
        this.cameraModel = cameraModel;
        this.callback = callback;
    }

    /**
     * Must run before any other method, because they all use the views looked up here. On notched
     * or long screens the button gets a 38 dp bottom margin.
     */
    public void bind(BaseActivity activity, View container) {
        this.activity = activity;
        this.container = (ViewGroup) container;
        recordButton = container.findViewById(R.id.record_camera);

        if (ScreenUtils.hasNotch(activity) || ScreenUtils.isLongScreen(activity)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) recordButton.getLayoutParams();
            lp.setMargins(0, 0, 0, (int) ScreenUtils.dpToPx(38.0F, activity));
        }

        albumBg = container.findViewById(R.id.record_album_bg);
        albumLayout = container.findViewById(R.id.record_album_lay);

        gestureDetector = new GestureDetector(activity, this);
        // With minScale 2/3, a fully opened album leaves the button at two thirds of its size.
        minScale = 2f / 3f;
        screenHeight = ScreenUtils.getRealHeight(activity);
    }

    public void setRecordEnabled(boolean enabled) {
        recordButton.setEnabled(enabled);
    }

    /**
     * Both listeners go on the same button. Once the touch listener returns true, the view's own
     * click handling does not run, so taps then reach onSingleTapUp instead of onRecordClick.
     */
    public void bindListeners() {
        recordButton.setOnClickListener(this::onRecordClick);
        recordButton.setOnTouchListener(this::onTouchInternal);
    }

    private void onRecordClick(View v) {
        dispatchClickAction();
    }

    /**
     * Touch entry attached by bindListeners. The ratio here is measured against the full screen
     * height: with offsetY 0, a finger halfway down the screen gives ratio 0.5 and a button scale
     * of 2/3 + 1/3 × 0.5 ≈ 0.83.
     */
    private boolean onTouchInternal(View v, MotionEvent event) {
        if (disabled) return false;

        // initialY is captured only while it is still 0, so the first press fixes the resting
        // position and later presses reuse it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && initialY == 0) {
            initialY = recordButton.getY();
            slideDistance = screenHeight;
            scrollDirection = 0;
            touchActive = true;
        }

        if (!touchActive) {
            return false;
        } else {
            // A drag is settled by its last direction. onSlideRelease is reported on every
            // release, whether or not the finger dragged.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (scrolling) {
                    scrolling = false;
                    if (scrollDirection > 0) {
                        animateToSliderPosition();
                    } else if (scrollDirection <= 0) {
                        animateToOrigin();
                    }
                }

                if (callback != null) {
                    callback.onSlideRelease();
                }
            }

            // The detector still receives ACTION_UP after the settle step, so it can raise
            // onSingleTapUp for a plain tap.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Touch entry used by CaptureComponent's API delegate. It matches onTouchInternal except that
     * the slide distance is initialY - offsetY, so the ratio reaches 1 when the finger is back at
     * the button's resting Y, and release goes through onTouchRelease.
     */
    public boolean onRecordTouch(View v, MotionEvent event) {
        if (disabled) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && initialY == 0) {
            initialY = recordButton.getY();
            slideDistance = initialY - offsetY;
            scrollDirection = 0;
            touchActive = true;
        }

        if (!touchActive) {
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onTouchRelease();
            }

            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Settles any drag the same way onTouchInternal does and then reports onSlideRelease.
     */
    public void onTouchRelease() {
        if (scrolling) {
            scrolling = false;
            if (scrollDirection > 0) {
                animateToSliderPosition();
            } else if (scrollDirection <= 0) {
                animateToOrigin();
            }
        }

        if (callback != null) {
            callback.onSlideRelease();
        }
    }

    public void setRecordVisibility(int visibility) {
        recordButton.setVisibility(visibility);
    }

    /**
     * Applies a slide position supplied from outside without moving the album layer, using the
     * slideDistance set by the last touch entry.
     */
    public void setSlideProgress(float currentY) {
        applySlideState(recordButton, currentY, minScale, slideDistance, offsetY, false);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!sliderEnabled || cameraModel.isBusy()) {
            return false;
        }

        // The album layer is shown and scrolling is set before the bounds checks, so even an
        // out-of-range step marks a drag.
        albumLayout.setVisibility(View.VISIBLE);
        scrolling = true;

        // Above the top limit the album is pinned at Y 0 and the button is not updated.
        if (e2.getRawY() <= offsetY) {
            albumLayout.setY(0f);
            return false;
        }

        // Reaching the button's resting Y ends the drag, so the release will neither open nor
        // close the album.
        if (e2.getRawY() >= initialY) {
            scrolling = false;
            return false;
        }

        // The cast truncates to whole pixels: a 0.6 px move counts as 0, and on release that opens
        // the album.
        scrollDirection = (int) (e2.getRawY() - lastRawY);
        lastRawY = e2.getRawY();
        applySlideState(recordButton, e2.getRawY(), minScale, slideDistance, offsetY, true);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTapTime <= 400) {
            return false;
        }

        lastTapTime = now;

        // In the album state a tap closes the album instead of capturing.
        if (CaptureUIState.SLIDER_ALBUM == cameraModel.getUiState()) {
            animateToSliderPosition();
            callback.onAlbumClose();
            return false;
        }

        // In ASSIST state a tap first asks to leave assist and then still requests a capture;
        // dispatchClickAction only leaves assist in that state.
        if (!cameraModel.isBusy() && cameraModel.isReady()) {
            if (CaptureUIState.ASSIST == cameraModel.getUiState()) {
                callback.onAssistShow();
            }

            callback.onRecordClick();
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press counts only in NORMAL state and never during a drag.
        if (CaptureUIState.NORMAL != cameraModel.getUiState() || scrolling) {
            return;
        }

        if (callback != null) {
            callback.onRecordLongPress();
        }
    }

    /**
     * The ratio is not clamped. With offsetY 0 and slideDistance 2000, currentY 500 gives 0.25;
     * positions outside that span give ratios below 0 or above 1.
     */
    private float computeSlideRatio(float currentY, float slideDistance, float offsetY) {
        return (currentY - offsetY) / slideDistance;
    }

    /**
     * Sets every slide visual from one ratio. The button scale rises from minScale to 1, the album
     * layer and its background fade out, and every other child except camera_lay fades in; ratio
     * 0.25 gives scale 0.75, album alpha 0.75 and other children 0.25. The animate flag only
     * decides whether the album's Y follows currentY.
     */
    private void applySlideState(View scaleTarget, float currentY, float minScale, float slideDistance, float offsetY, boolean animate) {
        float ratio = computeSlideRatio(currentY, slideDistance, offsetY);
        float scale = minScale + (1f - minScale) * ratio;
        scaleTarget.setScaleX(scale);
        scaleTarget.setScaleY(scale);

        if (animate) {
            albumLayout.setY(currentY - offsetY);
        }

        albumLayout.setAlpha(1f - ratio);
        albumBg.setVisibility(View.VISIBLE);
        albumBg.setAlpha(1f - ratio);

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // The button, the album views and camera_lay are skipped so the camera view and the
            // album are not faded with the controls.
            if (child != scaleTarget && child != albumLayout && child != albumBg && child.getId() != R.id.camera_lay) {
                child.setAlpha(ratio);
            }
        }
    }

    /**
     * Opens the album. It cancels a running close, animates the album's Y down to 0 while the
     * update listener reapplies the slide state, blocks further drags, reports onShowAlbum and
     * switches the button to the back-to-shoot icon.
     */
    private void animateToOrigin() {
        if (slideAnimator != null && slideAnimator.isRunning())
            slideAnimator.cancel();

        if (resetAnimator == null) {
            resetAnimator = ValueAnimator.ofFloat();
            resetAnimator.addUpdateListener(this::onResetAnimationUpdate);
            resetAnimator.setInterpolator(new LinearInterpolator());
        } else if (resetAnimator.isRunning()) {
            resetAnimator.cancel();
        }

        sliderEnabled = false;

        if (albumLayout.getY() > 0f) {
            // Duration scales with the distance left. An album at Y 1000 on a 2000 px screen gives
            // 0.5 × 200 = 100 ms.
            long duration = (long) (computeSlideRatio(albumLayout.getY(), screenHeight, 0f) * 200);

            if (duration < 0)
                duration = 0;

            resetAnimator.setDuration(duration);
            resetAnimator.setFloatValues(albumLayout.getY(), 0f);
            // Clears end listeners left from earlier runs; the update listener added at creation
            // stays.
            resetAnimator.removeAllListeners();
            resetAnimator.start();
        }

        // Reported even when the album is already at Y 0 and no animation starts.
        callback.onShowAlbum();
        recordButton.setBackgroundResource(R.drawable.icon_back_to_shoot_white);
    }

    private void onResetAnimationUpdate(ValueAnimator animation) {
        float y = (float) animation.getAnimatedValue();
        applySlideState(recordButton, y, minScale, slideDistance, offsetY, true);
    }

    /**
     * Returns the button and album to the closed state at once, with no animation. The button gets
     * full scale and its initialY, the album is parked at twice the screen height and hidden, and
     * every other child except camera_lay becomes opaque again.
     */
    public void resetState() {
        sliderEnabled = true;
        recordButton.setScaleX(1f);
        recordButton.setScaleY(1f);
        recordButton.setY(initialY);
        albumLayout.setY(2 * screenHeight);
        albumLayout.setAlpha(0f);
        albumBg.setVisibility(View.GONE);
        albumLayout.setVisibility(View.INVISIBLE);

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child != albumLayout && child != albumBg && child.getId() != R.id.camera_lay) {
                child.setAlpha(1f);
            }
        }

        recordButton.setBackgroundResource(R.drawable.icon_camera_shoot);
    }

    /**
     * Closes the album. It cancels a running open, re-enables drags and animates the slide value
     * from the album's Y to the screen height.
     */
    private void animateToSliderPosition() {
        if (resetAnimator != null && resetAnimator.isRunning())
            resetAnimator.cancel();

        if (slideAnimator == null) {
            slideAnimator = ValueAnimator.ofFloat();
            slideAnimator.addUpdateListener(this::onSlideAnimationUpdate);
        } else if (slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }

        sliderEnabled = true;

        if (albumLayout.getY() < screenHeight) {
            slideAnimator.setFloatValues(albumLayout.getY(), (float) screenHeight);
            // Duration is the remaining share of 200 ms. An album at Y 1500 on a 2000 px screen
            // gives (1 − 0.75) × 200 = 50 ms.
            long duration = (long) ((1f - computeSlideRatio(albumLayout.getY(), screenHeight, 0f)) * 200);
            if (duration < 0)
                duration = 0;
            slideAnimator.setDuration(duration);
            slideAnimator.removeAllListeners();
            // The album only moves when the animation ends, where it is parked off screen and
            // hidden as resetState does. During the run the update listener passes animate false,
            // so only scale and alpha change.
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    albumLayout.setY((float) (2 * screenHeight));
                    albumLayout.setAlpha(0f);
                    albumLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            slideAnimator.start();
        }

        recordButton.setBackgroundResource(R.drawable.icon_camera_shoot);
    }

    private void onSlideAnimationUpdate(ValueAnimator animation) {
        float y = (float) animation.getAnimatedValue();
        applySlideState(recordButton, y, minScale, slideDistance, offsetY, false);
    }

    /**
     * While disabled, both touch entry points return false; the button's selected state mirrors
     * the flag.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        recordButton.setSelected(disabled);
    }

    /**
     * Click path, ignored during a drag. The album state closes the album, ASSIST only leaves
     * assist, and any other state requests a capture.
     */
    public void dispatchClickAction() {
        if (scrolling) {
            return;
        }

        if (CaptureUIState.SLIDER_ALBUM == cameraModel.getUiState()) {
            animateToSliderPosition();
            callback.onAlbumClose();
        } else if (CaptureUIState.ASSIST == cameraModel.getUiState()) {
            callback.onAssistShow();
        } else {
            callback.onRecordClick();
        }
    }

    /**
     * Ignored during a drag. A long volume-up press reports a long press, a short volume-up press
     * reports onSlideRelease, and volume down reports a record click.
     */
    public void dispatchVolumeKey(boolean volumeUp, boolean longPress) {
        if (scrolling) {
            return;
        }

        if (volumeUp) {
            if (longPress) {
                callback.onRecordLongPress();
            } else {
                callback.onSlideRelease();
            }
        } else {
            callback.onRecordClick();
        }
    }

    /**
     * Repeats a scale growth from 1 to 1.5 every 200 ms with no end, and restarts a running pulse
     * from the beginning; stopPulse ends it.
     */
    public void startPulse() {
        if (pulseAnimator == null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(recordButton, "scaleY", 1f, 1.5f);
            animator1.setDuration(200);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.setRepeatCount(-1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(recordButton, "scaleX", 1f, 1.5f);
            animator2.setDuration(200);
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.setRepeatCount(-1);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(recordButton, "alpha", 1f, 0f);
            animator3.setDuration(200);
            animator3.setRepeatMode(ValueAnimator.RESTART);
            animator3.setRepeatCount(-1);

            pulseAnimator = new AnimatorSet();
            pulseAnimator.playTogether(animator2, animator1);
            pulseAnimator.setInterpolator(new LinearInterpolator());
        }

        if (pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }

        pulseAnimator.start();
    }

    public void flashFeedback() {
        // Dims the image and the view for 300 ms, then a post on the button restores full opacity.
        recordButton.setImageAlpha(64);
        recordButton.setAlpha(0.3f);
        recordButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordButton.setImageAlpha(255);
                recordButton.setAlpha(1f);
            }
        }, 300);
    }

    /**
     * One 800 ms squeeze of the button to 0.8 scale and back; a running bounce restarts.
     */
    public void startBounce() {
        if (bounceAnimator == null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(recordButton, "scaleY", 1f, 0.8f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(recordButton, "scaleX", 1f, 0.8f, 1f);
            bounceAnimator = new AnimatorSet();
            bounceAnimator.setDuration(800);
            bounceAnimator.playTogether(animator2, animator1);
            bounceAnimator.setInterpolator(new LinearInterpolator());
        }

        if (bounceAnimator.isRunning()) {
            bounceAnimator.cancel();
        }

        bounceAnimator.start();
    }

    public void stopPulse() {
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        // Scale and alpha are restored even when no pulse was running.
        recordButton.setScaleX(1f);
        recordButton.setScaleY(1f);
        recordButton.setAlpha(1f);
    }

    public void resetScale() {
        recordButton.setScaleX(1f);
        recordButton.setScaleY(1f);
    }

    public void onGuideAlphaChanged(GuideProgressEvent event) {
        // The button's alpha follows the guide progress value directly.
        recordButton.setAlpha(event.progress);
        MLog.debug("capturebtnlayout", "alpha" + event.progress);
    }

    public void animateToVideoCompose() {
        // Fades the button out over the duration taken from the integer resource.
        ViewAnimators.fade(recordButton, 1f, 0f, activity.getResources().getInteger(R.integer.animation_to_videocompose_default_duration));
    }

    /**
     * Actions the controller reports; CaptureComponent's implementation maps them to capture
     * requests and UI state switches.
     */
    public interface CaptureButtonListener {
        void onRecordClick();

        void onRecordLongPress();

        void onSlideRelease();

        void onShowAlbum();

        void onAlbumClose();

        void onAssistShow();
    }
}
