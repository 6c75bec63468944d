/*
 * A RelativeLayout that inflates a fixed item layout into itself and shows a left-hand title,
 * taken from the leftTitle XML attribute or set later in code.
 */
package com.obmevel.camera.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.camera.main.R;

/**
 * @title :SettingItemLayout
 * @describe : 设置项布局
 */
public class SettingItemLayout extends RelativeLayout {

    /**
     * Only holds the XML value between applyAttributes and initViews.
     */
    private String leftTitle;

    private TextView titleView;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initViews applies leftTitle to the inflated view.
        applyAttributes(context, attrs);
        initViews(context);
    }

    /**
     * 从XML中应用属性
     *
     * @param context
     * @param attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.SettingItemLayout, 0, 0);
            leftTitle = a.getString(R.styleable.SettingItemLayout_leftTitle);
            // Recycling returns the TypedArray once the one string has been read.
            a.recycle();
        }
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated children directly to this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.main_setting_item_layout, this);
        titleView = (TextView) view.findViewById(R.id.item_left_title);
        // An empty XML title leaves whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(leftTitle)) {
            titleView.setText(leftTitle);
        }
    }

    /**
     * Unlike the XML path, an empty string here does clear the text.
     */
    public void setLeftTitle(String leftTitle) {
        titleView.setText(leftTitle);
    }
}
