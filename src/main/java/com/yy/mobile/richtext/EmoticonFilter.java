package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons in chat text, written "/{xx" (two letters or digits); "/{del" is the delete key of the
 * emoticon keyboard. Found emoticons are marked with a span.
 */
public class EmoticonFilter extends BaseRichTextFilter {
    public static final String DELETE = "/{del";
    /**
     * Exactly two characters follow "/{", so longer codes such as DELETE also match on their first
     * two letters.
     */
    public static final Pattern SMILE_PATTERN = Pattern.compile("/\\{[0-9a-zA-Z]{2}");

    /** One emoticon of the keyboard: its text code. */
    public static class SmileItem {
        private final String text;

        public SmileItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private static List<SmileItem> sSmileList;

    /** The keyboard's emoticons: "/{00" to "/{99", every page ending with the delete key. */
    public static synchronized List<SmileItem> getNSmileList(Context context) {
        if (sSmileList == null) {
            List<SmileItem> list = new ArrayList<>();
            // A DELETE item follows every 20 emoticons, so the 100 codes give 105 items: 5 pages
            // of 21.
            int perPage = 20;
            for (int i = 0; i < 100; i++) {
                // %02d pads to two digits, so 0 becomes "/{00".
                list.add(new SmileItem(String.format("/{%02d", i)));
                if ((i + 1) % perPage == 0) {
                    list.add(new SmileItem(DELETE));
                }
            }
            // Built once, then shared and unmodifiable, so callers cannot change the keyboard
            // list.
            sSmileList = Collections.unmodifiableList(list);
        }
        return sSmileList;
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int size) {
        parseSpannable(context, spannable, size, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int size, Object data) {
        if (spannable == null) {
            return;
        }
        // Matches run left to right without overlapping. Each one gets its own span, and spans
        // already on the text stay.
        Matcher m = SMILE_PATTERN.matcher(spannable);
        while (m.find()) {
            // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of a match is not coloured.
            spannable.setSpan(new ForegroundColorSpan(0xFFFFA000), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
