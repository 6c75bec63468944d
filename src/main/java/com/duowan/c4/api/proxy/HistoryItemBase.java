package com.duowan.c4.api.proxy;

import com.duowan.c4.Prototype;
import com.duowan.c4.WebHistoryItem;

/**
 * A proxy of {@link android.webkit.WebHistoryItem}.
 */
public abstract class HistoryItemBase extends WebHistoryItem {
    /** The same as copy(). */
    public Prototype duplicate() {
        return copy();
    }
}
