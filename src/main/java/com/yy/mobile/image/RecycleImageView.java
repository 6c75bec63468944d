package com.yy.mobile.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yy.mobile.imageloader.ImageLoader;

/**
 * An ImageView whose picture the ImageLoader may drop when the view leaves the window and load
 * again when it comes back, and which tells the loader when its drawable changes.
 */
public class RecycleImageView extends AppCompatImageView {
    /** Whether the loader may drop the picture when the view leaves the window (on unless a caller turns it off). */
    private boolean mDetachResetDrawable = true;

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the loader load the picture again if it dropped it when the view last left the
        // window.
        ImageLoader.onAttachedFromWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the flag off the loader is not told, so the picture stays in memory while the view
        // is detached.
        if (mDetachResetDrawable) {
            ImageLoader.onDetachedFromWindow(this);
        }
    }

    /** With false, the picture is kept when the view leaves the window (no recycling on detach). */
    public void setDetachResetDrawableFlag(boolean flag) {
        mDetachResetDrawable = flag;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called after the super call, so the loader sees the drawable already set; a null
        // drawable is passed on too.
        ImageLoader.onImageDrawableUpdated(this, drawable);
    }

    /** The drawable shown, without going through subclasses' overrides of getDrawable(). */
    public Drawable getImageDrawableInner() {
        return super.getDrawable();
    }
}
