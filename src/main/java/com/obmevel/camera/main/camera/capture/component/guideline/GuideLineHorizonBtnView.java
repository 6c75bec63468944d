package com.obmevel.camera.main.camera.capture.component.guideline;

import android.content.Context;
import android.widget.ImageView;

import com.obmevel.camera.main.R;

/** The handle to drag a new horizontal guide line from. */
public class GuideLineHorizonBtnView extends ImageView {
    public GuideLineHorizonBtnView(Context context) {
        super(context);
        // Centre-inside shows the whole icon within the handle's size, never cropped and never
        // enlarged.
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.icon_guideline_horizontal);
    }
}
