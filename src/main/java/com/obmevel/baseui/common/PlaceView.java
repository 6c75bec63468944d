/*
 * A blank view whose size is a fraction of the space its parent offers, set by the height_ratio
 * and width_ratio attributes. onMeasure multiplies the size in each incoming measure spec by its
 * ratio and passes the result on as an exact size. If either ratio is 0, which is also the value
 * when the attribute is missing, the view measures like a plain View.
 */
package com.obmevel.baseui.common;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.baseui.R;
import com.yy.mobile.util.log.MLog;

public class PlaceView extends View {

    private float heightRatio;
    private float widthRatio;

    public PlaceView(Context context) {
        this(context, null);
    }

    public PlaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlaceView, defStyleAttr, 0);
        heightRatio = array.getFloat(R.styleable.PlaceView_height_ratio, 0);
        widthRatio = array.getFloat(R.styleable.PlaceView_width_ratio, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio == 0 || widthRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        MLog.debug("PlaceView", "widthSize = " + widthSize + " heightSize = " + heightSize);

        MLog.debug("PlaceView", "mWidthRatio = " + widthRatio + " mHeightRatio = " + heightRatio);
        // Example: a width spec of 1080 with width_ratio 0.5 gives an exact width of 540. The int
        // cast drops any fractional pixels, so 0.33 of 1000 gives 330.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (widthRatio * widthSize), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (heightRatio * heightSize), MeasureSpec.EXACTLY));
    }

}
