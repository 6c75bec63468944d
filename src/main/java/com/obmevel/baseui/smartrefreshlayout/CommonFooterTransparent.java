/*
 * Load-more footer for SmartRefreshLayout whose behaviour matches CommonFooter; the only
 * difference is that it inflates layout_common_footer_transparent. A pull into PullToUpLoad shows
 * the circle and starts the shared spin, the release and loading states swap the hint text, and
 * onFinish stops the spin and shows the result. The noMoreData flag set by setNoMoreData makes
 * both onFinish and onStateChanged skip every view change while it is true.
 */
package com.obmevel.baseui.smartrefreshlayout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.obmevel.baseui.R;
import com.yy.mobile.ui.utils.DimensUtils;

public class CommonFooterTransparent extends FrameLayout implements RefreshFooter {
    private View rootView;

    private TextView hintText;

    private View circleView;

    /**
     * Started by onStateChanged and cancelled by onFinish or setNoMoreData, so every caller must
     * use this one shared instance.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Written only by setNoMoreData; while true, onFinish and onStateChanged leave the hint and
     * circle as they are.
     */
    private boolean noMoreData;

    /**
     * Each shorter constructor fills in null attributes or a zero default style and ends in the
     * three-argument one, so initView always runs exactly once.
     */
    public CommonFooterTransparent(@NonNull Context context) {
        this(context, null);
    }

    public CommonFooterTransparent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooterTransparent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view, so rootView is the footer and
        // findViewById searches the children just added.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_footer_transparent, this, true);

        hintText = rootView.findViewById(R.id.refresh_hint);
        circleView = rootView.findViewById(R.id.refresh_circle);

        // A full turn about the circle's centre, repeated without end at constant speed, one
        // revolution every 1000 ms.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);

        // Sets the footer's minimum height to what DimensUtils.dip2pixel returns for 60f.
        setMinimumHeight(DimensUtils.dip2pixel(getContext(), 60f));
    }

    // Switches the footer into or out of the no-more-data state
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Clearing the flag redraws nothing; the footer shows the no-more-data look until a later
        // PullToUpLoad restores the circle and pull hint.
        this.noMoreData = noMoreData;
        if (this.noMoreData) {
            // The cancel runs only if the animation has started and not ended; clearAnimation then
            // removes it from the circle.
            if (rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
                rotateAnimation.cancel();
                circleView.clearAnimation();
            }

            circleView.setVisibility(View.GONE);
            hintText.setText("无更多数据");
        }

        return false;
    }



    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate has the layout slide the footer along with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendHeight, int headerHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    /**
     * Drag offsets and percentages are not used; only state changes alter what is shown.
     */
    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {
    }

    // Stops the spinner and shows the load result
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Skipped when no more data is set, so the no-more-data text is not replaced by a load
        // result.
        if (!noMoreData) {
            if (rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
                rotateAnimation.cancel();
                circleView.clearAnimation();
            }

            circleView.setVisibility(View.GONE);

            if (success) {
                hintText.setText("加载成功");
            } else {
                hintText.setText("加载失败");
            }
        }
        // The finish delay in milliseconds SmartRefreshLayout waits before closing the footer,
        // keeping the result text on screen.
        return 500;
    }


    // Updates the hint text and spinner for the new refresh state
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // No default branch: any other state leaves the views as they are.
            switch (newState) {
                case PullToUpLoad:
                    // Undoes the GONE set by onFinish so the spinning circle is visible during the
                    // pull.
                    if (circleView.getVisibility() != View.VISIBLE) {
                        circleView.setVisibility(View.VISIBLE);
                    }
                    // Restarts the animation from 0 degrees on every entry into this state; the
                    // release and loading states keep it running.
                    circleView.startAnimation(rotateAnimation);

                    hintText.setText("上拉加载");
                    break;
                case ReleaseToLoad:
                    hintText.setText("释放加载");
                    break;
                case Loading:
                    hintText.setText("正在加载");
                    break;
            }
        }
    }

    @Override
    @NonNull
    public View getView() {
        // The FrameLayout itself is the view the refresh layout places.
        return this;
    }
}
