package com.obmevel.camera.main.camera.capture.component.guideline;

import android.content.Context;
import android.widget.ImageView;

import com.obmevel.camera.main.R;

/** The delete (bin) button of the guide lines: lights up while a line is over it, grows while editing. */
public class GuideLineDeleteBtnView extends ImageView {
    public GuideLineDeleteBtnView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.icon_guideline_delete);
    }

    public void setIconSelected(boolean selected) {
        setImageResource(selected ? R.drawable.icon_guideline_delete_selected : R.drawable.icon_guideline_delete);
    }

    /** Animates to the editing size (grow) or back to normal. */
    public void animateScale(boolean grow) {
        // 1.25 is the editing size, and the animation takes 150 ms each way.
        float target = grow ? 1.25f : 1f;
        animate().scaleX(target).scaleY(target).setDuration(150).start();
    }

    /** Sets the size at once: scale while editing, 1 otherwise. */
    public void setScale(boolean editing, float scale) {
        // Outside editing the given scale is ignored, and the button returns to normal size at
        // once, without animation.
        float s = editing ? scale : 1f;
        setScaleX(s);
        setScaleY(s);
    }
}
