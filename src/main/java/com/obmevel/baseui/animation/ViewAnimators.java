/*
 * Static helpers that start property animations on a view's scale, translation and alpha through
 * ObjectAnimator. Scaling and translation run the X and Y animators together in one AnimatorSet,
 * so both axes share a single duration, while fades animate alpha alone. Every translate variant
 * ends in translateRepeat, and translate passes a repeat count of zero for a single run. Each call
 * starts its animation at once and returns nothing, so callers can neither cancel nor listen to
 * it.
 */
package com.obmevel.baseui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimators {
    /**
     * 缩放
     *
     * @param view 要操作的视图
     * @param from 缩放的初始值
     * @param to 缩放的目标值
     * @param duration 持续时间
     */
    public static void scale(View view, float from, float to, long duration) {
        // The same from and to values drive both axes, so the view scales uniformly; for example,
        // 0.5 to 1 doubles its size over the duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.play(scaleX).with(scaleY);
        set.start();
    }

    /**
     * 从初始值平移到(0, 0)
     * @param view 要操作的视图
     * @param fromX 初始x值
     * @param fromY 初始y值
     * @param duration 持续时间
     */
    public static void translateToOrigin(View view, int fromX, int fromY, long duration) {
        translate(view, fromX, 0, fromY, 0, duration);
    }

    /**
     * 从(0,0)平移到目标值
     */
    public static void translateFromOrigin(View view, int toX, int toY, long duration) {
        translate(view, 0, toX, 0, toY, duration);
    }

    /**
     * 平移任意
     */
    public static void translate(View view, int fromX, int toX, int fromY, int toY, long duration) {
        translateRepeat(view, fromX, toX, fromY, toY, duration, 0);
    }

    /**
     * 平移任意，可以配置重复次数
     */
    public static void translateRepeat(View view, int fromX, int toX, int fromY, int toY, long duration, int repeatCount) {
        // Integer positions are widened to float for translationX and translationY, which are
        // pixel offsets from the view's laid-out position.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        // The repeat count is set on each child animator; a count of 2 plays each axis three
        // times.
        animatorX.setRepeatCount(repeatCount);
        animatorY.setRepeatCount(repeatCount);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.play(animatorX).with(animatorY);
        set.start();
    }

    public static void fade(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        animator.start();
    }

    public static void fadeRepeat(View view, float from, float to, long duration, int repeatCount) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        // Each repeat restarts from the from value, because the repeat mode keeps its default of
        // restart.
        animator.setRepeatCount(repeatCount);
        animator.start();
    }
}
