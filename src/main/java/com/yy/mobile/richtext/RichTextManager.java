package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.LinkedHashMap;
import java.util.Map;

/** The registry of rich text filters by feature; filterAll runs every registered filter over a text. */
public class RichTextManager {

    public enum Feature {
        EMOTICON, CHANNELAIRTICKET, GROUPTICKET, NOBLEEMOTION, NOBLEGIFEMOTION, IMAGE, VOICE
    }

    private static final RichTextManager INSTANCE = new RichTextManager();
    /**
     * LinkedHashMap keeps insertion order, which is the order filterAll runs the filters in.
     * Adding a feature again replaces its filter but keeps its first position.
     */
    private final Map<Feature, BaseRichTextFilter> filters = new LinkedHashMap<>();

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addFilter(Feature feature, BaseRichTextFilter filter) {
        // A null feature or filter is ignored.
        if (feature != null && filter != null) {
            filters.put(feature, filter);
        }
    }

    public synchronized void removeFilter(Feature feature) {
        filters.remove(feature);
    }

    public synchronized BaseRichTextFilter getFilter(Feature feature) {
        return filters.get(feature);
    }

    /** Runs every filter, in the order they were added, over the text (a Spannable is marked in place). */
    public void filterAll(Context context, CharSequence text, int maxWidth, Object tag) {
        // Text that is not Spannable, such as a plain String, is left alone, since filters mark
        // spans in place.
        if (!(text instanceof Spannable)) {
            return;
        }
        BaseRichTextFilter[] all;
        synchronized (this) {
            // Copied under the lock and run outside it, so a filter may add or remove filters;
            // such changes apply from the next call.
            all = filters.values().toArray(new BaseRichTextFilter[0]);
        }
        for (BaseRichTextFilter filter : all) {
            // maxWidth is passed as the filters' size argument.
            filter.parseSpannable(context, (Spannable) text, maxWidth, tag);
        }
    }
}
