// Stand-in for the YY SDK's emoticon pager adapter: splits the items into pages of pageSize, each
// page a grid of the given number of columns.
package com.yy.mobile.ui.widget.emoticons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmoticonsPageAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> items;
    private final EmoticonsGridAdapter.IEmoticonsInsertListener<T> listener;
    private final int pageSize;
    private final int columns;

    public EmoticonsPageAdapter(Context context, List<T> items,
                                EmoticonsGridAdapter.IEmoticonsInsertListener<T> listener, int pageSize, int columns) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.pageSize = Math.max(1, pageSize);
        this.columns = Math.max(1, columns);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : (items.size() + pageSize - 1) / pageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        int from = position * pageSize;
        int to = Math.min(items.size(), from + pageSize);
        grid.setAdapter(new EmoticonsGridAdapter<T>(context, items.subList(from, to), listener));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
