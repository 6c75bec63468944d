package com.obmevel.camera.main.camera.capture.component.guideline;

import android.content.Context;
import android.widget.ImageView;

import com.obmevel.camera.main.R;

/** The handle to drag a new vertical guide line from. */
public class GuideLineVerticalBtnView extends ImageView {
    public GuideLineVerticalBtnView(Context context) {
        super(context);
        // Centre-inside fits the whole icon within the handle and never scales it up past its own
        // size.
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.icon_guideline_vertical);
    }
}
