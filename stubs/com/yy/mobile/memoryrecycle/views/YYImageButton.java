// Stand-in for the YY SDK's memory-recycling image button: a plain AppCompat ImageButton.
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class YYImageButton extends AppCompatImageButton {
    public YYImageButton(Context context) {
        super(context);
    }

    public YYImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The background as set, for subclasses that tint it. */
    public android.graphics.drawable.Drawable getBackgroundInner() {
        return getBackground();
    }

    /** The image as set, for subclasses that tint it. */
    public android.graphics.drawable.Drawable getImageDrawableInner() {
        return getDrawable();
    }
}
