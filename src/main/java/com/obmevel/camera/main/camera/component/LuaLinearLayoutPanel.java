/*
 * LinearLayout that gives each child added through the one-argument addView the same wrap-content
 * layout params, built from its public margin, weight and gravity fields.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class LuaLinearLayoutPanel extends LinearLayout {

    public int topMargin;
    public int leftMargin;
    public int bottomMargin;
    public int rightMargin;
    public float weight;
    public int gravity = Gravity.NO_GRAVITY;

    public LuaLinearLayoutPanel(Context context) {
        super(context);
    }

    public LuaLinearLayoutPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuaLinearLayoutPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        // The fields are read at add time, so set them before adding; children already added keep
        // their old params, and the other addView overloads skip this.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.weight = weight;
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;
        child.setLayoutParams(params);
        super.addView(child);
    }
}
