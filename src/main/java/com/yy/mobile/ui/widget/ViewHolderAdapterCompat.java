/*
 * Builds each row view once and reuses it. getView calls onCreateView only when no recycled view
 * is given and tags the new view with a ViewHolder holding its view type. It then passes that
 * holder to onBindView on every call, and the holder caches child lookups by id.
 */
package com.yy.mobile.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapterCompat extends BaseAdapter {

    public abstract int getCount();

    public abstract Object getItem(int position);

    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = onCreateView(parent, position);
            // The view type is fixed at creation, so a recycled view keeps the type of the
            // position it was first built for.
            convertView.setTag(new ViewHolder(convertView, getItemViewType(position)));
        }
        onBindView((ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    public abstract void onBindView(ViewHolder holder, int position);

    public abstract View onCreateView(ViewGroup parent, int position);

    public class ViewHolder {
        private View mItemView;
        private int mViewType;

        private SparseArray<View> mViewHolder = new SparseArray();

        public ViewHolder(View itemView, int viewType) {
            this.mItemView = itemView;
            this.mViewType = viewType;
        }

        public <T extends View> T get(int id) {
            if (this.mViewHolder == null) {
                this.mViewHolder = new SparseArray();
            }
            T t = (T) this.mViewHolder.get(id);
            // A null from findViewById is stored but reads back as not cached, so a missing id is
            // searched again on every call.
            if (t == null) {
                t = (T) this.mItemView.findViewById(id);
                this.mViewHolder.put(id, t);
            }
            return t;
        }

        public View getItemView() {
            return this.mItemView;
        }

        public int getViewType() {
            return this.mViewType;
        }
    }
}
