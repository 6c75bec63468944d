/*
 * Shows header views, then the inner adapter's rows, then footer views as one list. Headers and
 * footers get view types from their own ranges, and onCreateViewHolder turns those types into
 * plain holders around the stored views. Every other type, and every bind, goes to the inner
 * adapter with the position shifted down by the header count. Header and footer holders are never
 * bound.
 */
package com.obmevel.baseui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and shows fixed header views before its rows and footer views after them;
 * positions seen from outside include the headers.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must stay out of these ranges, or their rows would be built as a header or
     * footer of the same key.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType)) { };
        } else if (footerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType)) { };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header keys are assigned in insertion order, so the key at index position is that
            // header's type.
            return headerViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // For example, with 2 headers and 5 rows, position 8 is footer index 8 - 2 - 5 = 1.
            return footerViews.keyAt(position - getHeadersCount() - getDataCount());
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getDataCount();
    }

    /** The wrapped adapter's row count, headers and footers left out. */
    public int getDataCount() {
        return innerAdapter.getItemCount();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        // Every position after the last inner row counts as a footer.
        return position >= getHeadersCount() + getDataCount();
    }

    public void addHeaderView(View view) {
        // The new type is the base plus the current count, so the first header gets 100000 and the
        // second 100001.
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }
}
