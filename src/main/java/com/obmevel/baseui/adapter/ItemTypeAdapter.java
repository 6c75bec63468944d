package com.obmevel.baseui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a data list whose rows are inflated from one layout and filled by convert;
 * it reports row clicks and long clicks to its OnItemClickListener.
 */
public abstract class ItemTypeAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected final Context mContext;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never reached.
     */
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public ItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract int getLayoutId(int viewType);

    public abstract void convert(CommonViewHolder holder, T item, int position);

    /** Called once for each new row holder, after it is inflated. */
    public void onViewHolderCreated(CommonViewHolder holder, View itemView) {
    }

    /** Marks a row selected or not (the rows' look is the subclass's). */
    public void setItemSelected(CommonViewHolder holder, T item, int position, boolean selected) {
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType goes to getLayoutId so a subclass can choose a layout per type.
        final CommonViewHolder holder = CommonViewHolder.createViewHolder(mContext, parent, getLayoutId(viewType));
        onViewHolderCreated(holder, holder.itemView);
        // Listeners are set once per holder, not per bind; the position is read at click time and
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a later setOnItemClickListener also
                // applies to rows already created.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener it returns false, leaving the long press unconsumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // position must index mDatas; list changes need a notify before the next bind.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
