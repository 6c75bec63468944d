/*
 * Gives every RecyclerView item the same fixed left, right, top and bottom offsets; they are set
 * once in the constructor and getItemOffsets applies them whatever the item's position or adapter
 * state.
 */
package com.obmevel.baseui.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 往recycleView里设置子view的间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int left, right, top, bottom;

    public SpacingItemDecoration(int l, int r, int t, int b) {
        left = l;
        right = r;
        top = t;
        bottom = b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.top = top;
    }
}
