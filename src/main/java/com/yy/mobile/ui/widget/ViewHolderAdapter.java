/*
 * Adapts a list widget to a holder pattern. getView asks onCreateViewHolder for a holder only when
 * no view is offered for reuse, keeps that holder as the view's tag, and on every call passes the
 * tagged holder and position to onBindViewHolder. Subclasses supply the count, items and ids.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.util.log.MLog;

@Deprecated
public abstract class ViewHolderAdapter<T extends ViewHolderAdapter.ViewHolder> extends BaseAdapter {

    public class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Tagging in the constructor lets getView recover the holder from a recycled view;
            // getView sets the same tag again after creation.
            this.itemView.setTag(this);
        }
    }

    private static final String TAG = "ViewHolderAdapter";

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    // Failures while creating or binding are logged and the current view is returned.
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            T holder;
            View view;
            try {
                holder = onCreateViewHolder(parent, position);
                view = holder.itemView;
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
                // convertView is still null on this path, so a failed creation returns null.
                return convertView;
            }
            convertView = view;
            try {
                view.setTag(holder);
            } catch (Throwable throwable) {
                MLog.error(TAG, throwable);
                return convertView;
            }
        }
        try {
            // The unchecked cast relies on the tag being the holder made for this view; any other
            // tag fails the cast, and that is only logged.
            onBindViewHolder((T) convertView.getTag(), position);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        return convertView;
    }

    public abstract void onBindViewHolder(T holder, int position);

    public abstract T onCreateViewHolder(ViewGroup parent, int position);
}
