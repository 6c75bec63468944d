/*
 * Builds one tab per adapter page inside a horizontal LinearLayout held by this scroll view, and
 * keeps the tabs in step with a ViewPager through a listener that setViewPager registers. Scroll
 * callbacks update mCurrentPosition and mCurrentOffset, which onDraw uses to slide the indicator
 * from the current tab toward the next. Selection callbacks set both positions, restyle every tab
 * and scroll the chosen tab toward the centre. setViewPager must come first, and
 * notifyDataSetChanged must be called again whenever the adapter's pages change.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager: one tab per page (the adapter's own view when it is a
 * CustomTabProvider, else its page title), a tap selects the page, the selected tab is kept in view
 * and underlined, and a decorator may restyle tabs as the selection changes.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that supplies its own tab views. */
    public interface CustomTabProvider {
        View getPageViewLayout(int position);
    }

    /** Restyles a tab when it is made or when the selection changes. */
    public interface TabDecorator {
        void decorate(int position, boolean selected, View tabView);
    }

    /** Page changes, with the page selected before. */
    public interface SlidingTabListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int oldPosition, int newPosition);

        void onPageScrollStateChanged(int state);
    }

    private final LinearLayout mTabsContainer;
    private final Paint mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private SlidingTabListener mListener;
    private TabDecorator mDecorator;
    /**
     * mCurrentPosition and mCurrentOffset follow the drag; mSelectedPosition keeps the last
     * selected page, which onPageSelected reports as the old page.
     */
    private int mCurrentPosition;
    private int mSelectedPosition;
    private float mCurrentOffset;
    private int mTabPadding;
    private int mUnderlineHeight;
    private int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to at least the strip's width, so the underline drawn across
        // the container spans the whole strip even when the tabs are narrower.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; without this line, the underline and the
        // indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // 12dp, for example 36px at density 3.
        mTabPadding = (int) (12 * density);
        // Kept at least 1px, so the underline stays visible at densities below 1.
        mUnderlineHeight = Math.max(1, (int) density);
        mIndicatorHeight = (int) (2 * density);
        mUnderlinePaint.setColor(0x1A000000);
        mIndicatorPaint.setColor(0xFFFFC107);
    }

    public void setViewPager(ViewPager pager) {
        // The pager is stored before the adapter check, so a pager without an adapter still
        // throws. Each call adds another listener to the given pager and never removes one.
        mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                // Redraws so the indicator follows the finger.
                invalidate();
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Read before select overwrites it, so the listener receives the previous page.
                int old = mSelectedPosition;
                select(position);
                if (mListener != null) {
                    mListener.onPageSelected(old, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs now that a pager and adapter are known.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(SlidingTabListener listener) {
        mListener = listener;
    }

    public void setTabDecorator(TabDecorator decorator) {
        mDecorator = decorator;
        // Applied at once to the existing tabs, and again on every later selection change.
        decorateAll();
    }

    public void setUnderlineColor(int color) {
        mUnderlinePaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Only the left and right padding change. Tabs rebuilt later by notifyDataSetChanged also use
     * this value.
     */
    public void setTabPaddingLeftRight(int padding) {
        mTabPadding = padding;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.setPadding(padding, tab.getPaddingTop(), padding, tab.getPaddingBottom());
        }
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public View getTabAt(int position) {
        return mTabsContainer.getChildAt(position);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Without a pager or an adapter, the existing tabs are left as they are.
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        // Every tab is rebuilt, so padding, listeners or styling set from outside on the old tabs
        // are lost.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getPageViewLayout(i);
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            // A null custom tab becomes an empty view, so child positions stay equal to page
            // positions.
            if (tab == null) {
                tab = new View(getContext());
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only asks the pager to change page; the highlight and the scrolling follow
                    // from its onPageSelected callback.
                    mPager.setCurrentItem(position);
                }
            });
            tab.setPadding(mTabPadding, tab.getPaddingTop(), mTabPadding, tab.getPaddingBottom());
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Syncs to the pager's current page without scrolling the strip.
        mCurrentPosition = mPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        decorateAll();
    }

    private void select(int position) {
        mCurrentPosition = position;
        mSelectedPosition = position;
        mCurrentOffset = 0;
        decorateAll();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip. Example: a 1000px-wide strip and a tab at left 1200,
            // 200px wide, give 1200 − 400 = 800. Tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private void decorateAll() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Highlighting follows mCurrentPosition, which select and notifyDataSetChanged set to
            // the selected page.
            boolean selected = i == mCurrentPosition;
            tab.setSelected(selected);
            // A decorator takes over all styling. Without one, text tabs turn black when selected
            // and grey otherwise, and custom views only get setSelected.
            if (mDecorator != null) {
                mDecorator.decorate(i, selected, tab);
            } else if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selected ? Color.BLACK : Color.GRAY);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // Drawn in content coordinates, so the underline scrolls with the tabs.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mUnderlinePaint);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        // With no tab at that position, for example an empty adapter, only the underline is drawn.
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0f && next != null) {
            // Linear blend toward the next tab. Example: offset 0.25, current tab 0–100 and next
            // tab 100–300 give left 25 and right 150.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
