/*
 * A ViewPager whose paging can be locked with setCanScroll, which turns off touch handling,
 * interception and scrollTo. Its height is fixed to the content view's height minus a reserved
 * height for bars. Errors thrown by ViewPager's touch handling are logged and the event is
 * reported as not handled.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obmevel.camera.main.R;
import com.yy.mobile.util.log.MLog;

public class ScrollerViewPage extends ViewPager {
    private boolean canScroll = true;
    /**
     * Sum of three dimension resources, subtracted from the content view height in onMeasure.
     */
    private int reservedHeight;
	/**
	 * Cached height; while it is 0 or below, onMeasure recomputes it.
	 */
	private int measuredHeight;
    public ScrollerViewPage(Context context) {
        super(context);
        initReservedHeight();
    }

    public ScrollerViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReservedHeight();
    }

    private void initReservedHeight() {
        reservedHeight = getContext().getResources().getDimensionPixelSize(R.dimen.home_tabhost_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.smallvideo_nav_height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 如果canScroll = false, 直接drop掉；
     * 如果canScroll = true, 才去通知super类去处理滑动事件。
     * 这个地方实现锁定某些页面不可滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !this.canScroll ? false : super.onTouchEvent(ev);
        } catch (Throwable e) {
            // Any Throwable from ViewPager is swallowed here, so a failed event counts as not
            // consumed.
            MLog.error(this, "devuser, onTouchEvent fix touch viewpager error happens, ev = " + ev);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Super runs even when locked, so ViewPager still sees the event stream; only its
            // result is discarded.
            boolean isIntercept = super.onInterceptTouchEvent(ev);
            return !this.canScroll ? false : isIntercept;
        } catch (Exception e) {
            MLog.error(this, "devuser, onInterceptTouchEvent fix touch viewpager error happens" +
                    ", ev= " + ev);
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void scrollTo(int x, int y) {
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (measuredHeight <= 0) {
            // For example, content 1920 px with 300 px reserved gives 1620. If the content is not
            // laid out yet its height is 0, the result is negative and this runs again on the next
            // measure.
            measuredHeight = getRootView().findViewById(android.R.id.content).getHeight()
                    - reservedHeight;
            if (!MLog.isLogLevelAboveDebug())
                MLog.debug(this, "CustomListView-- height = " + measuredHeight);
        }

		// With a cached height the pager is forced to exactly that height, whatever the parent
		// offers. Until then (zero or negative) the parent's spec is kept.
		heightMeasureSpec = measuredHeight <= 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(measuredHeight,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
