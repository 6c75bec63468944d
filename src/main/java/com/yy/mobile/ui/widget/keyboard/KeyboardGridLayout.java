/*
 * Presents a TextGridView, inflated from a layout resource, as a keyboard panel, and passes the
 * option list and the item-click listener straight through to it; its show, hide and focus
 * callbacks do nothing.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;

import java.util.List;

public class KeyboardGridLayout extends BaseKeyboardView {
    private TextGridView mTextGridView;

    public KeyboardGridLayout(Context context) {
        super(context);
        init();
    }

    private void init(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as parent with attachToRoot false builds the root's layout params for this
        // view, and addView below attaches the root exactly once.
        RelativeLayout root = (RelativeLayout)layoutInflater.inflate(R.layout.layout_text_grid_view, this, false);
        mTextGridView = (TextGridView)root.findViewById(R.id.grid_select);
        addView(root);
    }

    public void setSelectList(List<String> beanList){
        if(mTextGridView != null){
            mTextGridView.setTextList(beanList);
        }
    }

    public void setOnItemClick(TextGridView.TextItemClickListener listener){
        if(mTextGridView != null){
            mTextGridView.setTextItemClickListener(listener);
        }
    }

    @Override
    public void onKeyboardHide() {

    }

    @Override
    public void onKeyboardShow() {

    }

    @Override
    public void onFoucsChange(View focusView) {

    }
}
