/*
 * Keeps a map from Feature to rich-text filter and runs chosen filters over chat text. init fills
 * the map once with the air ticket filter and the emoticon filter and computes an 18 dp emoticon
 * size. The add and remove methods put or drop the noble emoticon entries, and dispose empties the
 * map so init can run again. getSpannableString applies the listed features in list order to one
 * builder, while filterAll runs every filter in the map. init must come before the other methods,
 * since the map is created there.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.richtext.RichTextManager.Feature;
import com.yy.mobile.util.DimenConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Deprecated
public class NewChannelTextManager {

    private Map<Feature, BaseRichTextFilter> filterMap;
    /**
     * Set once init has filled the map and cleared by dispose; callers can read it to see whether
     * init has run.
     */
    public boolean flag;
    private int emotionSize= 0;

    public void init(NewChannelAirTicketFilter.AirSpanClickListener airClickListener) {
        // A second init before dispose returns at once, so the listener from the first call stays
        // in use.
        if (flag) {
            return;
        }

        filterMap = new HashMap<Feature, BaseRichTextFilter>();
        filterMap.put(Feature.CHANNELAIRTICKET, new NewChannelAirTicketFilter(R.drawable.icon_plane20,airClickListener));
        filterMap.put(Feature.EMOTICON, new EmoticonFilter());
        flag = true;
        // Passed to the emoticon filter as its extra argument in getSpannableString.
        emotionSize = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 18.0F);
    }

    /**
     * Clearing the map also resets flag, so init will refill the map after dispose.
     */
    public void dispose() {
        if (filterMap != null) {
            filterMap.clear();
        }
        flag = false;
    }

    public void addFilterFeature(BaseRichTextFilter filter) {
        // Only one filter is held under this key, so a later call replaces the earlier one.
        filterMap.put(Feature.NOBLEEMOTION, filter);
    }

    public BaseRichTextFilter getFilterFeature(Feature feature) {
        return filterMap.get(feature);
    }

    public void addGifFilterFeature(BaseRichTextFilter filter) {
        filterMap.put(Feature.NOBLEGIFEMOTION, filter);
    }

    public void removeGifFilterFeature() {
        filterMap.remove(Feature.NOBLEGIFEMOTION);
    }

    public SpannableStringBuilder getSpannableString(Context context, CharSequence text, List<Feature> list) {
        return getSpannableString(context, text, list, Integer.MAX_VALUE);
    }

    public SpannableStringBuilder getSpannableString(Context context, CharSequence text, List<Feature> list, int iconSize) {
        SpannableStringBuilder result;
        // A SpannableStringBuilder argument is edited in place and returned; any other text is
        // first copied into a new builder.
        if (text instanceof SpannableStringBuilder) {
            result = (SpannableStringBuilder) text;
        } else {
            result = new SpannableStringBuilder(text);
        }

        for (Feature feature : list) {
            BaseRichTextFilter filter = filterMap.get(feature);
            if (filter instanceof NewChannelAirTicketFilter) {
                // The air ticket filter replaces its tickets in the builder and returns it. The
                // result is reassigned so later filters work on the replaced text.
                result = ((NewChannelAirTicketFilter) filter).filterSpan(context, result);
            } else if (filter instanceof EmoticonFilter) {
                // A non-positive iconSize becomes Integer.MAX_VALUE: 0 is passed on as
                // Integer.MAX_VALUE, while 24 stays 24.
                filter.parseSpannable(context, result, iconSize > 0 ? iconSize : Integer.MAX_VALUE, emotionSize);
            } else {
                // Features that have no filter in the map are skipped.
                if (filter != null) {
                    filter.parseSpannable(context, result, iconSize > 0 ? iconSize : Integer.MAX_VALUE);
                }
            }
        }
        return result;
    }

    /**
     * Works directly on the given builder; filterSpan returns that same builder, so the
     * reassignment keeps the same object.
     */
    public SpannableStringBuilder getSpannableString(Context context, SpannableStringBuilder spannableString, List<Feature> list, int iconSize) {
        for (Feature feature : list) {
            BaseRichTextFilter filter = filterMap.get(feature);
            if (filter instanceof NewChannelAirTicketFilter) {
                spannableString = ((NewChannelAirTicketFilter) filter).filterSpan(context, spannableString);
            } else if (filter instanceof EmoticonFilter) {
                filter.parseSpannable(context, spannableString, iconSize > 0 ? iconSize : Integer.MAX_VALUE, emotionSize);
            } else {
                if (filter != null) {
                    filter.parseSpannable(context, spannableString, iconSize > 0 ? iconSize : Integer.MAX_VALUE);
                }
            }
        }
        return spannableString;
    }

    public void filterAll(Context context, CharSequence text, int iconSize) {
        filterAll(context, text, iconSize, null);
    }

    public void filterAll(Context context, CharSequence text, int iconSize, Object object) {
        Spannable spannable;
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            // Plain text is wrapped in a new SpannableString; the air ticket filter only edits
            // Editable text, so it leaves this wrapper as it is.
            spannable = new SpannableString(text);
        }

        // HashMap iteration order is unspecified, so these filters run in no fixed order, unlike
        // in getSpannableString.
        Iterator iter = filterMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            BaseRichTextFilter filter = (BaseRichTextFilter) entry.getValue();
            if (object == null) {
                filter.parseSpannable(context, spannable, iconSize > 0 ? iconSize : Integer.MAX_VALUE);
            } else {
                filter.parseSpannable(context, spannable, iconSize > 0 ? iconSize : Integer.MAX_VALUE, object);
            }
        }
    }

}
