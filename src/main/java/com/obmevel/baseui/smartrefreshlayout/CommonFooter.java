/*
 * Load-more footer for SmartRefreshLayout: it inflates a layout holding a hint TextView and a
 * circle view, and the library drives it through RefreshFooter callbacks. onStateChanged starts
 * the shared RotateAnimation when a pull begins and sets the hint for each state. onFinish cancels
 * the spin, hides the circle and shows a success or failure text. setNoMoreData sets a flag that
 * makes onFinish and onStateChanged skip all view updates until it is cleared.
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

public class CommonFooter extends FrameLayout implements RefreshFooter {
    private View rootView;

    private TextView hintText;

    private View circleView;

    /**
     * One instance is reused for every pull: onStateChanged starts it, and onFinish or
     * setNoMoreData cancel it, so all of them must share this field.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Set only through setNoMoreData(boolean). While true, the finish and state-change callbacks leave the
     * views untouched.
     */
    private boolean noMoreData;

    /**
     * The shorter constructors pass null attributes and a zero default style to the three-argument
     * one, so initView runs on every construction path; Android uses the two-argument form when
     * the footer is declared in XML.
     */
    public CommonFooter(@NonNull Context context) {
        this(context, null);
    }

    public CommonFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns this FrameLayout itself, so rootView is the
        // footer and the lookups below search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_footer, this, true);

        hintText = rootView.findViewById(R.id.refresh_hint);
        circleView = rootView.findViewById(R.id.refresh_circle);

        // A 0 to 360 degree turn about the view's own centre (0.5f of width and height), repeated
        // forever with a linear interpolator over 1000 ms, so the circle spins at one steady
        // revolution per second until cancelled.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);

        // Keeps the footer at least as tall as DimensUtils.dip2pixel returns for 60f, whatever the
        // inflated content measures.
        setMinimumHeight(DimensUtils.dip2pixel(getContext(), 60f));
    }

    // Switches the footer into or out of the no-more-data state
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Passing false only clears the flag; the hint and circle keep the no-more-data look until
        // the next PullToUpLoad state redraws them.
        this.noMoreData = noMoreData;
        if (this.noMoreData) {
            // Cancel only while the spin is running; clearAnimation then detaches it from the
            // circle before the view is hidden.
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
        // Translate makes SmartRefreshLayout move the footer together with the content while
        // dragging.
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
     * Drag progress is ignored; the hint changes only in onStateChanged, at thresholds the library
     * decides.
     */
    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {
    }

    // Stops the spinner and shows the load result
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With the flag set, the text written by setNoMoreData stays instead of being overwritten
        // by a success or failure message.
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
        // SmartRefreshLayout waits this many milliseconds before closing the footer, so the result
        // text stays visible for 500 ms; the value is returned even when no more data is set.
        return 500;
    }


    // Updates the hint text and spinner for the new refresh state
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // States not listed fall through unchanged, so the result text from onFinish stays
            // until the next pull.
            switch (newState) {
                case PullToUpLoad:
                    // onFinish left the circle GONE, so it is shown again here; ReleaseToLoad and
                    // Loading below change only the text and leave this spin running.
                    if (circleView.getVisibility() != View.VISIBLE) {
                        circleView.setVisibility(View.VISIBLE);
                    }
                    // startAnimation restarts the shared animation from 0 degrees each time this
                    // state is entered.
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
        // The library adds this FrameLayout, with its inflated children, to the refresh layout
        // directly.
        return this;
    }
}
