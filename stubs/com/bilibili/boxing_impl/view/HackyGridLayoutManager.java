// Stand-in for Bilibili Boxing's boxing_impl.view.HackyGridLayoutManager: a GridLayoutManager that ignores
// the index errors RecyclerView can throw while data changes during layout.
package com.bilibili.boxing_impl.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HackyGridLayoutManager extends GridLayoutManager {
    public HackyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // as the library does
        }
    }
}
