/*
 * Plain view that reports each size change to one optional listener as a Resolution of the new
 * width and height.
 */
package com.obmevel.camera.main.camera.edit.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.camera.main.camera.Resolution;

public class PanelView extends View {

    private OnSizeChangeListener sizeListener;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Only the new width and height reach the listener; the old sizes are dropped.
        if (sizeListener != null) {
            sizeListener.onSizeChanged(new Resolution(w, h));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnSizeChangeListener(PanelView.OnSizeChangeListener lis) {
        sizeListener = lis;
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(Resolution surfaceChangeSize);
    }
}
