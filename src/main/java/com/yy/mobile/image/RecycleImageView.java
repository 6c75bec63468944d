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
        ImageLoader.onAttachedFromWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageLoader.onDetachedFromWindow(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ImageLoader.onImageDrawableUpdated(this, drawable);
    }

    /** The drawable shown, without going through subclasses' overrides of getDrawable(). */
    public Drawable getImageDrawableInner() {
        return super.getDrawable();
    }
}
