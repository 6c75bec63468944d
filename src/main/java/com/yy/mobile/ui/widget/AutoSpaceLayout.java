/*
 * Lays out its non-GONE children in one row at full height, with equal gaps between them so the
 * row spans the layout's width. onMeasure gives each child the parent's height exactly, and either
 * its own positive width or at most the parent's width. onLayout then sums the measured widths of
 * the visible children, splits the leftover width into equal gaps and places each child from left
 * to right. The gravity from XML or setGravity moves the row's start only when there is one
 * visible child or integer rounding leaves spare space.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

public class AutoSpaceLayout extends ViewGroup {

	private static final String TAG = "AutoSpaceLayout";

	public AutoSpaceLayout(Context context) {
		this(context, null);
	}

	public AutoSpaceLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoSpaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSpaceLayout);
			mGravity = typedArray.getInt(R.styleable.AutoSpaceLayout_gravity, 0x00000003);
			typedArray.recycle();
		}
	}

	/**
	 * Scratch list of the visible children, cleared and refilled on every onLayout pass.
	 */
	ArrayList<View> visibles = new ArrayList<View>();
	/**
	 * Defaults to 0x03, the value of Gravity.LEFT. onLayout matches it by exact equality, so
	 * combined flags such as LEFT|TOP match no branch and the row starts at 0.
	 */
	private int mGravity = 0x00000003;

	/**
	 * @param gravity
	 *            {@link Gravity}
	 */
	public void setGravity(int gravity) {
		mGravity = gravity;
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			LayoutParams layoutParams = childView.getLayoutParams();
			
			// A positive layout width is used as an exact width; MATCH_PARENT, WRAP_CONTENT or 0
			// lets the child take up to the parent's width.
			int childW = MeasureSpec.makeMeasureSpec(
					layoutParams.width <= 0 ? MeasureSpec.getSize(wMeasureSpec) : MeasureSpec.getSize(layoutParams.width),
					layoutParams.width <= 0 ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY
							);
			int childH = MeasureSpec.makeMeasureSpec(
					MeasureSpec.getSize(hMeasureSpec), MeasureSpec.EXACTLY);
			childView.measure(childW, childH);
		}
		super.onMeasure(wMeasureSpec, hMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int count = getChildCount();
		int childWidth = 0;
		int visibleCount = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				childWidth += child.getMeasuredWidth();
				visibleCount++;
			}
		}
		
		// Integer gap between neighbours: a width of 300 with three 60-wide children gives
		// (300-180)/2 = 60, so the lefts are 0, 120 and 240. A single visible child gets no gap.
		int perSpace = visibleCount > 1 ? (width - childWidth) / (visibleCount - 1) : 0;
		if (!MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "count=%d,childWidth=%d,width=%d,perSpace=%d", count, childWidth, width, perSpace);
		}
		visibles.clear();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				visibles.add(childView);
			}
		}

		int l1 = 0;
		if (Gravity.LEFT == mGravity) {
			l1 = 0;
		} else {
			int totalWidth = 0;
			for (View childView : visibles) {
				totalWidth += childView.getMeasuredWidth() + perSpace;
			}
			// Drops the trailing gap so totalWidth is the row's real span; for one 100-wide child
			// in 300, CENTER starts it at 100 and RIGHT at 200.
			totalWidth = totalWidth - perSpace;
			if (Gravity.RIGHT == mGravity) {
				l1 = width - totalWidth;
			} else if (Gravity.CENTER == mGravity) {
				l1 = (width - totalWidth) / (2);
			}
		}

		for (View childView : visibles) {
			int childW = childView.getMeasuredWidth();
			if (!MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "childW=%d,childLeft=%d", childW, l1);
			}
			childView.layout(l1, 0, l1 + childW, getHeight());
			l1 += childW + perSpace;
		}
	}
}
