/*
 * Builds in code a horizontally scrolling strip of radio-styled text buttons pinned to the bottom
 * of the panel, and reports taps through OnItemClickListener. init creates the scroll view, the
 * inner row and the RadioGroup once. setSelectList then rebuilds only the buttons inside that
 * group. Each button's click handler reads mClickListener at tap time, so the listener may be set
 * before or after the list. The keyboard show, hide and focus callbacks are empty.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.utils.DimensUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KeyboardRadioView extends BaseKeyboardView {
    private RadioGroup mGroup;
    private HorizontalScrollView mScrollView;
    private OnItemClickListener mClickListener;

    public KeyboardRadioView(Context context) {
        super(context);

        init();
    }

    private void init(){
        // The strip is 44 dp tall and aligned to the parent bottom; the RadioGroup inside it gets
        // a 12 dp right margin after its last button.
        RelativeLayout.LayoutParams scrollParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensUtils.dip2pixel(getContext(),44));
        scrollParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setBackgroundColor(getResources().getColor(R.color.color_keyboard_select));
        mScrollView.setHorizontalScrollBarEnabled(false);
        addView(mScrollView,scrollParam);

        LinearLayout innerLayout = new LinearLayout(getContext());
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);
        mGroup = new RadioGroup(getContext());
        mGroup.setOrientation(RadioGroup.HORIZONTAL);
        mGroup.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams groupParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        groupParam.rightMargin = DimensUtils.dip2pixel(getContext(),12);
        innerLayout.addView(mGroup,groupParam);
        mScrollView.addView(innerLayout);

        // Requests full width and content height; a parent that adds this view with its own
        // params, as KeyboardSelectLayout.addKeyboardView does, replaces these.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setSelectList(List<String> selectItemList){
        // A null or empty list returns early without clearing, so the buttons from the previous
        // call stay on screen.
        if(selectItemList == null || selectItemList.isEmpty()){
            return;
        }
        mGroup.removeAllViews();
        int size = selectItemList.size();

        for(int i =0; i< size;i++){
            final String text = selectItemList.get(i);
            // Captured per iteration so each click reports its own position: for the list a, b,
            // tapping the second button calls onClick(1, "b").
            final int index = i;
            RadioButton button = new RadioButton(getContext());
            button.setBackgroundResource(R.drawable.btn_input_select_selector);
            button.setButtonDrawable(null);
            // On API 19 and below, the CompoundButton field that holds the button drawable is also
            // set to null through reflection; any failure is only logged and the button is still
            // added.
            if(Build.VERSION.SDK_INT <= 19){
                try {
                    Field field = button.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);
                    field.set(button, null);//把图片给清空了
                } catch (Exception e) {
                    Log.e("KeyboardRadioView","printStackTrace",e);
                }
            }
            button.setPadding(DimensUtils.dip2pixel(getContext(),16),0,DimensUtils.dip2pixel(getContext(),16),0);
            button.setTextSize(14);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setText(text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener != null){
                        mClickListener.onClick(index,text);
                    }
                }
            });
            // Each button is 32 dp tall with a 12 dp left margin, inside the 44 dp strip.
            RadioGroup.LayoutParams bayParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DimensUtils.dip2pixel(getContext(),32));
            bayParam.setMargins(DimensUtils.dip2pixel(getContext(),12),0,0,0);
            mGroup.addView(button,bayParam);
        }


    }

    public void setOnItemClick(OnItemClickListener listener){
        mClickListener = listener;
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

    /**
     * Receives the zero-based position of the tapped button and its text.
     */
    public interface OnItemClickListener{
        void onClick(int index,String text);
    }
}
