/*
 * One tab of a bottom navigation bar. It inflates an icon-and-text layout into itself and stores
 * per-tab settings: selected and unselected resources, position, colors, text and a simple-click
 * flag. Only setMode changes what is shown, by hiding or showing the text view; the other setters
 * just record values.
 */
package com.obmevel.baseui.bottomnavi;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.baseui.R;

public class BottomNavigationTab extends LinearLayout {

    private int unSelectRes;
    private int selectRes;

    private ImageView iconView;
    private TextView textView;

    /**
     * Defaults to showing text, so initViews makes the label visible until setMode says otherwise.
     */
    private BottomNavigationItem.Mode mode = BottomNavigationItem.Mode.ICON_AND_TEXT;
    private int backgroundColor;

    private String text;

    private int position;
    private int activeColor;
    private boolean simpleClick;

    public BottomNavigationTab(@NonNull Context context) {
        this(context, null);
    }

    public BottomNavigationTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Because this tab is the root, inflate returns the tab itself, and the lookups below
        // search its newly added children.
        View parentView = inflate(getContext(), R.layout.layout_bottom_navigation_tab, this);
        textView = (TextView) parentView.findViewById(R.id.text);
        iconView = (ImageView) parentView.findViewById(R.id.icon);
        // Must run after the views are found, since updateTextVisibility dereferences textView.
        updateTextVisibility();
    }

    public int getSelectRes() {
        return selectRes;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public int getUnSelectRes() {
        return unSelectRes;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    public BottomNavigationItem.Mode getMode() {
        return mode;
    }

    public void setMode(BottomNavigationItem.Mode mode) {
        this.mode = mode;
        updateTextVisibility();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Only stores the color; unlike View.setBackgroundColor, it leaves the view's drawn background
     * unchanged.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getActiveColor() {
        return activeColor;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
    }

    private void setIconRes(int res) {
        iconView.setImageResource(res);
    }

    /**
     * Stores the text without putting it into textView.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setSimpleClick(boolean simpleClick) {
        this.simpleClick = simpleClick;
    }

    /**
     * ICON hides the label with GONE so it takes no space, and ICON_AND_TEXT makes it visible
     * again.
     */
    private void updateTextVisibility() {
        switch (mode) {
            case ICON:
                textView.setVisibility(GONE);
                break;
            case ICON_AND_TEXT:
                textView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

}
