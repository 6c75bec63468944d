/*
 * Builds a title bar in code from three children of one FrameLayout: a single-line centred
 * TextView, and two FrameLayout slots pinned to the start and end edges at full height and centred
 * vertically. The public methods set the title text or background, swap what the slots hold, or
 * hand out the title view for styling. The children are not set up from XML attributes.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A title bar: a centred title, a left area (a back button or any view) and a right area. */
public class SimpleTitleBar extends FrameLayout {
    private final TextView mTitle;
    private final FrameLayout mLeft;
    private final FrameLayout mRight;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        // The title is centred in the whole bar, not in the space between the slots. Long left or
        // right content can overlap it, and because the slots are added later they draw over the
        // title.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLeft = new FrameLayout(context);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        mRight = new FrameLayout(context);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitlte(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    /** The background: a colour or drawable resource (0 keeps the current one). */
    public void setBg(int resId) {
        // A resId of 0 means no resource, so the existing background is kept instead of being
        // replaced.
        if (resId != 0) {
            setBackgroundResource(resId);
        }
    }

    /** A back-style image button on the left. */
    public ImageView setLeftBtn(int drawableRes, View.OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawableRes);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(listener);
        // This goes through setLeftView, so any earlier left content is removed first. The button
        // is returned so the caller can adjust it further.
        setLeftView(button);
        return button;
    }

    public void setLeftView(View view) {
        // Clearing before adding keeps at most one view in the slot, and passing null just empties
        // it.
        mLeft.removeAllViews();
        if (view != null) {
            mLeft.addView(view);
        }
    }

    public void setRightView(View view) {
        mRight.removeAllViews();
        if (view != null) {
            mRight.addView(view);
        }
    }
}
