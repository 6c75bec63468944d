/*
 * An editable text field that loads an asset typeface and can paint a rounded background behind
 * its text, using the same attribute set as FontTextView. The attributes are read once at
 * construction. At that point the paint is set to fill with the corner color, and every onDraw
 * then reuses it unchanged.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.obmevel.baseui.R;
import com.yy.mobile.util.DeviceUtils;

public class FontEditText extends AppCompatEditText {

    private int cornerRadius;
    private int cornerColor;
    private Paint paint;

    public FontEditText(Context context) {
        super(context);
        applyAttributes(null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
            cornerColor = a.getColor(R.styleable.FontTextView_font_corner_color, 0);
            // This is the only place the paint color is set; onDraw relies on it.
            paint.setColor(cornerColor);
            cornerRadius = a.getDimensionPixelSize(R.styleable.FontTextView_font_corner, 0);
            int resId = a.getResourceId(R.styleable.FontTextView_font_resId, 0);
            String text;
            // A font string resource takes priority over the path attribute; with neither, setFont
            // gets null and uses its default asset.
            if (resId > 0) {
                text = getContext().getString(resId);
            } else {
                text = a.getString(R.styleable.FontTextView_font_path);
            }

            setFont(text);

            // In the zh locale the size drops by 4 px unless the zh size attribute is given, so 36
            // px becomes 32 px.
            if (DeviceUtils.getSystemLanguage().equals("zh")) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.FontTextView_font_zh_textsize, (int) (getTextSize() - 4)));
            }
            a.recycle();
        }
    }

    public void setFont(String path) {

        // A null or empty path falls back to the default asset in the assets folder.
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
        // Either condition alone is enough to draw, so a zero radius with a positive color value
        // gives a plain rectangle behind the text.
        if (cornerColor > 0 || cornerRadius > 0) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
        }
        // super runs after the background so the text appears on top.
        super.onDraw(canvas);
    }
}
