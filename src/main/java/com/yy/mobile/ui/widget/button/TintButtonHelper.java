/*
 * Keeps image and background tint lists, tint modes (SRC_IN by default) and a pressed alpha for
 * one view. These are applied to drawables only when applyImageDrawable or applyBackgroundDrawable
 * is called. The setters just store values, so after changing one, or when the view's pressed
 * state changes, the caller must apply again for the drawables to follow. The pressed state is
 * read from the view's drawable state at the moment of each call.
 */
package com.yy.mobile.ui.widget.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a button's image and background by their tint lists and modes in the view's current
 * state, and dims the image to the pressed alpha while pressed.
 */
public class TintButtonHelper {
    private final View mView;
    private ColorStateList mImgTintList;
    private ColorStateList mBgTintList;
    private PorterDuff.Mode mImgTintMode = PorterDuff.Mode.SRC_IN;
    private PorterDuff.Mode mBgTintMode = PorterDuff.Mode.SRC_IN;
    private float mImgPressedAlpha = 1f;

    public TintButtonHelper(View view) {
        mView = view;
    }

    /** Reads the view's attributes; the tints are set in code, so nothing is read. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void setImgTintList(ColorStateList tint) {
        mImgTintList = tint;
    }

    public ColorStateList getImgTintList() {
        return mImgTintList;
    }

    public void setBgTintList(ColorStateList tint) {
        mBgTintList = tint;
    }

    public ColorStateList getBgTintList() {
        return mBgTintList;
    }

    public void setImgTintMode(PorterDuff.Mode mode) {
        mImgTintMode = mode;
    }

    public PorterDuff.Mode getImgTintMode() {
        return mImgTintMode;
    }

    public void setBgTintMode(PorterDuff.Mode mode) {
        mBgTintMode = mode;
    }

    public PorterDuff.Mode getBgTintMode() {
        return mBgTintMode;
    }

    public void setImgPressedAlpha(float alpha) {
        mImgPressedAlpha = alpha;
    }

    public float getImgPressedAlpha() {
        return mImgPressedAlpha;
    }

    public void applyImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // mutate() gives this drawable its own state, so the tint and alpha do not spread to other
        // drawables loaded from the same resource.
        Drawable d = drawable.mutate();
        if (mImgTintList != null) {
            DrawableCompat.setTintList(d, mImgTintList);
            DrawableCompat.setTintMode(d, mImgTintMode);
        }
        // Scans the whole drawable-state array for state_pressed.
        boolean pressed = false;
        for (int s : mView.getDrawableState()) {
            if (s == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        // Example: a pressed alpha of 0.5 gives (int) 127.5 = 127. When the view is not pressed
        // the alpha is reset to 255, which undoes an earlier dim. Without an image tint list, only
        // this alpha is applied.
        d.setAlpha((int) (255 * (pressed ? mImgPressedAlpha : 1f)));
    }

    public void applyBackgroundDrawable(Drawable drawable) {
        // Without a background tint list the drawable is left untouched, not even mutated.
        if (drawable == null || mBgTintList == null) {
            return;
        }
        Drawable d = drawable.mutate();
        DrawableCompat.setTintList(d, mBgTintList);
        DrawableCompat.setTintMode(d, mBgTintMode);
    }
}
