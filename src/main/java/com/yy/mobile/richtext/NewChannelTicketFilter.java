package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A filter that shows channel tickets with an icon (the drawable resource given). */
public abstract class NewChannelTicketFilter extends BaseRichTextFilter {
    protected final int imageResId;
    protected Drawable ticketDrawable;

    public NewChannelTicketFilter(int imageResId) {
        this.imageResId = imageResId;
    }

    /** Replaces the tickets in the text by their icon and label; returns the text to show. */
    public android.text.SpannableStringBuilder filterSpan(Context context, android.text.SpannableStringBuilder span) {
        // The base returns span as given; subclasses that show tickets override this.
        return span;
    }

    /** The ticket icon, sized to its intrinsic size. */
    protected Drawable getTicketDrawable(Context context) {
        Drawable d = ContextCompat.getDrawable(context, imageResId);
        if (d != null) {
            // A drawable needs bounds to be drawn in a span. At least 1 px per side, so a drawable
            // without an intrinsic size (-1) still gets valid bounds.
            d.setBounds(0, 0, Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()));
        }
        return d;
    }
}
