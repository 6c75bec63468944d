/*
 * A LinearLayout for a bottom navigation bar. It reads an active color and a background color from
 * XML attributes, then inflates its layout into itself. Items, tabs and a tab cache start as empty
 * lists, and both listener interfaces declare no methods.
 */
package com.obmevel.baseui.bottomnavi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obmevel.baseui.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    private int activeColor;
    private int backgroundColor;


    private List<BottomNavigationItem> items = new ArrayList<>();

    private List<BottomNavigationTab> tabs = new ArrayList<>();
    private List<BottomNavigationTab> tabCache = new ArrayList<>();

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Falls back to a black active color and a white background, both when no attributes are given
     * and when either attribute is missing from the set.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.BottomNavigationBar,
                    0, 0);
            activeColor = a.getColor(R.styleable.BottomNavigationBar_bnbActiveColor, Color.BLACK);
            backgroundColor = a.getColor(R.styleable.BottomNavigationBar_bnbBackgroundColor, Color.WHITE);
            // Recycling after reading is required because TypedArray instances are pooled and
            // shared.
            a.recycle();
        } else {
            activeColor = Color.BLACK;
            backgroundColor = Color.WHITE;
        }
    }

    private void initView() {
        // Passing this bar as the root attaches the inflated views directly as its children.
        inflate(getContext(), R.layout.layout_bottom_navigation_bar, this);
    }


    public interface OnTabSelectedListener {

    }

    public interface OnTabReselectedListener {

    }
}
