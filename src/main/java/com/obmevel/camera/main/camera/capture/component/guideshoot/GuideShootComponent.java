/*
 * Draws the recording guide over the capture screen and drives it from GuideShootEvent messages on
 * RxBus. Entering RECORD while the first-guide preference is still true posts a show event. The
 * component's own RxEventBinder, bound in the constructor and unbound in onDestroy, delivers that
 * event back to onGuideEvent. showGuide blocks clicks with the covers, hides the LineComponent
 * panel, pulses the line and fades in the text. When the text animation ends, the text is cleared
 * and two alpha animators pulse the breathing-light images. hideGuide hides the views, shows the
 * panel again and cancels the animators.
 */
package com.obmevel.camera.main.camera.capture.component.guideshoot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureMode;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.editshadow.EditShadowApi;
import com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;

/**
 * 拍照/摄像教程覆盖在上面的一些引导view
 */
public class GuideShootComponent extends CaptureComponentBase implements EventCompat {

    private View coverView;
    private View topCover;
    private FontTextView guideText;
    private ImageView lineView;
    private ImageView lightInner, lightOuter;
    private EventBinder eventBinder;
    private ObjectAnimator lineAnimator, guideTextAnimator, lightInnerAnimator, lightOuterAnimator;

    /**
     * Set by hideGuide before it cancels, so the text animator's end listener, which cancel also
     * fires, does not reveal the light images.
     */
    private boolean hidden = false;

    public GuideShootComponent() {
        onEventBind();
    }

    @Override
    public void initView(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        coverView = view.findViewById(R.id.guide_shoot_cover);
        topCover = view.findViewById(R.id.top_cover);
        guideText = view.findViewById(R.id.guide_shoot_tv);
        lineView = view.findViewById(R.id.record_guide_shoot_line);
        lightInner = view.findViewById(R.id.guide_shoot_light_inner);
        lightOuter = view.findViewById(R.id.guide_shoot_light_outer);
        // Attaching a click listener makes each view clickable, so taps on the covers and the text
        // are consumed and do not reach the views below.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不传递点击事件
            }
        });
        //不传递点击事件
        topCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不传递点击事件
            }
        });
        //不传递点击事件
        guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不传递点击事件
            }
        });
    }

    public void showGuide() {
        // Cancelling first stops the animators from an earlier showing, so repeated show events do
        // not stack endless pulses.
        cancelAnimators();
        coverView.setVisibility(View.VISIBLE);
        topCover.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        ((EditShadowApi) componentManager.getComponent("LineComponent").api()).setPanelShown(false);
        // The line pulses between 20% and full opacity each second and repeats until
        // cancelAnimators runs.
        lineAnimator = ObjectAnimator.ofFloat(lineView, "alpha", 0.2f, 1f);
        // Ten keyframes over 3000 ms give nine segments of about 333 ms. The text fades in during
        // the first segment and holds full opacity for about 2667 ms before the end listener
        // fires.
        guideTextAnimator = ObjectAnimator.ofFloat(guideText, "alpha", 0f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        lineAnimator.setRepeatCount(-1);
        lineAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lineAnimator.setDuration(1000);
        lineAnimator.start();
        guideTextAnimator.setDuration(3000);

        // 呼吸灯
        final ObjectAnimator lightInnerAnimator = ObjectAnimator.ofFloat(lightInner, "alpha", 0f, 1f, 1f);
        // The end listener captures the local final copy, and the field copy lets cancelAnimators
        // reach the animator. Over 1000 ms the inner light fades in during the first 500 ms and
        // then holds, before playing in reverse.
        this.lightInnerAnimator = lightInnerAnimator;
        lightInnerAnimator.setRepeatCount(-1);
        lightInnerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lightInnerAnimator.setDuration(1000);

        // Five keyframes split 1000 ms into 250 ms steps. The outer light stays dark for 250 ms,
        // fades in by 500 ms and holds, so it lags the inner light and the pair pulses outward.
        final ObjectAnimator lightOuterAnimator = ObjectAnimator.ofFloat(lightOuter, "alpha", 0f, 0f, 1f, 1f,1f);
        this.lightOuterAnimator = lightOuterAnimator;
        lightOuterAnimator.setRepeatCount(-1);
        lightOuterAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lightOuterAnimator.setDuration(1000);

        guideTextAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lineView.setVisibility(View.GONE);
                guideText.setText("");
                // 0xffffff has a zero alpha byte, so the text background becomes fully
                // transparent.
                guideText.setBackgroundColor(0xffffff);
                if (!hidden) {
                    lightInner.setVisibility(View.VISIBLE);
                    lightOuter.setVisibility(View.VISIBLE);
                }
                // When this listener runs because hideGuide cancelled the text animator, the same
                // cancel loop then cancels the light animators started here, since they come after
                // it in the list.
                lightInnerAnimator.start();
                lightOuterAnimator.start();
            }
        });
        guideTextAnimator.start();
    }

    private void hideGuide() {
        coverView.setVisibility(View.GONE);
        topCover.setVisibility(View.GONE);
        ((EditShadowApi) componentManager.getComponent("LineComponent").api()).setPanelShown(true);
        guideText.setVisibility(View.GONE);

        lightInner.setVisibility(View.GONE);
        lightOuter.setVisibility(View.GONE);
        hidden = true;
        cancelAnimators();
    }

    private void cancelAnimators() {
        // The text animator goes first: its end listener starts the light animators.
        for (Animator animator : new Animator[]{guideTextAnimator, lineAnimator,
                lightInnerAnimator, lightOuterAnimator}) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @BusEvent
    public void onGuideEvent(GuideShootEvent event) {
        if (event.show) {
            showGuide();
        } else {
            CaptureReporter.reportPublishRetry();
            hideGuide();
        }
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimators();
        onEventUnBind();
    }

    @Override
    public void changeUIState(CaptureUIState preState, CaptureUIState nextState) {
    }

    /**
     * Entering continuous mode shows the guide until its flag is cleared, which the first hold of
     * the shutter there does (CapturePresenter.startContinuousCapture, which also hides it).
     */
    @Override
    public void changeCaptureMode(CaptureMode oldMode, CaptureMode newMode) {
        super.changeCaptureMode(oldMode, newMode);
        // Fires only when entering RECORD from another mode, so applying RECORD again does not
        // post again. The preference defaults to true, so the guide keeps showing until false is
        // stored.
        if (oldMode != CaptureMode.RECORD && newMode == CaptureMode.RECORD
                && SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_MODE", true)) {
            GuideShootEvent event = new GuideShootEvent();
            event.show = true;
            RxBus.getDefault().post(event);
        }
    }

    @Override
    public String getHashCode() {
        return "GuideShootComponent";
    }

    @Override
    public void onEventBind() {
        // Created once and reused. RxEventBinder ignores a second bind while it is already bound.
        if (eventBinder == null) {
            eventBinder = new RxEventBinder<GuideShootComponent>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
