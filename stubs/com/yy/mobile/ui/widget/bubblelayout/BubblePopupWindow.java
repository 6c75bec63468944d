// Stand-in for the YY SDK's bubble layout library: a popup window holding a bubble, shown next to
// an anchor view on the side given by a Gravity value.
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private BubbleLayout bubbleView;

    public BubblePopupWindow(Context context) {
        super(context);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (context != null) {
            bubbleView = new BubbleLayout(context);
            super.setContentView(bubbleView);
        }
    }

    /** Puts the view inside the bubble. */
    public void setBubbleView(View view) {
        if (bubbleView == null) {
            bubbleView = new BubbleLayout(view.getContext());
            super.setContentView(bubbleView);
        }
        bubbleView.removeAllViews();
        bubbleView.addView(view);
    }

    public BubbleLayout getBubbleLayout() {
        return bubbleView;
    }

    public int getMeasuredWidth() {
        View v = getContentView();
        if (v == null) {
            return 0;
        }
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v.getMeasuredWidth();
    }

    public int getMeasureHeight() {
        View v = getContentView();
        if (v == null) {
            return 0;
        }
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    /** Shows the bubble beside the anchor (Gravity.LEFT, RIGHT, TOP or BOTTOM), or hides it when showing. */
    public void show(View anchor, int gravity) {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (bubbleView != null) {
            switch (gravity) {
                case Gravity.TOP:
                    bubbleView.setArrowDirection(ArrowDirection.BOTTOM.getValue());
                    break;
                case Gravity.BOTTOM:
                    bubbleView.setArrowDirection(ArrowDirection.TOP.getValue());
                    break;
                case Gravity.LEFT:
                    bubbleView.setArrowDirection(ArrowDirection.RIGHT.getValue());
                    break;
                default:
                    bubbleView.setArrowDirection(ArrowDirection.LEFT.getValue());
                    break;
            }
        }
        showAsDropDown(anchor);
    }
}
