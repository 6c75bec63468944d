/*
 * Shows a full-screen countdown of number images before short-video recording and reports to a
 * listener when it ends or is interrupted. The start count comes from the fragment arguments.
 * onCreateView shows the first number and starts a one-second scale-and-fade animation. Each
 * animation end lowers the count and posts a runnable to the main thread, which shows the next
 * number or, at zero, hides the fragment and reports the finish. onStop cancels the pending step
 * and the animation; onResume restarts the current number if the countdown had not finished.
 */
package com.obmevel.camera.main.camera.record.countdown;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.camera.main.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.MLog;

/**
 * 显示录制前小视频倒计时
 */
public class ShortVideoCountdown extends Fragment {
    private RecycleImageView countImage;
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private AnimatorSet animatorSet;
    private int remainingCount;
    private ViewGroup container;
    private int[] numberResIds =
        {R.drawable.time_1, R.drawable.time_2, R.drawable.time_3, R.drawable.time_4, R.drawable.time_5,
            R.drawable.time_6, R.drawable.time_7, R.drawable.time_8, R.drawable.time_9, R.drawable.time_10};
    private CountdownListener listener;
    /**
     * Set once onCountdownFinished has been delivered, so that onStop does not also report a stop
     * and onResume does not restart or report again.
     */
    private boolean hasShownFinished = false;
    /**
     * Set in onStop and checked in onResume to tell a return from the background apart from the
     * first resume.
     */
    private boolean isStopped = false;
    /**
     * AnimatorSet.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag stops a
     * cancelled animation from advancing the count; onAnimationStart clears it for the next run.
     */
    private boolean animationCanceled = false;

    private Handler handler = new Handler(Looper.getMainLooper()); // 用于更新UI的Handler
    private Runnable countdownRunnable;

    {
        // Runs after remainingCount has been lowered by showNumber, on the main looper. With a
        // start count of 3 it shows time_2, then time_1, then hits zero, so the sequence lasts
        // about three animation seconds.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                MLog.info("ShortVideoCountdown", "[mChangNumberRunnable] setReadyNumbers=" + remainingCount);
                if (remainingCount == 0) {
                    countImage.setVisibility(View.GONE);

                    hideFragment();
                    // The finish is reported only while the fragment is resumed; if it is stopped
                    // at that point, onResume sees remainingCount 0 and reports it there instead.
                    if (listener != null && isResumed()) {
                        hasShownFinished = true;
                        listener.onCountdownFinished();
                    }
                    return;
                }
                int index = remainingCount - 1;
                if (index < 0 || index > numberResIds.length) {
                    return;
                }
                // numberResIds is indexed by count minus one, so a count of 1 shows time_1 and a
                // count of 10 shows time_10.
                countImage.setImageResource(numberResIds[remainingCount - 1]);
                animatorSet.start();
            }
        };
    }

    /**
     * Stores the start count in the arguments so it is kept when the fragment is recreated;
     * onCreate reads it back.
     */
    public static ShortVideoCountdown newInstance(int remainingCount) {
        ShortVideoCountdown countdown = new ShortVideoCountdown();
        Bundle bundle = new Bundle();
        bundle.putInt("SHORT_VIDEO_COUNT_DOWN_NUM", remainingCount);
        countdown.setArguments(bundle);
        return countdown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the count at 0.
            remainingCount = bundle.getInt("SHORT_VIDEO_COUNT_DOWN_NUM", 0);
        }
    }

    public interface CountdownListener {
        void onCountdownStopped();

        void onCountdownFinished();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        ViewGroup view =
            (ViewGroup)inflater.inflate(R.layout.fragment_shortvideo_count_down, container, false);
        this.container = view;
        countImage = view.findViewById(R.id.count_down);

        // The three animators run together for 1000 ms each, growing the image from 0.6 to 1.2 and
        // back to 1.0 while fading it in from 0.3 to 1.
        animatorSet = new AnimatorSet();
        scaleXAnimator = ObjectAnimator.ofFloat(countImage, "scaleX", .6f, 1.2f,  1f);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator = ObjectAnimator.ofFloat(countImage, "scaleY", .6f, 1.2f, 1f);
        scaleYAnimator.setDuration(1000);
        alphaAnimator = ObjectAnimator.ofFloat(countImage, "alpha", .3f, 1f);
        alphaAnimator.setDuration(1000);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationCanceled) {
                    return;
                }
                // Steps to the next number only after a full, uncancelled animation; this chains
                // every tick of the countdown through the animation end.
                showNumber(remainingCount-1);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animationCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
        });
        // Expects a start count between 1 and the number of images, because the count is used
        // directly as an index.
        countImage.setImageResource(numberResIds[remainingCount - 1]);
        countImage.setVisibility(View.VISIBLE);
        animatorSet.start();
        // Resets both flags because a new view starts a new countdown.
        hasShownFinished = false;
        isStopped = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes only after a stop that came before the finish, so the first onResume after
        // onCreateView does nothing.
        if (isStopped && !hasShownFinished) {
            if (remainingCount > 0) {
                countImage.setImageResource(numberResIds[remainingCount - 1]);
                animatorSet.start();
            } else {
                if (listener != null) {
                    hasShownFinished = true;
                    listener.onCountdownFinished();
                }
            }
        }
    }

    /**
     * Stops the countdown and hides the fragment without calling either listener method.
     */
    public void cancelCountdown() {
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (countImage != null) {
            countImage.setVisibility(View.GONE);
        }
        hideFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 移除所有回调，取消动画，通知回调倒计时被停止
        handler.removeCallbacks(countdownRunnable);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Reports a stop only if the finish has not already been delivered.
        if (!hasShownFinished && listener != null) {
            listener.onCountdownStopped();
        }
        isStopped = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info("ShortVideoCountdown", "[onDestroyView] hasShownFinished=" + hasShownFinished);
        // Removes any queued step so the runnable does not touch countImage after the view is
        // gone.
        handler.removeCallbacks(countdownRunnable);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Stores the lowered count before posting, so the runnable reads the new value.
     */
    private void showNumber(int index) {
        remainingCount = index;
        handler.post(countdownRunnable);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ShortVideoCountdown setListener(CountdownListener listener) {
        this.listener = listener;
        return this;
    }

    private void hideFragment() {
        if (getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            // Hides the fragment instead of removing it, and allows state loss so the commit does
            // not throw if state has already been saved.
            getFragmentManager().beginTransaction().hide(ShortVideoCountdown.this).commitAllowingStateLoss();
        }
    }
}
