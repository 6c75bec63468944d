/*
 * A two-state toggle whose mask image slides between the left edge and the middle while its
 * background fades between white and yellow. Each touch-down starts an animation toward the
 * opposite state. Status changes, and the listener is told, only when that animation ends.
 * setInitState places the mask without animation by setting its left margin and color, whereas
 * taps move it through its X property.
 */
package com.obmevel.camera.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;

public class SwitchButton extends FrameLayout {

    private int offColor;
    private int onColor;
    /**
     * True means on; changed only by the end of an animation and by setInitState.
     */
    private boolean status;    //off or on
    private ImageView maskView;
    private int offMargin;
    private int onMargin;
    private StatusChangeListener statusChangeListener;
    private RelativeLayout.LayoutParams layoutParams;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.switchbutton_layout, this);
        initViews();
        initColors();
    }

    /**
     * Half the measured width, which is the X the mask slides to when turning on; for example, 50
     * for a 100 px button. It stays 0 until the first measure.
     */
    private int halfWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        halfWidth = getMeasuredWidth() / 2;
    }

    private void initViews() {
        maskView = (ImageView) findViewById(R.id.mask_iv);
    }

    private void initColors() {
        offColor = Color.argb(255, 255, 255, 255);
        onColor = Color.argb(255, 255, 221, 0);
    }
    public boolean getStatus(){
        return status;
    }
    public void setStatusChangeListener(StatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on ACTION_DOWN alone. Because status updates only after the 300 ms animation, a
        // second tap while it runs reads the old state and starts the same direction again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.i("move", "onTouchEvent: " + status);
                if (status) {
                    animateOff();

                } else {
                    animateOn();
                }
            }
            break;
        }
        // Claims every event, so the rest of the gesture is delivered here.
        return true;
    }

    private void animateOn() {
        Log.i("SwithButton", "moveRight: " + maskView.getX());
        AnimatorSet animatorSet = new AnimatorSet();

        // Without ArgbEvaluator the packed color ints would be interpolated as plain numbers,
        // giving wrong in-between colors.
        final ObjectAnimator colorAnimator = ObjectAnimator.ofInt(maskView, "BackgroundColor", new int[]{offColor, onColor});
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(300);
        // Starts from X 0 rather than the mask's current X and ends at halfWidth.
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(maskView, "X", new float[]{0, halfWidth});
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(300);
        animatorSet.play(translateAnimator).with(colorAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = true;
                if(statusChangeListener != null){
                    statusChangeListener.onChange(status);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void animateOff() {
        Log.i("SwithButton", "moveLeft: " + maskView.getX());
        AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator colorAnimator = ObjectAnimator.ofInt(maskView, "BackgroundColor", new int[]{onColor, offColor});
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(300);

        // Slides back from wherever the mask currently is, so a partly moved mask returns from
        // that point.
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(maskView, "X", new float[]{maskView.getX(), 0});
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(300);

        animatorSet.playTogether(colorAnimator, translateAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only at the end of the slide does status become false and the listener get
                // notified.
                status = false;
                if(statusChangeListener != null){
                    statusChangeListener.onChange(status);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Sets the state directly, with no animation and no listener call.
     */
    public void setInitState(boolean status){
        this.status = status;
        // Copies the mask's current params once into RelativeLayout params; later calls reuse that
        // same object.
        if(layoutParams == null){
            layoutParams = new RelativeLayout.LayoutParams(maskView.getLayoutParams());
        }
        // Margins are recomputed whenever either is 0; onMargin is 25 dp converted to pixels.
        if(offMargin == 0 || onMargin == 0){
            offMargin = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),0);
            onMargin = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),25);
        }
        if(this.status){
            maskView.setBackgroundColor(onColor);
            // The left margin picks the side, and the 1 px top and bottom margins inset the mask.
            layoutParams.setMargins(onMargin,1,0,1);
            maskView.setLayoutParams(layoutParams);
        } else {
            maskView.setBackgroundColor(offColor);
            layoutParams.setMargins(offMargin,1,0,1);
            maskView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the new state after a tap's animation ends; setInitState does not call it.
     */
    public interface StatusChangeListener {
        void onChange(boolean isOn);
    }
}
