/*
 * Shows a grid of text options with at most one cell marked selected, and reports taps with the
 * item's text and position. setTextList creates the StringGridAdapter and the click handler on its
 * first call. Later calls only swap the adapter's data, wrapping each string in a GridItem with
 * the first one selected. A tap rewrites the selected flags in the adapter's live list and
 * refreshes the grid, and getView picks each cell's background from that flag.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public class TextGridView extends GridView {

    private StringGridAdapter mAdapter;
    private TextItemClickListener mItemClickListener;

    public TextGridView(Context context)
    {
        super(context);
    }

    public TextGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Takes effect only after setTextList has created the adapter; earlier calls are dropped. The
     * height is applied when a cell view is first inflated, so cells already created keep their
     * old height.
     */
    public void setTextItemHeight(int height){
        if(mAdapter != null){
            mAdapter.setItemHeight(height);
        }
    }

    /**
     * Like the other setters, this is ignored before setTextList; the new resource is read on the
     * next getView, and no refresh is requested here.
     */
    public void setTextItemNormalRes(int normalRes){
        if(mAdapter != null){
            mAdapter.setItemNormalRes(normalRes);
        }
    }

    public void setTextItemSelectRes(int selectRes){
        if(mAdapter != null){
            mAdapter.setItemSelectRes(selectRes);
        }
    }

    public void setTextList(List<String> stringList){
        if(mAdapter == null) {
            mAdapter = new StringGridAdapter(getContext());
            setAdapter(mAdapter);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<StringGridAdapter.GridItem> gridDataList = mAdapter.getDataList();
                    int size = gridDataList.size();
                    // Marks only the tapped position selected; for example, tapping position 2 in
                    // a list of four leaves the flags false, false, true, false.
                    if(size > position){
                        for(int i =0;i< size;i++){
                            gridDataList.get(i).setSelected(i == position);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    if(mItemClickListener != null){
                        mItemClickListener.onClick(gridDataList.get(position).strText,position);
                    }

                }
            });
        }

        mAdapter.setDataList(getWrapItemList(stringList));
    }

    /**
     * Builds a fresh list, so the adapter never holds the caller's list; an empty input gives an
     * empty grid with nothing selected.
     */
    private List<StringGridAdapter.GridItem> getWrapItemList( List<String> stringList){
        List<StringGridAdapter.GridItem> listItem = new ArrayList<>();
        int size = stringList.size();
        for(int i =0; i < size;i++){
            String text = stringList.get(i);
            //默认. 0 选中
            if(i == 0){
                listItem.add(new StringGridAdapter.GridItem(text,true));
            }else{
                listItem.add(new StringGridAdapter.GridItem(text,false));
            }
        }
        return listItem;
    }

    public void setTextItemClickListener(TextItemClickListener listener){
        mItemClickListener = listener;
    }

    public interface TextItemClickListener{
        void onClick(String text,int position);
    }

    public static class StringGridAdapter extends BaseAdapter {
        private List<GridItem> mDataList = new ArrayList<GridItem>();
        private Context mContext;
        /**
         * Cell text height in dp, converted to pixels in getView; the default is 50.
         */
        private int mItemHeight = 50;//单位dp
        private int mNormalResId= R.drawable.btn_input_select_normal;
        private int mSelectResId= R.drawable.btn_input_select_selected;

        public StringGridAdapter(Context context) {
            mContext = context;
        }

        public void setDataList(List<GridItem> datas){
            // Keeps the given list itself, not a copy; getDataList hands the same list back for
            // the click handler to edit.
            this.mDataList = datas;
            notifyDataSetChanged();
        }

        public void setItemHeight(int height){
            mItemHeight = height;
        }
        public void setItemNormalRes(int normalRes){
            mNormalResId = normalRes;
        }
        public void setItemSelectRes(int selectRes){
            mSelectResId = selectRes;
        }

        public List<GridItem> getDataList(){
            return mDataList;
        }

        @Override
        public int getCount() {
            if(mDataList == null)return 0;
            return mDataList.size();
        }

        @Override
        public GridItem getItem(int position) {
            // Returns null for an empty list; otherwise the position must lie inside the list.
            if(mDataList == null || mDataList.isEmpty()){
                return null;
            }
            return mDataList.get(position);
        }

        @TargetApi(16)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            GridItemViewHolder viewHolder = null;
            // Only a newly inflated cell gets the item height and a view holder; recycled cells
            // reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_grid_select, null);
                viewHolder = new GridItemViewHolder();
                viewHolder.itemTextView = (TextView) convertView.findViewById(R.id.txt_grid);
                viewHolder.itemTextView.setHeight(DimensUtils.dip2pixel(convertView.getContext(),mItemHeight));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GridItemViewHolder) convertView.getTag();
            }
            final GridItem menu = getItem(position);
            if(!TextUtils.isEmpty(menu.strText)) {
                viewHolder.itemTextView.setText(menu.strText);
            }
            // The background is set on every bind, so a recycled cell always matches the current
            // item's selected flag.
            if(menu.isSelected()){
                viewHolder.itemTextView.setBackgroundResource(mSelectResId);
            }else{
                viewHolder.itemTextView.setBackgroundResource(mNormalResId);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public static class GridItemViewHolder {
            TextView itemTextView;
        }

        /**
         * One grid entry: its text and whether it is the selected cell; the click handler changes
         * the flag in place.
         */
        public static class GridItem {
            private String strText = "";
            private boolean selected = false;

            public GridItem(String str,boolean select){
                strText = str;
                selected = select;
            }

            public String getText() {
                return strText;
            }

            public void setText(String str) {
                strText = str;
            }

            public boolean isSelected(){
                return selected;
            }

            public void setSelected(boolean select){
                selected = select;
            }
        }
    }
}
