/*
 * A button that loads its typeface from the app's assets and can paint a filled rounded background
 * and a rounded border behind its text. The constructors read the corner, border and font
 * attributes once into fields. onDraw uses those fields on every draw, before the normal button
 * drawing runs on top. One Paint is shared by both shapes, so its style, color and stroke width
 * are set again before each shape is drawn.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.obmevel.baseui.R;
import com.yy.mobile.util.DeviceUtils;

public class FontButtonView extends AppCompatButton {

    /**
     * Radius in pixels, used by both the fill and the border; with a zero radius the border is
     * drawn with square corners.
     */
    private int cornerRadius;
    private int cornerColor;
    private Paint paint;
    private int borderColor;
    private int borderWidth;

    public FontButtonView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public FontButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FontButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // The paint is created before the attribute check, so it exists whichever constructor ran.
        paint = new Paint();
        paint.setAntiAlias(true);
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontButtonView);
            cornerColor = a.getColor(R.styleable.FontButtonView_button_corner_color, 0);
            cornerRadius = a.getDimensionPixelSize(R.styleable.FontButtonView_button_corner, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.FontButtonView_button_corner_border, 0);
            borderColor = a.getColor(R.styleable.FontButtonView_button_corner_border_color, 0);

            int resId = a.getResourceId(R.styleable.FontButtonView_button_font_resId, 0);
            String text;
            // A font string resource takes priority over the plain path attribute; with neither
            // set, text is null and setFont falls back to its default asset.
            if (resId > 0) {
                text = getContext().getString(resId);
            } else {
                text = a.getString(R.styleable.FontButtonView_button_font_path);
            }

            setFont(text);

            // For the "zh" system language the text size comes from the FontTextView zh text size
            // attribute, read from the FontTextView array, defaulting to the current size minus 8 px,
            // e.g. 40 px becomes 32 px.
            if (DeviceUtils.getSystemLanguage().equals("zh")) {
                TypedArray zh = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, zh.getDimensionPixelSize(R.styleable.FontTextView_font_zh_textsize, (int) (getTextSize() - 8)));
                zh.recycle();
                // The bold flag comes from the button's own array, not the FontTextView array used
                // for the size, and it replaces the asset typeface that setFont applied just
                // above.
                if (a.getBoolean(R.styleable.FontButtonView_button_font_zh_textbold, false)) {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
            a.recycle();
        }
    }

    /**
     * A null or empty path falls back to the default asset; the path is relative to the assets
     * folder.
     */
    public void setFont(String path) {
        if (TextUtils.isEmpty(path)) {
            path = "BebasNeue-Regular.otf";
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        if (null != typeface) {
            setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill needs both a positive radius and a non-zero color, so a color value of 0 turns
        // it off.
        if (cornerRadius > 0 && cornerColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(cornerColor);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
        }
        if (borderWidth > 0 && borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view; a 4 px border is inset 2 px on each side.
            int offset = borderWidth / 2;
            canvas.drawRoundRect(new RectF(offset, offset, getWidth() - offset, getHeight() - offset), cornerRadius, cornerRadius, paint);
        }
        // Calling super last paints the text over the background and the border.
        super.onDraw(canvas);
    }
}
