/*
 * An image button whose image and background tint colours, tint modes and image pressed alpha are
 * held by a TintButtonHelper created with this view. Each image setter stores its value in the
 * helper and then reapplies it to the current image drawable, and the background colour setter
 * does the same for the background. Every drawable state change reapplies both, so state-dependent
 * colour lists follow pressed or focused states.
 */
package com.yy.mobile.ui.widget.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.yy.mobile.memoryrecycle.views.YYImageButton;

@SuppressLint("AppCompatCustomView")
public class TintImageButton extends YYImageButton {

    TintButtonHelper tintButtonHelper = new TintButtonHelper(this);

    public TintImageButton(Context context) {
        this(context, null);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        // Passes the platform image button style as the default attribute, so the theme's
        // ImageButton styling applies when no explicit style is given.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the super constructor returns, so the field initializer has already created
        // the helper by this point.
        tintButtonHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public void setImgTintList(ColorStateList tint) {
        tintButtonHelper.setImgTintList(tint);
        // Applying at once makes the new tint show without waiting for the next state change.
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public ColorStateList getImgTintList() {
        return tintButtonHelper.getImgTintList();
    }

    public void setBgTintList(ColorStateList tint) {
        tintButtonHelper.setBgTintList(tint);
        tintButtonHelper.applyBackgroundDrawable(getBackground());
    }

    public ColorStateList getBgTintList() {
        return tintButtonHelper.getBgTintList();
    }

    public void setImgTintMode(PorterDuff.Mode tintMode) {
        tintButtonHelper.setImgTintMode(tintMode);
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public PorterDuff.Mode getImgTintMode() {
        return tintButtonHelper.getImgTintMode();
    }

    public void setBgTintMode(PorterDuff.Mode tintMode) {
        // Stores the mode only; unlike the other setters it triggers no reapplication here.
        tintButtonHelper.setBgTintMode(tintMode);
    }

    public PorterDuff.Mode getBgTintMode() {
        return tintButtonHelper.getBgTintMode();
    }

    public void setImgPressedAlpha(float pressedPercent) {
        tintButtonHelper.setImgPressedAlpha(pressedPercent);
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public float getImgPressedAlpha() {
        return tintButtonHelper.getImgPressedAlpha();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called after super has updated the drawable state, so the helper sees the new state for
        // both drawables.
        tintButtonHelper.applyBackgroundDrawable(getBackgroundInner());
        tintButtonHelper.applyImageDrawable(getImageDrawableInner());
    }

}
