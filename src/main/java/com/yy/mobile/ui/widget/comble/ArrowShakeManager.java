/*
 * Adds an arrow image to the given root view, pinned bottom-right, and bounces it up and down in a
 * loop until it is hidden. showGuideArrow makes it visible and starts one 1000 ms shake. When a
 * shake ends while AnimationIsRun is still true, a message goes to a handler that holds this
 * manager only weakly, and the handler starts the next shake. setInVisible clears both flags and
 * any pending messages, so no further shake follows. onOrientationChanges swaps between two cached
 * layout params that differ only in bottom margin.
 */
package com.yy.mobile.ui.widget.comble;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Message;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;

import java.lang.ref.WeakReference;

public class ArrowShakeManager {

    /**
     * Checked when each shake ends to decide whether another one is scheduled.
     */
    private boolean AnimationIsRun = false;
    /**
     * Keeps repeated showGuideArrow calls from starting a second, overlapping loop.
     */
    private boolean AnimationStart = false;
    private RecycleImageView arrowImg;
    private InnerHandler handler;
    private RelativeLayout.LayoutParams layoutParamsPortrait;
    private RelativeLayout.LayoutParams layoutParamsLandscape;

    private ViewGroup mRootView;
    private Context mContext;

    public ArrowShakeManager(Context context, ViewGroup rootView){
        this.mContext = context;
        this.mRootView = rootView;
        arrowImg = new RecycleImageView(mContext);
        arrowImg.setImageResource(R.drawable.arrow_fcg);

        layoutParamsPortrait = getASMPortraitLayout();
        // The alignment rules in these params only take effect when the root view is a
        // RelativeLayout.
        mRootView.addView(arrowImg, layoutParamsPortrait);
        // Added hidden, so the arrow already has its place in the layout before showGuideArrow
        // reveals it.
        arrowImg.setVisibility(View.INVISIBLE);

        // The handler keeps only a weak reference, so a queued message does not keep this manager
        // reachable.
        handler = new InnerHandler(this);
    }

    /**
     * 隐藏箭头
     */
    public void setInVisible() {
        if (arrowImg == null)
            return;
        if (AnimationIsRun) {
            // The running shake is not cancelled; it plays out while invisible, but its end
            // callback sees AnimationIsRun false and schedules nothing.
            endAnimation();
        }
        arrowImg.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示箭头
     */
    public void showGuideArrow(){
        if (arrowImg == null)
            return;
        if (arrowImg.getVisibility() == View.INVISIBLE || arrowImg.getVisibility() == View.GONE){
            arrowImg.setVisibility(View.VISIBLE);
        }
        // While a loop is already running, a repeat call only restores visibility.
        if (!AnimationStart) {
            AnimationIsRun = true;
            AnimationStart = true;
            startAnimation();
        }
    }

    /**
     * 屏幕旋转，重新设置箭头的布局
     *
     * @param isLandscape 是否是横屏
     */
    public void onOrientationChanges(boolean isLandscape) {
        if (isLandscape) {
            arrowImg.setLayoutParams(getASMLandscapeLayout());
        } else {
            arrowImg.setLayoutParams(getASMPortraitLayout());
        }
    }

    /**
     * 结束动画
     */
    private void endAnimation() {
        AnimationIsRun = false;
        AnimationStart = false;
        if (handler != null) {
            // A null token removes every pending message and callback, including a queued restart.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        ObjectAnimator animation = shakeAnimator(arrowImg);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // An end triggered by a cancel also lands here, so the flag is what stops the
                // loop.
                if (AnimationIsRun && handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animation.start();
    }

    private ObjectAnimator shakeAnimator(View target) {
        // For example, 5 dp becomes 10 px on a display with density 2.
        int travel = (int) ResolutionUtils.convertDpToPixel(5, mContext);
        Property<View, Float> property = View.TRANSLATION_Y;
        // Keyframe fractions are parts of the 1000 ms duration. The arrow reaches +travel at 100
        // ms, then swings between extremes every 160 ms for six extremes in all, and returns to 0
        // from 900 to 1000 ms.
        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, travel),
                Keyframe.ofFloat(.26f, -travel),
                Keyframe.ofFloat(.42f, travel),
                Keyframe.ofFloat(.58f, -travel),
                Keyframe.ofFloat(.74f, travel),
                Keyframe.ofFloat(.90f, -travel),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhTransY);
        objectAnimator.setDuration(1000);
        return objectAnimator;
    }

    private RelativeLayout.LayoutParams getASMPortraitLayout() {
        // Created once and cached, so every later orientation change reuses the same params
        // object.
        if (layoutParamsPortrait == null) {
            layoutParamsPortrait = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsPortrait.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsPortrait.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsPortrait.rightMargin = (int)ResolutionUtils.convertDpToPixel(55, mContext);
            layoutParamsPortrait.bottomMargin = (int)ResolutionUtils.convertDpToPixel(161, mContext);
        }
        return layoutParamsPortrait;
    }

    private RelativeLayout.LayoutParams getASMLandscapeLayout() {
        if (layoutParamsLandscape == null) {
            layoutParamsLandscape = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsLandscape.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsLandscape.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsLandscape.rightMargin = (int)ResolutionUtils.convertDpToPixel(55, mContext);
            // Matches the portrait params except for the bottom margin, which is 200 dp here
            // instead of 161 dp.
            layoutParamsLandscape.bottomMargin = (int)ResolutionUtils.convertDpToPixel(200, mContext);
        }
        return layoutParamsLandscape;
    }

    /**
     * 动画结束后重新开始下一轮抖动
     */
    static class InnerHandler extends SafeDispatchHandler {
        WeakReference<ArrowShakeManager> wr;

        public InnerHandler(ArrowShakeManager manager) {
            wr = new WeakReference<ArrowShakeManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (wr != null) {
                ArrowShakeManager manager = wr.get();
                if (manager != null) {
                    manager.startAnimation();
                }
            }
        }
    }
}
