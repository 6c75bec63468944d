/*
 * Pull-to-refresh header for SmartRefreshLayout that behaves like CommonHeader but inflates
 * layout_common_header_transparent. onStateChanged shows the circle and starts the shared spin for
 * None and PullDownToRefresh, then only changes the hint for the release and refreshing states.
 * onFinish stops the spin, hides the circle and shows the result. There is no no-more-data state,
 * and drag callbacks are empty, so only state changes and onFinish touch the views.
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

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.obmevel.baseui.R;
import com.yy.mobile.ui.utils.DimensUtils;

public class CommonHeaderTransparent extends FrameLayout implements RefreshHeader {
    private View rootView;

    private TextView hintText;

    private View circleView;

    /**
     * Shared between onStateChanged, which starts it, and onFinish, which cancels it.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Shorter constructors delegate with null attributes or a zero default style, so every path
     * reaches initView once.
     */
    public CommonHeaderTransparent(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeaderTransparent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeaderTransparent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // inflate with attachToRoot true returns this header itself, so rootView is this view and
        // the children are found under it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_header_transparent, this, true);

        hintText = rootView.findViewById(R.id.refresh_hint);
        circleView = rootView.findViewById(R.id.refresh_circle);

        // Spins the circle a full turn about its centre every 1000 ms at constant speed, repeating
        // until cancelled.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);

        // The header's minimum height is the value DimensUtils.dip2pixel gives for 60f.
        setMinimumHeight(DimensUtils.dip2pixel(getContext(), 60f));
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate has the layout slide the header with the content.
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
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {
    }

    /**
     * Pull offsets are unused; the view changes only on state changes and onFinish.
     */
    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    // Stops the spinner and shows the refresh result
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Only a started, unfinished animation is cancelled; clearAnimation then removes it from
        // the circle.
        if (rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
            rotateAnimation.cancel();
            circleView.clearAnimation();
        }

        circleView.setVisibility(View.GONE);

        if (success) {
            hintText.setText("刷新成功");
        } else {
            hintText.setText("刷新失败");
        }

        // The delay in milliseconds before SmartRefreshLayout closes the header, during which the
        // result text remains shown.
        return 500;
    }



    // Updates the hint text and spinner for the new refresh state
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Entering None after a finish re-shows the circle hidden by onFinish, restarts the
            // spin and resets the hint, so the header is ready for the next pull.
            case None:
            case PullDownToRefresh:
                if (circleView.getVisibility() != View.VISIBLE) {
                    circleView.setVisibility(View.VISIBLE);
                }
                // Each call restarts the shared animation from 0 degrees; the later release and
                // refreshing states leave it running.
                circleView.startAnimation(rotateAnimation);

                hintText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                hintText.setText("释放刷新");
                break;
            case Refreshing:
                hintText.setText("正在刷新");
                break;
        }
    }

    @Override
    @NonNull
    public View getView() {
        // The header itself, with its inflated children, is the view the layout adds.
        return this;
    }
}
