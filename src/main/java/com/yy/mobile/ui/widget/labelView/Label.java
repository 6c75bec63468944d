package com.yy.mobile.ui.widget.labelView;

import android.graphics.Color;

/** One label of a LabelView: its text and look, and whether it shows a delete mark. */
public class Label {
    public String text;
    public int tagTextColor = Color.BLACK;
    /** Text size in sp; 0 keeps the view's default. */
    public float tagTextSize;
    public boolean isDeletable;
    public String deleteIcon = "×";
    public int deleteIndicatorColor = Color.GRAY;
    public float deleteIndicatorSize = 12f;

    /**
     * Fields are public and set directly. text stays null until assigned.
     */
    public Label() {
    }

    public Label(String text) {
        this.text = text;
    }
}
