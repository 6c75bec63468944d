/*
 * Shows a horizontal row of share targets, each with an icon and optional caption, and reports
 * taps to a ShareEventListener. Callers pass ShareItem objects to setData, which copies them into
 * the private adapter. Each row is inflated from one layout and bound by ShareViewHolder, which
 * reads the enclosing view's listener field at event time, so the listener may be set before or
 * after the data.
 */
package com.obmevel.share.view;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.share.R;
import com.obmevel.share.dialog.ShareEventListener;

import java.util.ArrayList;
import java.util.List;

public class ShareRecycleView extends RecyclerView {

    private ShareAdapter adapter = null;
    private ShareEventListener clickListener;

    public ShareRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * The adapter is created once and attached with a non-reversed horizontal LinearLayoutManager;
     * setData relies on this adapter being non-null.
     */
    private void setup(Context context) {
        if (this.adapter == null) {
            this.adapter = new ShareAdapter();
        }

        setAdapter(this.adapter);
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Replaces the whole list and redraws every row; the adapter keeps its own list, so later
     * changes to the caller's list are not seen, though the ShareItem objects themselves are
     * shared.
     */
    public void setData(List<ShareItem> items) {
        this.adapter.setItems(items);
        this.adapter.notifyDataSetChanged();
    }

    public void setShareItemClickListener(ShareEventListener listener) {
        this.clickListener = listener;
    }

    public static class ShareItem {
        /**
         * 平台Id
         */
        public PlatformDef platform;
        /**
         * 描叙文字 所用的资源Id
         */
        @StringRes
        public int textRes;
        /**
         * 显示图标所用的资源Id
         */
        @DrawableRes
        public int iconRes;

        /**
         * 是否已经显示过
         */
        private boolean shown;

        /**
         * The shown flag lives on the item itself, so it survives view recycling and is reset only
         * by passing new ShareItem objects.
         */
        public boolean isShown() {
            return shown;
        }

        public void markShown() {
            this.shown = true;
        }
    }

    private class ShareAdapter extends Adapter {
        private List<ShareItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder((ShareViewHolder) holder, position);
        }

        public void setItems(List<ShareItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        /**
         * viewType is ignored: every row uses the same layout and holder class, which is what lets
         * onBindViewHolder cast to ShareViewHolder.
         */
        public ShareViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.share_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        public void bindHolder(final ShareViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

    private class ShareViewHolder extends ViewHolder {
        ShareItem item;

        TextView textView;
        ImageView imageView;

        ShareViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_text);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);

            // The click handler reads the holder's item field when tapped, so it reports the
            // platform of whatever item was bound last.
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            if (clickListener != null) {
                clickListener.onShareSelected(item.platform);
            }
        }

        /**
         * A textRes of 0 means no caption and hides the text view. The first bind of each
         * ShareItem marks it shown and, when a listener is set, passes its platform to
         * onShareCancelled; later binds of the same object skip that call.
         */
        void bind(ShareItem item) {
            this.item = item;

            if (item.textRes > 0) {
                textView.setText(item.textRes);
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
            imageView.setImageDrawable(getResources().getDrawable(item.iconRes));

            if (!item.isShown()) {
                item.markShown();
                if (clickListener != null) {
                    clickListener.onShareCancelled(this.item.platform);
                }
            }
        }
    }
}
