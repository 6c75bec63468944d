// Stand-in for the YY SDK's emoticon grid adapter: a grid page of items (shown as their text);
// tapping one tells the insert listener.
package com.yy.mobile.ui.widget.emoticons.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class EmoticonsGridAdapter<T> extends BaseAdapter {

    public interface IEmoticonsInsertListener<T> {
        void onInsertSmiley(T item);
    }

    private final Context context;
    private final List<T> items;
    private final IEmoticonsInsertListener<T> listener;

    public EmoticonsGridAdapter(Context context, List<T> items, IEmoticonsInsertListener<T> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(String.valueOf(items.get(position)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInsertSmiley(items.get(position));
                }
            }
        });
        return view;
    }
}
