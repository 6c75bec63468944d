/*
 * ViewPager that forces its own height to the activity content area minus a fixed top section, and
 * whose swiping can be disabled. topHeight is the sum of dimension resources; showOrHideBottom
 * changes which of them are summed, resets the cached height and requests a new layout. onMeasure
 * computes the height while the cache is zero or less and imposes it as an exact spec. While
 * scrolling is off, the touch and intercept methods return false and scrollTo calls are ignored.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

/**
 * 自己拦截处理事件的ViewPager，为了过滤掉主导航在某些页面不需要的那部分控制
 */
public class CustomHeightViewPager extends ViewPager {
	private static final String TAG = "CustomHeightViewPager";
	private boolean isCanScroll = true;
	
	/**
	 * Cached measured height; 0 or less means it is recomputed on the next onMeasure.
	 */
	private int height;
	private int topHeight;
	public CustomHeightViewPager(Context context) {
		super(context);
		init();
	}
	
	public CustomHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height) + 
				getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height) + 
				getContext().getResources().getDimensionPixelSize(R.dimen.person_page_bottom1_height);
	}
	
	/**
	 * Hiding the bottom leaves its dimension out of topHeight, so the pager grows by that amount
	 * after the re-measure that requestLayout triggers.
	 */
	public void showOrHideBottom(boolean show) {
		if (show) {
			topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height) + 
					getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height) + 
					getContext().getResources().getDimensionPixelSize(R.dimen.person_page_bottom1_height);
		} else {
			topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height) + 
					getContext().getResources().getDimensionPixelSize(R.dimen.person_page_tab_strip1_height);
		}
		// Clearing the cache is what makes onMeasure recompute with the new topHeight; without it
		// the old height would be kept.
		height = 0;
		requestLayout();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dispatchTouchEvent action = " + ev.getAction());
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onTouchEvent action = " + ev.getAction());
		}
		try {
			if (!isCanScroll) {
				return false;
			}
			return super.onTouchEvent(ev);
		} catch (Throwable t) {
			MLog.error(TAG, "devbeta, onTouchEvent fix touch viewpager error happens, ev = " + ev);
		}
		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onInterceptTouchEvent action = " + ev.getAction());
		}
		// Exceptions from ViewPager's intercept logic are logged, and the event is then not
		// intercepted.
		try {
			if (!isCanScroll) {
				return false;
			}
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			MLog.error(TAG, "devbeta, onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
		}
		return false;
	}
	
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		// While scrolling is disabled the request is dropped, so the current offset stays where it
		// was.
		if (isCanScroll) {
			super.scrollTo(x, y);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (height <= 0) {
			// available height is the content area minus the fixed top section
			height = getRootView().findViewById(android.R.id.content).getHeight() - topHeight;
			if (!MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "CustomListView-- height = " + height);
			}
		}
		// A height of 0 or less keeps the parent's spec. A positive value is imposed as an exact
		// height.
		heightMeasureSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
