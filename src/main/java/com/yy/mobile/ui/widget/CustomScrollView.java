/*
 * ScrollView that reports every scroll change to one optional listener: whether the vertical
 * offset has reached a fixed header height, and the current offset.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.yy.mobile.ui.utils.DensityUtil;

public class CustomScrollView extends ScrollView{

	private ChannelInfoOnlistener mChannelInfoOnlistener ;

	private static final String TAG = "CustomScrollView";

	/****
	 * 头部的高度
	 */
	private static final int BACK_HEIGHT_VIEW = 240;

	/********
	 * 上次滑行距离
	 */
	private int lastScrollY;

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public CustomScrollView(Context context){
		this(context, null);
	}

	@Override
	protected void onScrollChanged(int  l, int t, int  oldl, int  oldt) {
		super.onScrollChanged(l,t,oldl,oldt);

		// 回调，通知头部是否需要显示频道信息
		if(mChannelInfoOnlistener!=null){
			// The 240 header constant is converted with DensityUtil.dip2px before being compared
			// with t. The flag is sent on every scroll change, not only when the offset crosses
			// the threshold, so the listener must tolerate the same value repeatedly.
			if(t>=DensityUtil.dip2px(getContext(), BACK_HEIGHT_VIEW)){
				mChannelInfoOnlistener.onChannelInfoBackOnlistener(true);
			}else{
				mChannelInfoOnlistener.onChannelInfoBackOnlistener(false);
			}
		}

		/****
		 * 监听滑动距离的变化
		 */
		if(mChannelInfoOnlistener != null){
			mChannelInfoOnlistener.onScroll(getScrollY());
			// Updated only while a listener is set.
			lastScrollY = getScrollY();
		}

	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	/**
	 * Replaces any previous listener; null stops both callbacks.
	 */
	public void setChannelInfoOnlistener(ChannelInfoOnlistener mChannelInfoOnlistener) {
		this.mChannelInfoOnlistener = mChannelInfoOnlistener;
	}


	public interface ChannelInfoOnlistener{
		void onChannelInfoBackOnlistener(boolean isShow);
		void onScroll(int scrollY);
	}

}
