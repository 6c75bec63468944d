// Stand-in for Bilibili Boxing's boxing_impl.view.SpacesItemDecoration: even gaps in a grid.
package com.bilibili.boxing_impl.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = spanCount > 0 && position >= 0 ? position % spanCount : 0;
        outRect.left = column * space / Math.max(spanCount, 1);
        outRect.right = space - (column + 1) * space / Math.max(spanCount, 1);
        outRect.top = position >= spanCount ? space : 0;
    }
}
