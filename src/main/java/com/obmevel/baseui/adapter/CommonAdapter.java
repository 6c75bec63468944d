/*
 * Specializes ItemTypeAdapter for lists with a single row layout. getLayoutId ignores the view
 * type and returns the layout given to the constructor.
 */
package com.obmevel.baseui.adapter;

import android.content.Context;

import java.util.List;

/** An ItemTypeAdapter whose rows all use one layout. */
public abstract class CommonAdapter<T> extends ItemTypeAdapter<T> {
    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
