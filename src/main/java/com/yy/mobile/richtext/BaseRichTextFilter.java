package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

/** Finds one kind of markup in a message and puts spans (icons, links) over it. */
public abstract class BaseRichTextFilter {

    /** Told when a span this filter made is clicked, with the span's data. */
    public interface OnSpanClickListener {
        void onClick(android.view.View view, Object data);
    }

    /**
     * Null until a listener is set, so a filter has to check it before calling.
     */
    protected OnSpanClickListener mOnSpanClickListener;

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        mOnSpanClickListener = listener;
    }

    /** Marks up the text in place; size is the icon size or line spacing the filter uses. */
    public abstract void parseSpannable(Context context, Spannable spannable, int size);

    /** As parseSpannable(context, spannable, size), with extra data for the filter. */
    public void parseSpannable(Context context, Spannable spannable, int size, Object data) {
        // The default drops data; filters that need it override this overload, which
        // RichTextManager.filterAll calls.
        parseSpannable(context, spannable, size);
    }
}
