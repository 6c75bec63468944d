package com.duowan.c4.api.proxy;

import com.duowan.c4.Prototype;

/**
 * A proxy of {@link android.webkit.WebHistoryItem}.
 */
public abstract class HistoryItemBase extends Prototype {
}
