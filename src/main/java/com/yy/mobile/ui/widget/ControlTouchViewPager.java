/*
 * ViewPager whose swipe handling can be switched off, either from the canScroll XML attribute or
 * with setCanScroll. While it is off, both touch methods return false, so the pager neither
 * intercepts nor consumes touches and its children still receive them.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

/**
 * 自己拦截处理事件的ViewPager，为了过滤掉主导航在某些页面不需要的那部分控制
 */
public class ControlTouchViewPager extends ViewPager {
	private static final String TAG = "ControlTouchViewPager";
	/**
	 * Default true; init overrides it from the layout attribute when attrs are given.
	 */
	private boolean isCanScroll = true;
	
	public ControlTouchViewPager(Context context) {
		super(context);
		init(context, null);
	}
	
	public ControlTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ControlTouchViewPager);
			isCanScroll = ta.getBoolean(R.styleable.ControlTouchViewPager_canScroll, true);
			ta.recycle();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any Throwable from the ViewPager's own handling is logged and swallowed, and the event
		// is reported as not consumed.
		try {
			if (!isCanScroll) {
				return false;
			}
			return super.onTouchEvent(ev);
		} catch (Throwable t) {
			MLog.error(TAG, "devalpha, onTouchEvent fix touch viewpager error happens, ev = " + ev);
		}
		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isCanScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
	
	/**
	 * Plain delegation; isCanScroll does not block scrolling by code here.
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
}
