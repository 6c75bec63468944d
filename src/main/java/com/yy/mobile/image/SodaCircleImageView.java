/*
 * Adds no behaviour of its own to CircleImageView: each of its three constructors only passes its
 * arguments to the matching superclass constructor.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

/** The app's round avatar view: a CircleImageView. */
public class SodaCircleImageView extends CircleImageView {
    public SodaCircleImageView(Context context) {
        super(context);
    }

    public SodaCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SodaCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
