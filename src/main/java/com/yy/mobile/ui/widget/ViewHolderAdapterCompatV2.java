/*
 * Backs a list widget with a mutable List. The add, delete and setList methods change that list
 * and call notifyDataSetChanged, while getView reuses recycled rows through a tagged ViewHolder
 * with an id-based child cache. It also records which holder was last bound to each position, so
 * findViewHolderForPosition can reach a row's views from outside getView. getView is the only
 * method here that updates that map.
 */
package com.yy.mobile.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewHolderAdapterCompatV2<T> extends BaseAdapter {

    /**
     * Maps each position to the holder last bound there. A recycled holder is dropped from its
     * old position when it is bound again.
     */
    Map<Integer, ViewHolderAdapterCompatV2<T>.ViewHolder> mViewHolderMap;

    /**
     * The list is stored as given, not copied, so add and addList change the caller's list and do
     * nothing while it is null.
     */
    List<T> mList;

    public ViewHolderAdapterCompatV2(List<T> list) {
        mViewHolderMap = new HashMap<>();
        this.mList = list;
    }

    public List<T> getList() {
        return this.mList;
    }

    public void setList(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (mList != null) {
            this.mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(T message) {
        if (mList != null) {
            this.mList.add(message);
            notifyDataSetChanged();
        }
    }

    public void delete(T message) {
        // The contains check keeps an absent item from triggering a refresh; remove drops only the
        // first equal element.
        if (mList == null || !mList.contains(message)) {
            return;
        }

        mList.remove(message);
        notifyDataSetChanged();
    }

    public ViewHolder findViewHolderForPosition(int position) {
        if (mViewHolderMap != null && mViewHolderMap.containsKey(position)) {
            return mViewHolderMap.get(position);
        }
        return null;
    }

    public int getCount() {
        if (mList != null) {
            return this.mList.size();
        }
        return 0;
    }

    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        if ((mList != null) && (this.mList.size() > position)) {
            return this.mList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder tag = null;
        if (convertView == null) {
            convertView = onCreateView(parent, position);
            convertView.setTag(new ViewHolder(convertView, getItemViewType(position)));
        }
        tag = (ViewHolder) convertView.getTag();
        // Drop every entry still pointing at this holder from a previous position.
        while (this.mViewHolderMap.values().remove(tag)) {
        }

        mViewHolderMap.put(position, tag);
        // The map is updated before binding, so findViewHolderForPosition already returns this
        // holder for the new position while onBindView runs.
        onBindView(tag, position);
        return convertView;
    }

    public abstract void onBindView(ViewHolder vh, int position);

    public abstract View onCreateView(ViewGroup parent, int position);

    public class ViewHolder {
        private View mItemView;
        private int mViewType;

        private SparseArray<View> mViewHolder = new SparseArray<View>();

        public ViewHolder(View itemView, int viewType) {
            mItemView = itemView;
            mViewType = viewType;
        }

        /**
         * Looked-up children are kept by id, so repeated binds of a recycled row skip findViewById
         * after the first lookup.
         */
        public <T extends View> T get(int id) {
            if (mViewHolder == null) {
                mViewHolder = new SparseArray<View>();
            }
            T view = (T) mViewHolder.get(id);
            if (view == null) {
                view = (T) mItemView.findViewById(id);
                mViewHolder.put(id, view);
            }
            return view;
        }

        public View getItemView() {
            return mItemView;
        }

        public int getViewType() {
            return mViewType;
        }
    }
}
