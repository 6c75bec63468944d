/*
 * A text view that loads its typeface from the app's assets, taking the asset path from a string
 * resource or a path attribute. In the zh locale it shrinks the text by 4 px unless a zh size is
 * given, and it can switch to the default bold typeface. Only the attribute-taking constructor
 * exists, so the view is always built with an AttributeSet.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.yy.mobile.util.DeviceUtils;

public class FontTextView extends TextView {
    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        int resId = a.getResourceId(R.styleable.FontTextView_font_resId, 0);

        String text;
        // The resource id takes priority over the path; with neither set, setFont receives null.
        if (resId > 0) {
            text = context.getString(resId);
        } else {
            text = a.getString(R.styleable.FontTextView_font_path);
        }

        setFont(text);
        if (DeviceUtils.getSystemLanguage().equals("zh")) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.FontTextView_font_zh_textsize, (int) (getTextSize() - 4)));
            // The bold default typeface replaces the asset typeface that setFont applied above.
            if (a.getBoolean(R.styleable.FontTextView_font_zh_textbold, false)) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        a.recycle();

    }

    public void setFont(String path) {

        // A null or empty path falls back to the default asset.
        if (TextUtils.isEmpty(path)) {
            path = "BebasNeue-Regular.otf";
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        if (null != typeface) {
            setTypeface(typeface);
        }
    }
}
